/*
 * Runs the AssignTransactionToRole job twice against seeded data and checks the role grants it
 * writes to TCOMPANIAROLES. Without a PARAMETRO4 value, the job grants the records listed in the
 * second table. With one, it grants the transactions of that subsystem found in
 * VCOMPANIASUBSISTEMATRANSACCION.
 */
package com.torravio.general.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.general.JobTestCase;

public class AssignTransactionToRoleTest extends JobTestCase {

	/**
	 * subsystem is pasted raw after the PARAMETRO4 name, so "" leaves the field with no v
	 * attribute, while " v='04'" gives it a value; the two listed records are the same in both
	 * calls.
	 */
	private static String request(String rol, String subsystem) {
		return "<DET cia='2' usr='ADMIN'><CAM n='ROL' v='" + rol + "'/><TBL n='P' a='parametro4'><REG><CAM n='PARAMETRO4'"
				+ subsystem + "/></REG></TBL><TBL n='P' a='tconsultareporteparametros1'>"
				+ "<REG><CAM n='PARAMETRO1' v='06'/><CAM n='PARAMETRO2' v='6020'/><CAM n='PARAMETRO3' v='01'/></REG>"
				+ "<REG><CAM n='PARAMETRO1' v='06'/><CAM n='PARAMETRO2' v='6015'/><CAM n='PARAMETRO3' v='02'/></REG></TBL></DET>";
	}

	@Test
	public void grantsTheListedTransactionsOrAllOfASubsystem() throws Exception {
		data("INSERT INTO VCOMPANIASUBSISTEMATRANSACCION (CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION) VALUES ('04', '2001', '01'), ('04', '2002', '01'), ('05', '3011', '01')");
		run("com.torravio.general.security.AssignTransactionToRole", detail(request("7", "")));
		run("com.torravio.general.security.AssignTransactionToRole", detail(request("8", " v='04'")));
		// Role 7 got the two listed records, each stamped with the usr of the request and company
		// 2 from cia; ordering by transaction puts 6015 before 6020.
		assertEquals("06:6015:02:ADMIN,06:6020:01:ADMIN", scalar("SELECT LISTAGG(CSUBSISTEMA||':'||CTRANSACCION||':'||"
				+ "VERSIONTRANSACCION||':'||CUSUARIO_INGRESO, ',') WITHIN GROUP (ORDER BY CTRANSACCION) FROM TCOMPANIAROLES WHERE CROL = 7 AND CPERSONA_COMPANIA = 2"));
		// Role 8 got only the subsystem 04 rows of the view; 3011 of subsystem 05 and the listed
		// 6015 and 6020 are absent.
		assertEquals("2001,2002", scalar("SELECT LISTAGG(CTRANSACCION, ',') WITHIN GROUP (ORDER BY CTRANSACCION) FROM TCOMPANIAROLES WHERE CROL = 8"));
	}
}
