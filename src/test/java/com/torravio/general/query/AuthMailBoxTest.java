package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuthMailBoxTest extends QueryTestCase {

	private static String inbox(int page, String solicitud, String col) throws Exception {
		return rows("query.AuthMailBox", "<DET cia='2' idi='ES'><CAM n='USUARIO' v='AUT1'/><TBL n='TAUTORIZACIONFLUJO' a='t' pag='"
				+ page + "' reg='3'><CRI n='TSOLICITUD+CSOLICITUD'" + solicitud + "/></TBL></DET>", "t", col);
	}

	@Test
	public void pendingAuthorizationsOfTheUserNewestFirstPageByPage() throws Exception {
		data(FLOWS);
		assertEquals("102,103,101+", inbox(1, "", "TSOLICITUD+CSOLICITUD"));
		assertEquals("1200.50,150.00,5000.00+", inbox(1, "", "TSOLICITUDPLAZO+MONTO"));
		assertEquals("777", inbox(2, "", "TSOLICITUD+CSOLICITUD"));
		assertEquals("SOBREGIRO", inbox(2, "", "TSUBSISTEMATRANSACCIONES+DESCRIPCION"));
		assertEquals("102", inbox(1, " v='102'", "TSOLICITUD+CSOLICITUD"));
	}
}
