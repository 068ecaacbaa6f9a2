/*
 * Runs LaunderingAccumulationExpire for three persons with financial values 300 and 200 and then
 * checks TCONTROLLAVADODINERO. An accumulation that has reached the company's VALIDAREFECTIVO
 * parameter of 10000 is reset to 0, and one below it is kept. A missing CPERSONA fails with
 * FIT067.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class LaunderingAccumulationExpireTest extends JobTestCase {

	private static void expire(String person) throws Exception {
		run("com.torravio.general.maintenance.LaunderingAccumulationExpire", detail("<DET cia=\"2\">" + person
				+ "<TBL n=\"FINANCIERO\"><REG><CAM n=\"VALOR\" v=\"300\"/></REG><REG><CAM n=\"VALOR\" v=\"200\"/></REG></TBL></DET>"));
	}

	@Test
	public void resetsTheAccumulationOnceItReachesTheParameter() throws Exception {
		String acc = "insert into TCONTROLLAVADODINERO (cpersona, fhasta, montoacumulado) values (";
		data("insert into TCOMPANIAPARAMETROSSISTEMA (cpersona_compania, cparametrosistema, fhasta, valornumerico)"
				+ " values (2, 'VALIDAREFECTIVO', timestamp '2999-12-31 00:00:00', 10000);"
				+ acc + "100, timestamp '2999-12-31 00:00:00', 12500.50);" + acc + "101, timestamp '2999-12-31 00:00:00', 9999.99)");
		for (String person : new String[] { "100", "101", "102" })
			expire("<CAM n=\"CPERSONA\" v=\"" + person + "\"/>");
		assertEquals("100:0 101:9999.99 102:0", scalar("select listagg(cpersona || ':' || montoacumulado, ' ')"
				+ " within group (order by cpersona) from TCONTROLLAVADODINERO"));
		try {
			expire("");
			fail();
		} catch (TorravioException e) {
			assertEquals("FIT067", e.getCode());
		}
	}
}
