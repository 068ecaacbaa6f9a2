/*
 * Wraps a Tuser, either loaded by user code and the default expiry timestamp or passed in
 * directly. It answers two security questions about that user. One is whether an open session
 * exists at a given branch and office, found through a native SQL join of TUSUARIOSESIONES and
 * TTERMINALES. The other is which role the user holds in a company, read from Tusercompany. Both
 * queries use the key of the wrapped tuser, not the fields inherited from Tuser.
 */
package com.torravio.general.security;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.hb.UtilHB;
import com.torravio.hb.persistence.safe.Tuser;
import com.torravio.hb.persistence.safe.TuserKey;
import com.torravio.hb.persistence.safe.Tusercompany;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

public class User extends Tuser {

	private static final long serialVersionUID = 1L;

	private Tuser tuser = null;

	public User(String pUser) throws Exception {
		TuserKey userKey = new TuserKey(pUser, ApplicationDates.getDefaultExpiryTimestamp());
		// Session.get returns null when no row matches, leaving tuser null; getRol then returns
		// null.
		tuser = Helper.getSession().get(Tuser.class, userKey);
	}

	public User(Tuser pUser) {
		tuser = pUser;
	}

	/**
	 * Sessions and terminals are matched on terminal and on the default expiry timestamp. r keeps
	 * the user code of the last row read, so the result is true when at least one matching row
	 * exists.
	 */
	public boolean verifyOpenSession(Integer pBranch, Integer pOffice) throws Exception {
		String SQL_SESSION_USER = " SELECT distinct (A.CUSUARIO),E.CSUCURSAL, E.COFICINA, E.CAREA\t"
                                  + " FROM TUSUARIOSESIONES A, TTERMINALES E  WHERE A.CTERMINAL=E.CTERMINAL AND A.FHASTA=E.FHASTA  "
                                    + "AND A.FHASTA=:vTimeStamp  AND E.FHASTA=:vTimeStamp " + " AND CUSUARIO=:usuario " + " AND CSUCURSAL=:sucursal "
                                  + " AND COFICINA=:oficina";

		SQLQuery sql = Helper.getSession().createSQLQuery(SQL_SESSION_USER);
		sql.setString("usuario", tuser.getPk().getCusuario());
		sql.setInteger("sucursal", pBranch.intValue());
		sql.setInteger("oficina", pOffice.intValue());
		sql.setTimestamp("vTimeStamp", ApplicationDates.getDefaultExpiryTimestamp());
		// A forward-only cursor is enough because rows are read once, in order.
		ScrollableResults rs = sql.scroll(ScrollMode.FORWARD_ONLY);
		String r = "";
		while (rs.next()) {
			Object[] obj = rs.get();
			r = obj[0].toString();
		}
		// Closes the cursor once all rows have been read.
		rs.close();
        if (r != null)
            return r.compareTo(this.tuser.getPk().getCusuario()) == 0;
        else
            return false;
	}

	/**
	 * Read-only HQL lookup of the currently valid user-company row; it returns null when there is
	 * no wrapped user or no such row.
	 */
	public Integer getRol(Integer pCia) throws Exception {
        if (this.tuser == null) {
            return null;
        }

        String HQL_ROL_USER = " from com.torravio.hb.persistence.safe.Tusercompany " + " where pk.cusuario = :usuario "
                    + " and pk.cpersona_compania = :compania " + " and pk.fhasta = :v_timestamp ";
        UtilHB utilHB = new UtilHB();
		utilHB.setSentence(HQL_ROL_USER);
		utilHB.setString("usuario", this.tuser.getPk().getCusuario());
		utilHB.setInteger("compania", pCia);
		utilHB.setTimestamp("v_timestamp", ApplicationDates.getDefaultExpiryTimestamp());
		utilHB.setReadonly(true);
        Tusercompany o = (Tusercompany) utilHB.getObject();
        if (o == null) {
            return null;
        } else {
            return o.getCrol();
        }
    }
}
