/*
 * Lists the open flows of every user through FlowInstance, four per page, newest message first. I4
 * without an amount and the finished I5 never appear, while AUT2's I6 and visOverdraft2 do.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlowInstanceTest extends QueryTestCase {

	private static String flows(int cia, int page, String criteria, String col) throws Exception {
		return rows("query.FlowInstance", "<DET cia='" + cia + "' idi='ES'><TBL n='TSUBSISTEMATRANSACCIONES' a='c' pag='" + page
				+ "' reg='4'>" + criteria + "</TBL></DET>", "c", col);
	}

	@Test
	public void openFlowsOfAllUsersNewestFirstPageByPage() throws Exception {
		data(FLOWS);
		assertEquals("visOverdraft2,I6,I2,I3+", flows(2, 1, "<CRI n='CSUBSISTEMA'/>", "TINSTANCIAFLUJO+NOMBREINSTANCIA"));
		assertEquals("I1,visOverdraft1", flows(2, 2, "", "TINSTANCIAFLUJO+NOMBREINSTANCIA"));
		// Subsystem 04 keeps only the overdraft flows, whose solicitud column holds the account.
		assertEquals("888,777", flows(2, 1, "<CRI n='CSUBSISTEMA' v='04'/>", "TSOLICITUD+CSOLICITUD"));
		assertEquals("EVA", flows(2, 1, "<CRI n='TSOLICITUD+CSOLICITUD' v='102'/>", "DESCRIPCION"));
		assertEquals("visOverdraft3,I7", flows(3, 1, "", "TINSTANCIAFLUJO+NOMBREINSTANCIA"));
	}
}
