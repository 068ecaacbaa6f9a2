/*
 * Narrows the rows an account query may return according to the requesting user's security level
 * in the company. execute derives subsystem, transaction and target table from the Detail. Only
 * when the matching Transactionid has verificanivelseguridad "1" does it load the user's
 * Tusercompany row for manageVcuentasPersonaPrincipal. That method checks the level against
 * company parameters in a fixed order and adds criteria for the first threshold the level does not
 * exceed. The Detail is changed in place and returned.
 */
package com.torravio.general.query;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.dto.management.Criterion;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.gene.Tsystemparametercompany;
import com.torravio.hb.persistence.gene.TsystemparametercompanyKey;
import com.torravio.hb.persistence.safe.Tusercompany;
import com.torravio.hb.persistence.safe.TusercompanyKey;
import com.torravio.hb.persistence.trans.Transactionid;
import com.torravio.hb.persistence.trans.TransactionidKey;
import com.torravio.processor.query.QueryCommand;

public class AccountOfficerFilter extends QueryCommand {
    private static final long serialVersionUID = 1L;
	public Detail execute(Detail pDetail) throws Exception {
		String sub = "";
		String trx = "";
		String alias = "";
		Table cuentaspersona = null;

		Object processType = pDetail.getProcessType();
		// A missing process type becomes "fit2", which is not "Join", so it takes the else branch.
		processType = (processType != null) ? processType : "fit2";
		if (processType.toString().compareTo("Join") == 0) {
			sub = pDetail.findFieldByNameCreate("SUBSISTEMA").getStringValue();
			trx = pDetail.findFieldByNameCreate("TRANSACCION").getStringValue();
			// In the Join path the table name comes from the command parameter, falling back to
			// VCUENTASPERSONAPRINCIPAL, and the criteria later carry that table's alias; in the
			// other path alias stays empty.
			Object tabla = getParameter();
			tabla = (tabla == null) ? "VCUENTASPERSONAPRINCIPAL" : tabla;
			cuentaspersona = pDetail.findTableByName(tabla.toString());
			alias = (cuentaspersona == null) ? alias : cuentaspersona.getAlias();
		} else {
			String transaccion = pDetail.getRealtransaction();
			// The real transaction must hold subsystem and transaction separated by a colon, for
			// example "04:100" gives sub "04" and trx "100"; without a colon parts[1] throws.
			String[] parts = transaccion.split(":");
			sub = parts[0];
			trx = parts[1];
			cuentaspersona = pDetail
					.findTableByName("VCUENTASPERSONAPRINCIPAL");
			// TCUENTA is used only when VCUENTASPERSONAPRINCIPAL is not in the Detail.
			cuentaspersona = (cuentaspersona == null) ? pDetail
					.findTableByName("TCUENTA") : cuentaspersona;
		}

		TransactionidKey trnKey = new TransactionidKey(sub, trx, pDetail
				.getVersion());
		Transactionid trn = Helper.getSession().get(
				Transactionid.class, trnKey);
		// Only transactions flagged "1" get any filtering; any other value returns the Detail
		// untouched.
		if (trn.getVerificanivelseguridad().compareTo("1") == 0) {

			TusercompanyKey usercompanyKey = new TusercompanyKey(pDetail
					.getCompany(), pDetail.getUser(), ApplicationDates
					.getDefaultExpiryTimestamp());
			Tusercompany usercompany = Helper.getSession().get(
					Tusercompany.class, usercompanyKey);

			// With no matching table the user row is loaded but nothing is added.
			if (cuentaspersona != null) {
				this.manageVcuentasPersonaPrincipal(cuentaspersona,
						usercompany, alias);
			}
		}

		return pDetail;
	}
	/**
	 * Thresholds are read for the user's company in the order NIVSEGOFICIAL, NIVSEGERENCIA,
	 * NIVSEGEREGION, GERENCIAGENERAL, and the first whose numeric value is at least the user's
	 * level decides; with level 5, officer value 3 and manager value 6, the officer test fails and
	 * the manager criteria apply.
	 */
	private void manageVcuentasPersonaPrincipal(Table cuentaspersona , Tusercompany usercompany , String alias) throws Exception {
		TsystemparametercompanyKey systemparametercompanyKey = new TsystemparametercompanyKey(
				usercompany.getPk().getCpersona_compania(), "NIVSEGOFICIAL",
				ApplicationDates.getDefaultExpiryTimestamp());
		Tsystemparametercompany systemparametercompany = Helper
				.getSession().get(Tsystemparametercompany.class,
						systemparametercompanyKey);
		if (usercompany.getNivelseguridad().compareTo(
				systemparametercompany.getValornumerico().intValue()) <= 0) {
			// Officer level: rows must carry exactly the user's level and name this user as
			// account officer.
			Criterion criterio = new Criterion("NIVELSEGURIDAD", usercompany
					.getNivelseguridad());
			criterio.setCondition("=");
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);

			criterio = new Criterion("CUSUARIO_OFICIALCUENTA", usercompany
					.getPk().getCusuario());
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);
			return;
		}

		systemparametercompanyKey = new TsystemparametercompanyKey(usercompany
				.getPk().getCpersona_compania(), "NIVSEGERENCIA",
				ApplicationDates.getDefaultExpiryTimestamp());
		systemparametercompany = Helper.getSession()
				.get(Tsystemparametercompany.class, systemparametercompanyKey);
		if (usercompany.getNivelseguridad().compareTo(
				systemparametercompany.getValornumerico().intValue()) <= 0) {
			// Manager level: rows at or below the user's level within the user's branch and
			// office.
			Criterion criterio = new Criterion("NIVELSEGURIDAD", usercompany
					.getNivelseguridad());
			criterio.setCondition("<=");
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);

			criterio = new Criterion("CSUCURSAL", usercompany.getCsucursal());
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);

			criterio = new Criterion("COFICINA", usercompany.getCoficina());
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);

			return;
		}

		systemparametercompanyKey = new TsystemparametercompanyKey(usercompany
				.getPk().getCpersona_compania(), "NIVSEGEREGION",
				ApplicationDates.getDefaultExpiryTimestamp());
		systemparametercompany = Helper.getSession()
				.get(Tsystemparametercompany.class, systemparametercompanyKey);
		if (usercompany.getNivelseguridad().compareTo(
				systemparametercompany.getValornumerico().intValue()) <= 0) {
			// Region level: like the manager case but limited only to the branch, so any office in
			// it qualifies.
			Criterion criterio = new Criterion("NIVELSEGURIDAD", usercompany
					.getNivelseguridad());
			criterio.setCondition("<=");
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);

			criterio = new Criterion("CSUCURSAL", usercompany.getCsucursal());
			criterio.setAlias(alias);
			cuentaspersona.addCriterion(criterio);
			return;
		}

		systemparametercompanyKey = new TsystemparametercompanyKey(usercompany
				.getPk().getCpersona_compania(), "GERENCIAGENERAL",
				ApplicationDates.getDefaultExpiryTimestamp());
		systemparametercompany = Helper.getSession()
				.get(Tsystemparametercompany.class, systemparametercompanyKey);
		// Neither this case nor a level above all four thresholds adds criteria, so the table is
		// left unrestricted.
		if (usercompany.getNivelseguridad().compareTo(
				systemparametercompany.getValornumerico().intValue()) <= 0) {
			return;
		}

		return;
	}
}
