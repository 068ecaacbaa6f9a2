/*
 * Grants a role access to transactions for the request's company by saving one Trolecompany row
 * per role, subsystem, transaction and version. The caller chooses between two paths through the
 * first record of table "parametro4". If its PARAMETRO4 holds a subsystem code, every transaction
 * of that subsystem is read from the Vcompanysubsistemtransaction view. If it does not, each
 * record of table "tconsultareporteparametros1" supplies one transaction directly. executeNormal
 * fills the role, company, user and date fields before either path runs, and process reads them
 * from there.
 */
package com.torravio.general.security;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.gene.Vcompanysubsistemtransaction;
import com.torravio.hb.persistence.safe.Trolecompany;
import com.torravio.hb.persistence.safe.TrolecompanyKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.sql.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Command encargado de registrar en la tabla Trolecompany (Roles de Compañias) el rol con
 * sus transacciones.
 *
 */
public class AssignTransactionToRole extends MaintenanceCommand {

	/**
	 * HQL over the view; its only named parameter, csubsistema, is bound in
	 * getSubsistemTransaccion.
	 */
	public static String HQL_SubsistemaTransacciones = "from com.torravio.hb.persistence.gene.Vcompanysubsistemtransaction vcst where "
                                                       + "vcst.pk.csubsistema=:csubsistema ";

	/**
	 * Role code shared with process; it is taken from detail field ROL, which BeanManager converts
	 * to Integer.
	 */
	private Integer crol;

	private Integer ccomp;

	private String usuario;

	/**
	 * Database date taken once per execution, so every row saved in one call carries the same
	 * entry date.
	 */
	private Date fingreso;

	/**
	 * Metodo que obtiene todas las transacciones que corresponden al mismo subsistema
	 * @param subsistema
	 * @return Lista de Subsistema Transacciones
	 * @throws Exception
	 */
	public List<Vcompanysubsistemtransaction> getSubsistemTransaccion(String subsistema) throws Exception {
		UtilHB utilHB = new UtilHB();
		utilHB.setSentence(HQL_SubsistemaTransacciones);
		utilHB.setString("csubsistema", subsistema);
		// Returns one view row per transaction and version registered under the given subsystem.
		return utilHB.getList();
	}

	@Override
	public Detail executeNormal(Detail detail) throws Exception {
		Table transaccionrol = detail.findTableByAlias("tconsultareporteparametros1");
		Table parametro4 = detail.findTableByAlias("parametro4");
		// Only the first record of parametro4 is consulted; any further records are ignored.
		Iterator<Record> iterator = parametro4.getRecords().iterator();
		Record rec = null;
		if (iterator.hasNext()) {
			rec = iterator.next();
		}

		// Null when parametro4 has no records or its PARAMETRO4 value is null, and either case
		// selects the explicit list path below.
		String subsistema = rec == null ? null : (String) rec.findFieldByName("PARAMETRO4").getValue();

		// These four fields must be assigned before process is called, because process builds its
		// rows from them rather than from parameters.
		crol = (Integer) BeanManager.convertObject(detail.findFieldByName("ROL").getValue(), Integer.class);
		ccomp = detail.getCompany();
		
		usuario = detail.getUser();
		fingreso = ApplicationDates.getInstance().getDataBaseDate();

		//Si el parametro4 es nulo, entonces se realiza una transaccion de transaccionrol
		if (subsistema == null) {
			// Each record yields one row from PARAMETRO1 (subsystem), PARAMETRO2 (transaction) and
			// PARAMETRO3 (version).
			for (Record rec1 : transaccionrol.getRecords()) {
				process(rec1);
			}
		}

		//De lo contrario se realiza todas las transacciones de un subsistema
		if (subsistema != null) {
			// On this path the records of transaccionrol are not read at all.
			List<Vcompanysubsistemtransaction> subtransaccion = getSubsistemTransaccion(subsistema);
			for (Vcompanysubsistemtransaction transaccion : subtransaccion) {
				String csub = transaccion.getPk().getCsubsistema();
				String ctran = transaccion.getPk().getCtransaccion();
				String vertran = transaccion.getPk().getVersiontransaccion();
				// The key joins this request's role and company with the subsystem, transaction
				// and version from the view row's primary key.
				TrolecompanyKey tcompaniarolkey = new TrolecompanyKey(crol, ccomp, csub, ctran, vertran);
				Trolecompany tcompaniarol = new Trolecompany(tcompaniarolkey);
				tcompaniarol.setCusuario_ingreso(usuario);
				tcompaniarol.setFingreso(fingreso);
				Helper.save(tcompaniarol);
			}

		}

		return detail;

	}

	private void process(Record rec) throws Exception {
		String csubsistema = (String) rec.findFieldByName("PARAMETRO1").getValue();
		String ctransaccion = (String) rec.findFieldByName("PARAMETRO2").getValue();
		String cversiontransaccion = (String) rec.findFieldByName("PARAMETRO3").getValue();

		TrolecompanyKey tcompaniarolkey = new TrolecompanyKey(crol, ccomp, csubsistema, ctransaccion,
				cversiontransaccion);

		Trolecompany tcompaniarol = new Trolecompany(tcompaniarolkey);
		tcompaniarol.setCusuario_ingreso(usuario);
		tcompaniarol.setFingreso(fingreso);
		Helper.save(tcompaniarol);
	}

	/**
	 * Reversal leaves the detail as it came and deletes none of the rows saved by executeNormal.
	 */
	@Override
	public Detail executeReverse(Detail detail) throws Exception {
		return detail;
	}

}
