// Stand-in for the Torravio core: SQL helpers (accounting date of a branch).
package com.torravio.common.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.hb.persistence.gene.Taccountingdate;

public class SqlHelper {

	private static final String HQL_ACCOUNTINGDATE = "from com.torravio.hb.persistence.gene.Taccountingdate t "
			+ "where t.pk.cpersona_compania = :c and t.pk.csucursal = :b and t.pk.fhasta = :f";

	private static final SqlHelper INSTANCE = new SqlHelper();

	public static SqlHelper getInstance() {
		return INSTANCE;
	}

	public Taccountingdate getAccountingdate(Integer company, Integer branch) {
		UtilHB util = new UtilHB(HQL_ACCOUNTINGDATE);
		util.setInteger("c", company);
		util.setInteger("b", branch);
		util.setTimestamp("f", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		Taccountingdate date = (Taccountingdate) util.getObject();
		if (date == null)
			throw new TorravioException("GEN999", "No existe fecha contable para la compania {0} sucursal {1}", company, branch);
		return date;
	}
}
