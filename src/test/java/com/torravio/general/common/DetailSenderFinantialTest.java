/*
 * Sends three financial details through DetailSenderFinantial.process, each in its own committed
 * transaction. It then checks the day records in TUCITRANSACCIONESDIA and the routed-message
 * record in TUCITRANSACCIONESRUTEADAS.
 */
package com.torravio.general.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.general.JobTestCase;

public class DetailSenderFinantialTest extends JobTestCase {

	private static void send(String xml) throws Exception {
		// The caller's xml finishes the DET opening tag, so it must start with the remaining
		// attributes and end them with '>'.
		Detail detail = detail("<DET ver='01' cia='2' usr='ANA' tip='MAN' can='WEB' fcn='2026-12-10' suc='1' ofi='3' " + xml + "</DET>");
		Helper.beginTransaction();
		new DetailSenderFinantial().process(detail, detail.toFinancialRequest(), "0501000999");
		Helper.commitTransaction();
		Helper.closeSession();
	}

	@Test
	public void writesTheDayRecordWithTheItemsOrTheTotalAndTheRoutedMessage() throws Exception {
		// With an ITEMS table, the day record takes the first item's account and currency and the
		// sum of the amounts, 100.00 + 50.25 = 150.25.
		send("sub='04' tra='2001' msg='M1' rev='0'><TBL n='ITEMS' a='ITEMS'><REG><CAM n='RUBRO' v='1'/><CAM n='CCUENTA' v='0401'/>"
				+ "<CAM n='MONTO' v='100.00'/><CAM n='CMONEDA' v='USD'/></REG><REG><CAM n='RUBRO' v='2'/><CAM n='CCUENTA' v='1101'/>"
				+ "<CAM n='MONTO' v='50.25'/><CAM n='CMONEDA' v='USD'/></REG></TBL>");
		// Without items, the day record uses the account passed to process, the VTOTAL value and
		// the CMONEDA field.
		send("sub='05' tra='3011' msg='M2' rev='0'><CAM n='VTOTAL' v='900'/><CAM n='CMONEDA' v='EUR'/>");
		// This reversal (rev='1') leaves no day record, since the expected list holds only M1 and
		// M2.
		send("sub='05' tra='3011' msg='M3' rev='1'><CAM n='VTOTAL' v='7'/>");
		assertEquals("M1 04 2001 0401 USD 150.25 | M2 05 3011 0501000999 EUR 900", scalar("SELECT LISTAGG(PK||' '||CSUBSISTEMA||' '||"
				+ "CTRANSACCION||' '||CCUENTA||' '||CMONEDA||' '||VALOR, ' | ') WITHIN GROUP (ORDER BY PK) FROM TUCITRANSACCIONESDIA"));
		// The routed record for M2 keeps its message id, channel WEB and a destination result of
		// 0, and its stored frame holds the VTOTAL field.
		assertEquals("M2 WEB 0", scalar("SELECT IDTRANSACCION||' '||CCANAL||' '||CRESULTADO_DESTINO FROM TUCITRANSACCIONESRUTEADAS "
				+ "WHERE FHASTA = '2999-12-31' AND TRAMA_DESTINO LIKE '<DET sub=\"05\" tra=\"3011\"%msg=\"M2\"%<CAM n=\"VTOTAL\" v=\"900\"/>%'"));
	}
}
