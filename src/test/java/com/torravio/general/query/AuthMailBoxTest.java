/*
 * Lists the pending authorizations of user AUT1 through AuthMailBox, using the shared FLOWS data,
 * three per page, and reads columns of the result.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.dto.management.Detail;

public class AuthMailBoxTest extends QueryTestCase {

	/**
	 * The solicitud text is placed inside the CRI tag, so it can either set a value or close the
	 * tag and add another criterion.
	 */
	private static Detail inbox(int cia, int page, String solicitud) throws Exception {
		return (Detail) run("com.torravio.general.query.AuthMailBox", detail("<DET cia='" + cia
				+ "' idi='ES'><CAM n='USUARIO' v='AUT1'/><TBL n='TAUTORIZACIONFLUJO' a='t' pag='" + page
				+ "' reg='3'><CRI n='TSOLICITUD+CSOLICITUD'" + solicitud + "/></TBL></DET>"));
	}

	@Test
	public void pendingAuthorizationsOfTheUserNewestFirstPageByPage() throws Exception {
		data(FLOWS);
		Detail first = inbox(2, 1, "");
		// Ordered by message time, newest first. I4 without an amount, the finished I5 and AUT2's
		// I6 are absent.
		assertEquals("102,103,101+", column(first, "t", "TSOLICITUD+CSOLICITUD"));
		assertEquals("1200.50,150.00,5000.00+", column(first, "t", "TSOLICITUDPLAZO+MONTO"));
		Detail second = inbox(2, 2, "");
		assertEquals("777", column(second, "t", "TSOLICITUD+CSOLICITUD"));
		assertEquals("SOBREGIRO", column(second, "t", "TSUBSISTEMATRANSACCIONES+DESCRIPCION"));
		assertEquals("102", column(inbox(2, 1, " v='102'"), "t", "TSOLICITUD+CSOLICITUD"));
		// In company 3 the overdraft row shows its account, 999, before solicitud 107.
		assertEquals("999,107", column(inbox(3, 1, ""), "t", "TSOLICITUD+CSOLICITUD"));
		// a status criterion is a value bound to the query: no pending solicitud has one, the overdraft part is not filtered
		assertEquals("777", column(inbox(2, 1, "/><CRI n='ESTATUS' v='A'"), "t", "TSOLICITUD+CSOLICITUD"));
	}
}
