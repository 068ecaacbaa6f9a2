/*
 * Runs the GeneralGarnishmentOrder job on TPROVIDENCIASPRODUCTO records, each naming an account,
 * an action type and an amount. It checks how the account holder's retention in
 * TPERSONARETENCIONFONDOS changes. An unknown action type fails with GEN062.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class GeneralGarnishmentOrderTest extends JobTestCase {

	/**
	 * APLICAR, the account, ACTIONTYPE and MONTOPENDIENTE vary; the providence J-77 and notice
	 * OF-1 stay fixed.
	 */
	private static final String REG = "<REG><CAM n=\"APLICAR\" v=\"%s\"/><CAM n=\"NUMEROPROVIDENCIA\" v=\"J-77\"/><CAM n=\"NUMEROOFICIO\" v=\"OF-1\"/>"
			+ "<CAM n=\"CCUENTA\" v=\"%s\"/><CAM n=\"ACTIONTYPE\" v=\"%s\"/><CAM n=\"MONTOPENDIENTE\" v=\"%s\"/></REG>";

	private static void apply(String records) throws Exception {
		run("com.torravio.general.maintenance.GeneralGarnishmentOrder",
				detail("<DET cia=\"2\"><TBL n=\"TPROVIDENCIASPRODUCTO\">" + records + "</TBL></DET>"));
	}

	@Test
	public void runsTheCommandsOfTheActionTypeAndSubsystemOnTheAccountHoldersRetention() throws Exception {
		String account = "insert into TCUENTA (cpersona_compania, ccuenta, fhasta, csubsistema, cpersona_cliente) values (2, ";
		String retention = "insert into TPERSONARETENCIONFONDOS (cpersona, documento, numerooficio, fhasta, cpersona_compania,"
				+ " montopendiente, montoretenido) values (";
		data(account + "'0401', timestamp '2999-12-31 00:00:00', '04', 100);" + account + "'0501', timestamp '2999-12-31 00:00:00', '05', 200);"
				+ retention + "100, 'J-77', 'OF-1', timestamp '2999-12-31 00:00:00', 2, 1000, 0);"
				+ retention + "200, 'J-77', 'OF-1', timestamp '2999-12-31 00:00:00', 2, 200, 300)");
		// RETENCION of 400 on 0401 (holder 100) turns pending/retained 1000/0 into 600/400, and
		// LIBERACION of 100 on 0501 (holder 200, APLICAR given as true) turns 200/300 into
		// 100/200. The EMBARGO record has APLICAR 0 and changes nothing.
		apply(REG.formatted(1, "0401", "RETENCION", 400) + REG.formatted("true", "0501", "LIBERACION", 100)
				+ REG.formatted(0, "0401", "EMBARGO", 999));
		assertEquals("100:600/400 200:100/200", scalar("select listagg(cpersona || ':' || montopendiente || '/' || montoretenido, ' ')"
				+ " within group (order by cpersona) from TPERSONARETENCIONFONDOS"));
		try {
			// The action type SECUESTRO fails with GEN062.
			apply(REG.formatted(1, "0401", "SECUESTRO", 1));
			fail();
		} catch (TorravioException e) {
			assertEquals("GEN062", e.getCode());
		}
	}
}
