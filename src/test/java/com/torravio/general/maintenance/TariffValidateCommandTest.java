/*
 * Runs TariffValidateCommand over TTARIFARIOGENERAL records built from short strings and checks
 * the error code it raises. validate fills the REG template once per record, sends all records in
 * one request for company 2, and turns a TorravioException into its code so that each outcome
 * compares as a string. The test data marks MAX as a tariff with control body flag '1' and BAN as
 * one with '0', and gives MAX maxima for items 1 and 2.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class TariffValidateCommandTest extends JobTestCase {

	/**
	 * The six %s slots take tariff, item, percentage, rate, maximum charge and versioncontrol;
	 * subsystem, transaction, channel and status are fixed.
	 */
	private static final String REG = "<REG><CAM n=\"CTARIFARIO\" v=\"%s\"/><CAM n=\"RUBRO\" v=\"%s\"/><CAM n=\"PORCENTAJE\" v=\"%s\"/>"
			+ "<CAM n=\"TASA\" v=\"%s\"/><CAM n=\"COBROMAXIMO\" v=\"%s\"/><CAM n=\"versioncontrol\" v=\"%s\"/><CAM n=\"CSUBSISTEMA\" v=\"04\"/>"
			+ "<CAM n=\"CTRANSACCION\" v=\"2001\"/><CAM n=\"CCANAL\" v=\"WEB\"/><CAM n=\"CESTATUSCUENTA\" v=\"ACT\"/></REG>";

	/** Each record: "tariff item percentage rate maximum-charge [versioncontrol]"; the error code, or OK. */
	private static String validate(String... records) throws Exception {
		StringBuilder xml = new StringBuilder("<DET cia=\"2\"><TBL n=\"TTARIFARIOGENERAL\">");
		for (String r : records)
			xml.append(REG.formatted((Object[]) (r + " 0").split(" ")));
		try {
			run("com.torravio.general.maintenance.TariffValidateCommand", detail(xml.append("</TBL></DET>").toString()));
			return "OK";
		} catch (TorravioException e) {
			return e.getCode();
		}
	}

	@Test
	public void rejectsValuesOverTheControlBodysMaximum() throws Exception {
		String max = "insert into TTARIFARIOGENERAL (ctarifario, cpersona_compania, csubsistema, ctransaccion, versiontransaccion, rubro,"
				+ " ccanal, cestatuscuenta, secuencia, fhasta, porcentaje, tasa, cobromaximo) values ('MAX', 2, '04', '2001', '01', ";
		data("insert into TTARIFARIOID (pk, organismocontrol) values ('MAX', '1');"
				+ "insert into TTARIFARIOID (pk, organismocontrol) values ('BAN', '0');"
				+ max + "1, 'WEB', 'ACT', 1, timestamp '2999-12-31 00:00:00', 2, 5, 10);"
				+ max + "2, 'WEB', 'ACT', 1, timestamp '2999-12-31 00:00:00', 1.5, null, 20)");
		assertEquals("OK", validate("BAN 1 2 5 10", "BAN 2 1.5 7 19.99", "BAN 1 9 9 99 -1"));
		assertEquals("OK", validate("MAX 1 99 99 99"));
		// Item 2's MAX row allows a percentage of 1.5, so 1.6 is expected to give GEN058.
		assertEquals("GEN058", validate("BAN 2 1.6 0 0"));
		assertEquals("GEN059", validate("BAN 1 2 5.01 10"));
		assertEquals("GEN060", validate("BAN 1 1 1 10.5"));
		// The first record passes on its own, but item 9 has no MAX row, so the whole request is
		// expected to fail with GEN061.
		assertEquals("GEN061", validate("BAN 1 2 5 10", "BAN 9 1 1 1"));
	}
}
