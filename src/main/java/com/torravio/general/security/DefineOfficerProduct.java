/*
 * For each record of table TCONSULTAREPORTEPARAMETROS, builds a Tparametersreportconsultation
 * keyed by company and default expiry timestamp, copies PARAMETRO1 to PARAMETRO9 into it and
 * merges it into the session. PARAMETRO4 to PARAMETRO9 are copied only when they are non-null.
 * When PARAMETRO4 is non-null, process also saves a Taccountoficerid and a Taccountoficer row.
 * These rows link the user named in field USUARIO to the record's subsystem, product group and
 * product (PARAMETRO1 to PARAMETRO3) under that banking type. The four fields are filled at the
 * start of executeNormal and read by process.
 */
package com.torravio.general.security;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.acco.person.Taccountoficer;
import com.torravio.hb.persistence.acco.person.TaccountoficerKey;
import com.torravio.hb.persistence.acco.person.Taccountoficerid;
import com.torravio.hb.persistence.acco.person.TaccountoficeridKey;
import com.torravio.hb.persistence.gene.Tparametersreportconsultation;
import com.torravio.hb.persistence.gene.TparametersreportconsultationKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.sql.Timestamp;

public class DefineOfficerProduct extends MaintenanceCommand {

	private String cusuario;
	private Timestamp fhasta;
	private Integer ccomp;
	private Timestamp fdesde;

	@Override
	public Detail executeNormal(Detail detail) throws Exception {
		Table oficial = detail.findTableByName("TCONSULTAREPORTEPARAMETROS");
		cusuario = (String) detail.findFieldByName("USUARIO").getValue();
		// Default expiry timestamp used as the "valid until" part of both the parameter key and
		// the officer key.
		fhasta = ApplicationDates.getDefaultExpiryTimestamp();
		ccomp = detail.getCompany();
		// Database timestamp used as the start of validity for the parameter row and the officer
		// row.
		fdesde = ApplicationDates.getInstance().getDataBaseTimestamp();
		for (Record rec : oficial.getRecords()) {
			TparametersreportconsultationKey parametroKey = new TparametersreportconsultationKey(ccomp, fhasta);
			Tparametersreportconsultation parametro = new Tparametersreportconsultation(parametroKey, fdesde);
			// j runs from 4 to 9 inclusive; for example, j = 4 reads field "PARAMETRO4" and sets
			// parametro4.
			Integer j = 4;
			while (j < 10) {
				String valor;
				// Called for every position, but process saves rows only when j is 4 and that
				// field is non-null.
				process(j, rec);
				valor = (String) rec.findFieldByName("PARAMETRO" + j.toString()).getValue();
				if (valor != null) {
					switch (j) {
					case 4:
						parametro.setParametro4(valor);
						break;
					case 5:
						parametro.setParametro5(valor);
						break;
					case 6:
						parametro.setParametro6(valor);
						break;
					case 7:
						parametro.setParametro7(valor);
						break;
					case 8:
						parametro.setParametro8(valor);
						break;
					case 9:
						parametro.setParametro9(valor);
						break;
					}
				}
				j++;
			}
			parametro.setParametro1((String) rec.findFieldByName("PARAMETRO1").getValue());
			parametro.setParametro2((String) rec.findFieldByName("PARAMETRO2").getValue());
			parametro.setParametro3((String) rec.findFieldByName("PARAMETRO3").getValue());
			// merge inserts the row or copies its state onto the existing one with the same key.
			Helper.getSession().merge(parametro);
		}
		return detail;
	}

	private void process(Integer pPos, Record rec) throws Exception {
		String campo = (String) rec.findFieldByName("PARAMETRO" + pPos.toString()).getValue();

		// A null field at this position means nothing is saved for it.
		if (campo == null)
			return;
		String csubsistema = (String) rec.findFieldByName("PARAMETRO1").getValue();
		String cgrupoproducto = (String) rec.findFieldByName("PARAMETRO2").getValue();
		String cproducto = (String) rec.findFieldByName("PARAMETRO3").getValue();
		String vTipoBanca = campo;
		// Solo el parametro 4 (tipo de banca) genera el oficial de cuenta
		if (pPos == 4) {

			// The identifier row has no dates; the dated Taccountoficer below adds fhasta to the
			// key and fdesde as its start.
			TaccountoficeridKey taccountoficeridKey = new TaccountoficeridKey(cusuario, ccomp, csubsistema,
					cgrupoproducto, cproducto, vTipoBanca);
			Taccountoficerid taccountoficerid = new Taccountoficerid(taccountoficeridKey);
			Helper.save(taccountoficerid);

			TaccountoficerKey toficialcuentaidkey = new TaccountoficerKey(cusuario, ccomp, csubsistema,
					cgrupoproducto, cproducto, vTipoBanca, fhasta);

			Taccountoficer taccountoficer = new Taccountoficer(toficialcuentaidkey, fdesde);
			Helper.save(taccountoficer);
		}
	}

	/**
	 * Reversal returns null instead of the detail and undoes none of the saved rows.
	 */
	@Override
	public Detail executeReverse(Detail detail) throws Exception {
		return null;
	}
}
