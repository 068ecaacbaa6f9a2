/*
 * Runs the TransactionReverse job on a day record and checks the detail it returns. That detail
 * must carry the original transaction with the reverse flag set, the origin message id must be
 * kept in RequestData, and the day record must be marked reversed. Bad requests must fail with
 * their codes.
 */
package com.torravio.general.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.common.RequestData;
import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Detail;
import com.torravio.general.JobTestCase;

public class TransactionReverseTest extends JobTestCase {

	/**
	 * The MENSAJE_RVS field names the day record to reverse, while the request itself is subsystem
	 * 01 transaction 0100.
	 */
	private static Detail reverse(String field) throws Exception {
		return (Detail) run("com.torravio.general.common.TransactionReverse", detail("<DET sub='01' tra='0100' ver='01' cia='2' "
				+ "can='WEB' tip='MAN' rev='0'>" + field + "<TBL n='TUCITRANSACCIONESDIA' a='t'/></DET>"));
	}

	@Test
	public void runsTheDayRecordsTransactionInReverseAndMarksIt() throws Exception {
		// DefineOfficerProduct fails on this Detail when run forward; its reverse does nothing
		data("INSERT INTO TUCITRANSACCIONESDIA (PK, CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION) VALUES ('M1', '04', '2001', '01');"
				+ "INSERT INTO TUCITRANSACCIONESRUTEADAS (IDTRANSACCION, CCANAL, FHASTA, TRAMA_DESTINO) VALUES ('M1', 'WEB', '2999-12-31',"
				+ " '<DET sub=\"04\" msg=\"M1\"/>');"
				+ "INSERT INTO TCOMANDOSTRANSACCION (CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, SCOMANDO, FHASTA, COMANDO) VALUES "
				+ "('04', '2001', '01', 1, '2999-12-31', 'com.torravio.general.security.DefineOfficerProduct')");
		Detail detail = reverse("<CAM n='MENSAJE_RVS' v='M1'/>");
		// The returned detail takes subsystem, transaction and version from the day record, with
		// reverse set to 1.
		assertEquals("04 2001 01 1", detail.getSubsystem() + " " + detail.getTransaction() + " " + detail.getVersion() + " " + detail.getReverse());
		assertEquals("M1", RequestData.getOrigin().getMessageid());
		assertEquals("1", scalar("SELECT REVERSO FROM TUCITRANSACCIONESDIA WHERE PK = 'M1'"));
		// An unknown message gives GEN047, a missing MENSAJE_RVS gives VAL-001, and reversing M1 a
		// second time gives GEN048.
		for (String[] c : new String[][] { { "<CAM n='MENSAJE_RVS' v='M9'/>", "GEN047" }, { "", "VAL-001" }, { "<CAM n='MENSAJE_RVS' v='M1'/>", "GEN048" } })
			try {
				reverse(c[0]);
				throw new AssertionError(c[1] + " expected");
			} catch (TorravioException e) {
				assertEquals(c[1], e.getCode());
			}
	}
}
