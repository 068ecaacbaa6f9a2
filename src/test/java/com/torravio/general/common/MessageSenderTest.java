/*
 * Drives MessageSender against the test database. It routes a maintenance detail to the command
 * registered in TCOMANDOSTRANSACCION, sends another as an advice, and sends a query whose answer
 * comes back as a Detail. main is also run and must print nothing to standard error.
 */
package com.torravio.general.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.general.JobTestCase;

public class MessageSenderTest extends JobTestCase {

	/**
	 * Builds a maintenance request that grants a subsystem 06 transaction to the given role, with
	 * message id 'R' plus the role.
	 */
	private static Detail grant(String rol, String transaction) throws Exception {
		return detail("<DET sub='01' tra='1001' ver='01' cia='2' usr='ADMIN' tip='MAN' msg='R" + rol + "'><CAM n='ROL' v='" + rol
				+ "'/><TBL n='P' a='parametro4'/><TBL n='P' a='tconsultareporteparametros1'><REG><CAM n='PARAMETRO1' v='06'/>"
				+ "<CAM n='PARAMETRO2' v='" + transaction + "'/><CAM n='PARAMETRO3' v='01'/></REG></TBL></DET>");
	}

	@Test
	public void routesAndAdvisesMaintenanceAndAsksAQueryThroughUci() throws Exception {
		data("INSERT INTO TCOMANDOSTRANSACCION (CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, SCOMANDO, FHASTA, COMANDO) VALUES "
				+ "('01', '1001', '01', 1, '2999-12-31', 'com.torravio.general.security.AssignTransactionToRole')");
		MessageSender sender = new MessageSender("TSP", "SIAF");
		Helper.beginTransaction();
		// routeMessage returns a result carrying the request's message id, R7 here.
		assertEquals("R7", sender.routeMessage(grant("7", "6020")).getMessageid());
		sender.sendAdvice(grant("8", "6015"), "A1");
		// After the two grants, the query on TCOMPANIAROLES for subsystem 06 is expected to answer
		// with two records.
		Detail answer = (Detail) sender.sendMessage(detail("<DET tip='CON'><TBL n='TCOMPANIAROLES' a='r'><CRI n='CSUBSISTEMA' v='06'/>"
				+ "</TBL></DET>"), "Q1");
		Helper.commitTransaction();
		Helper.closeSession();
		assertEquals(2, answer.findTableByAlias("r").getRecords().size());
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is captured and then restored in finally, so checking main's output does
		// not affect other tests.
		System.setErr(new PrintStream(out));
		try {
			MessageSender.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertEquals("", out.toString());
	}
}
