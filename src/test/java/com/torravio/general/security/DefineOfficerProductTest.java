/*
 * Feeds the DefineOfficerProduct job three parameter records for user OFI1 and checks where each
 * one lands. Records with a banking type in PARAMETRO4 become current officer products in
 * TOFICIALCUENTA and TOFICIALCUENTAID. The record without one is found in
 * TCONSULTAREPORTEPARAMETROS.
 */
package com.torravio.general.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.general.JobTestCase;

public class DefineOfficerProductTest extends JobTestCase {

	/**
	 * bank is pasted raw after the PARAMETRO4 name, so "" leaves the field with no value;
	 * PARAMETRO5 to PARAMETRO9 are sent empty.
	 */
	private static String record(String sub, String group, String product, String bank) {
		StringBuilder r = new StringBuilder("<REG><CAM n='PARAMETRO1' v='" + sub + "'/><CAM n='PARAMETRO2' v='" + group
				+ "'/><CAM n='PARAMETRO3' v='" + product + "'/><CAM n='PARAMETRO4'" + bank + "/>");
		for (int i = 5; i < 10; i++)
			r.append("<CAM n='PARAMETRO" + i + "'/>");
		return r.append("</REG>").toString();
	}

	@Test
	public void savesTheOfficerProductsOfEachRecordWithABankingType() throws Exception {
		run("com.torravio.general.security.DefineOfficerProduct", detail("<DET cia='2'><CAM n='USUARIO' v='OFI1'/>"
				+ "<TBL n='TCONSULTAREPORTEPARAMETROS' a='t1'>" + record("04", "01", "001", " v='P'")
				+ record("05", "02", "010", " v='E'") + record("06", "03", "100", "") + "</TBL></DET>"));
		// Only the records with banking types P and E are saved as products valid until
		// 2999-12-31.
		assertEquals("04/001/P,05/010/E", scalar("SELECT LISTAGG(CSUBSISTEMA||'/'||CPRODUCTO||'/'||CTIPOBANCA, ',') WITHIN GROUP "
				+ "(ORDER BY CSUBSISTEMA) FROM TOFICIALCUENTA WHERE CUSUARIO = 'OFI1' AND FHASTA = '2999-12-31'"));
		// Two identifier rows, matching the two records that carry a banking type.
		assertEquals("2", scalar("SELECT COUNT(*) FROM TOFICIALCUENTAID WHERE CUSUARIO = 'OFI1' AND CPERSONA_COMPANIA = 2").toString());
		// The record without a banking type, subsystem 06 product 100, is what the parameters
		// table holds for company 2.
		assertEquals("06/100", scalar("SELECT PARAMETRO1||'/'||PARAMETRO3 FROM TCONSULTAREPORTEPARAMETROS WHERE CPERSONA_COMPANIA = 2"));
	}
}
