/*
 * Runs ManagementCreditOrder for a garnishment payout and checks the balance movements it posts
 * and the transfer drafts it writes to TGIROSTRANSFERENCIAS.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.torravio.balance.Movement;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.general.JobTestCase;

public class ManagementCreditOrderTest extends JobTestCase {

	/** The order debits the garnished account (the request's financial part), then credits two cheques and two transfers. */
	@Test
	public void postsACreditPerChequeAndTransferAndAuthorizesEachTransfer() throws Exception {
		// The events map cheque credits to subsystem 05 transaction 6001 rubro 2 and transfer
		// credits to subsystem 04 transaction 6002 rubro 3. Person 501's legal name is expected as
		// the drafts' ordering party.
		data("""
				INSERT INTO TCUENTA (CPERSONA_COMPANIA, CCUENTA, FHASTA, CMONEDA) VALUES (2, 'D', TIMESTAMP '2999-12-31 00:00:00', 'USD'),
				(2, 'CH', TIMESTAMP '2999-12-31 00:00:00', 'USD'), (2, 'TR', TIMESTAMP '2999-12-31 00:00:00', 'USD');
				INSERT INTO TSUBSISTEMATRANSACCIONEVENTO (CPERSONA_COMPANIA, CSUBSISTEMA, CEVENTO, FHASTA, CSUBSISTEMA_TRANSACCION,
				CTRANSACCION, RUBRO) VALUES (2, '05', 'GARNISHMENTORDERTERMC', TIMESTAMP '2999-12-31 00:00:00', '05', '6001', 2),
				(2, '04', 'GARNISHMENTORDERTRANSFER', TIMESTAMP '2999-12-31 00:00:00', '04', '6002', 3);
				INSERT INTO TPERSONA (CPERSONA, FHASTA, NOMBRELEGAL) VALUES (501, TIMESTAMP '2999-12-31 00:00:00', 'ANA')""");
		// Each transfer credits account TR and debits D, with a payment-order account, bank 30 and
		// beneficiary data.
		String transfer = "<REG><CAM n=\"CCUENTA_CREDITO\" v=\"TR\"/><CAM n=\"MONTO\" v=\"%s\"/><CAM n=\"CUENTAORDENPAGO\" v=\"%s\"/>"
				+ "<CAM n=\"CPERSONA_BANCO\" v=\"30\"/><CAM n=\"NOMBREBENEFICIARIO\" v=\"N\"/><CAM n=\"IDENTIFICACIONBENEFICIARIO\" v=\"I\"/>"
				+ "<CAM n=\"CTIPOCUENTAORDENPAGO\" v=\"CTE\"/><CAM n=\"CCUENTA_DEBITO\" v=\"D\"/></REG>";
		String cheque = "<REG><CAM n=\"CCUENTA\" v=\"CH\"/><CAM n=\"NUMEROCHEQUE\" v=\"%s\"/><CAM n=\"VALORCHEQUE\" v=\"%s\"/>"
				+ "<CAM n=\"NOMBREBENEFICIARIO\" v=\"J\"/></REG>";
		// The request debits D by 900 through its item, pays cheques 1001 (300) and 1002 (200) on
		// CH, and transfers 250 to C1 and 150 to C2.
		run("com.torravio.general.maintenance.ManagementCreditOrder", detail("""
				<DET sub="04" tra="6000" ver="01" cia="2" usr="U1" msg="M9" rev="0" fcn="2026-12-10" suc="1" ofi="3">
				<CAM n="CODIGOPERSONA" v="501"/><TBL n="ITEMS" a="i" pag="1" reg="9"><REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="D"/>
				<CAM n="MONTO" v="900"/></REG></TBL><TBL n="TCUENTACHEQUES" a="c" pag="1" reg="9">%s%s</TBL>
				<TBL n="TCUENTATRANSFERENCIA" a="t" pag="1" reg="9">%s%s</TBL></DET>""".formatted(cheque.formatted(1001, 300),
				cheque.formatted(1002, 200), transfer.formatted(250, "C1"), transfer.formatted(150, "C2"))));
		List<Movement> movements = TransactionBalance.getBalanceData().getMovements();
		// Five movements: the request's own debit, then one per cheque, then one per transfer, in
		// that order.
		assertEquals(5, movements.size());
		String posted = "";
		for (Movement m : movements)
			posted += m.getCtransaccion_origen() + ":" + m.getRubro() + ":" + m.getCcuenta() + ":" + m.getValormonedamovimiento() + " ";
		assertEquals("6000:1:D:900 6001:2:CH:300 6001:2:CH:200 6002:3:TR:250 6002:3:TR:150 ", posted);
		String draft = "select %s from TGIROSTRANSFERENCIAS where CCUENTA_CREDITO = 'C2'";
		// The draft for C2 is expected as AUT, type SPI, concept 601, with the ordering name, the
		// credit account TR, the request's transaction 6000 and message M9.
		assertEquals("AUT SPI 601 ANA TR 6000 M9", scalar(draft.formatted(
				"ESTATUSGIROTRANSFERENCIA || ' ' || TIPOTRANSFERENCIA || ' ' || CCONCEPTO || ' ' || NOMBREORDENANTE || ' '"
						+ " || CUENTABANCONEBEFICIARIO || ' ' || CTRANSACCION || ' ' || NUMEROMENSAJE")));
		assertEquals(150, ((Number) scalar(draft.formatted("MONTO"))).intValue());
		// Two distinct draft sequences, one per transfer.
		assertEquals(2L, ((Number) scalar("select count(distinct SGIROTRANSFERENCIA) from TGIROSTRANSFERENCIAS")).longValue());
	}
}
