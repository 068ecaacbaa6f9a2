/*
 * Seeds accounts, item definitions, company parameters, persons and addresses, then runs
 * SendBillAuthorization on a fee transaction. The first run has no billing point and must fail
 * with REP-027. After one is inserted, the second run writes invoices numbered from that point's
 * current serial. Assertions read back the EUR account's invoice header and the tax, payment,
 * description and extra-detail rows of the invoice with the lowest PK.
 */
package com.torravio.general.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class SendBillAuthorizationTest extends JobTestCase {

	private static final String JOB = "com.torravio.general.transaction.SendBillAuthorization";

	/**
	 * Fee 1 of 10.00 and its IVA item 2 of 1.20 go to account A1; fee 3 of 5.00 and IVA item 4 of
	 * 0.60 go to A2. Both IVA items are 12 percent of their fee.
	 */
	private static final String REQUEST = """
			<DET sub="04" tra="3001" ver="01" cia="2" idi="ES" rev="0" fcn="2026-12-10" suc="1" ofi="1">
			<CAM n="PORCENTAJE_IVA" v="12"/><TBL n="ITEMS" a="i" pag="1" reg="9">
			<REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="A1"/><CAM n="MONTO" v="10.00"/><CAM n="CMONEDA" v="USD"/></REG>
			<REG><CAM n="RUBRO" v="2"/><CAM n="CCUENTA" v="A1"/><CAM n="MONTO" v="1.20"/><CAM n="CMONEDA" v="USD"/></REG>
			<REG><CAM n="RUBRO" v="3"/><CAM n="CCUENTA" v="A2"/><CAM n="MONTO" v="5.00"/><CAM n="CMONEDA" v="USD"/></REG>
			<REG><CAM n="RUBRO" v="4"/><CAM n="CCUENTA" v="A2"/><CAM n="MONTO" v="0.60"/><CAM n="CMONEDA" v="USD"/></REG></TBL></DET>""";

	/**
	 * DATA writes each expiry as a space, T and a comma, and replace(" T,", ...) swaps this
	 * literal in.
	 */
	private static final String T = "TIMESTAMP '2999-12-31 00:00:00'";

	/** Fees 1 and 3 with their IVA items 2 and 4 (category IVA, in BILLCATEGORIES): one invoice per IVA item. */
	private static final String DATA = """
			INSERT INTO TCUENTA (CPERSONA_COMPANIA, CCUENTA, FHASTA, CMONEDA, COFICINA, CPERSONA_CLIENTE) VALUES
			(2, 'A1', T, 'USD', 1, 501), (2, 'A2', T, 'EUR', 7, 502);
			INSERT INTO TTRANSACCIONRUBROSDEFINICION (CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, RUBRO, CATEGORIA, RUBRO_PADRE) VALUES
			('04', '3001', '01', 1, 'COMI', NULL), ('04', '3001', '01', 2, 'IVA', 1), ('04', '3001', '01', 3, 'COMI', NULL), ('04', '3001', '01', 4, 'IVA', 3);
			INSERT INTO TCOMPANIAPARAMETROSSISTEMA (CPERSONA_COMPANIA, CPARAMETROSISTEMA, FHASTA, VALORTEXTO) VALUES
			(2, 'BILLCATEGORIES', T, 'IVA,IVA14'), (2, 'AMBIENTESRI', T, '1'), (2, 'CODCONTRIBESPECIAL', T, '5368');
			INSERT INTO TPERSONA (CPERSONA, FHASTA, NOMBRELEGAL, IDENTIFICACION, CTIPOIDENTIFICACION) VALUES
			(2, T, 'BANCO', '1790000000001', 'RUC'), (501, T, 'ANA', '1710000001', 'CED'), (502, T, 'LUIS', 'P123', 'PAS');
			INSERT INTO TPERSONADIRECCIONES (CPERSONA, NUMERODIRECCION, FHASTA, CTIPODIRECCION, DIRECCION) VALUES
			(2, 1, T, 'DO', 'MATRIZ'), (501, 1, T, 'DO', 'CALLE 1'), (501, 2, T, 'CE', 'ana@mail.ec'), (502, 1, T, 'DO', 'CALLE 2');
			INSERT INTO TSUBSISTEMATRANSACCIONES (CIDIOMA, CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, FHASTA, DESCRIPCION) VALUES
			('ES', '04', '3001', '01', T, 'COMISION')""".replace(" T,", " " + T + ",");

	@Test
	public void writesOneInvoicePerBilledItemWithTheNextNumberAndSerial() throws Exception {
		data(DATA);
		// With no TPUNTOSFACTURACIONCIERRE row for the company, the job throws REP-027.
		try {
			run(JOB, detail(REQUEST));
			fail("REP-027 expected");
		} catch (TorravioException e) {
			assertEquals("REP-027", e.getCode());
		}
		data("INSERT INTO TPUNTOSFACTURACIONCIERRE (CPERSONA_COMPANIA, COFICINA, CSUCURSAL, CTIPODOCUMENTO, FHASTA, SERIEACTUAL,"
				+ " SERIEHASTA, ESTABLECIMIENTO) VALUES (2, '1', 1, '01', " + T + ", 41, 999, '1')");
		run(JOB, detail(REQUEST));
		// Two invoices move the current serial from 41 to 43.
		assertEquals(43, scalar("select SERIEACTUAL from TPUNTOSFACTURACIONCIERRE"));
		long first = ((Number) scalar("select min(PK) from FEFACTURA")).longValue();
		// Assumes the two invoices got consecutive PKs; the second is LUIS's, on account A2.
		String invoice = "select %s from FEFACTURA where PK = " + (first + 1);
		assertEquals("000000042", scalar(invoice.formatted("SECUENCIAL")));
		// emission point: the origin office that the billing point is read by (A2's office is 7); check digit last
		assertEquals("1012202601179000000000110010010000000420000000410", scalar(invoice.formatted("CLAVEACCESO")));
		assertEquals("LUIS", scalar(invoice.formatted("RAZONSOCIALCOMPRADOR")));
		assertEquals("OTRO", scalar(invoice.formatted("MONEDA"))); // the account's currency, EUR
		assertEquals("06", scalar(invoice.formatted("TIPOIDENTIFICACIONCOMPRADOR")));
		// A2's fee of 5 before tax, plus 0.60 IVA, gives 5.6.
		assertEquals(new BigDecimal("5"), scalar(invoice.formatted("TOTALSINIMPUESTOS")));
		assertEquals(new BigDecimal("5.6"), scalar(invoice.formatted("IMPORTETOTAL")));
		// The lowest PK is ANA's invoice on A1: IVA 1.2 on the 10.00 fee, payment 11.2,
		// description from the ES transaction name, and her CE address as extra detail.
		String lines = " where SECUENCIA = " + first;
		assertEquals(new BigDecimal("1.2"), scalar("select VALOR from FEFACTURAIMPUESTOS" + lines));
		assertEquals("2", scalar("select CODIGOPORCENTAJE from FEFACTURADETALLEIMPUESTOS" + lines));
		assertEquals(new BigDecimal("11.2"), scalar("select TOTAL from FEFACTURAPAGOS" + lines));
		assertEquals("COMISION", scalar("select DESCRIPCION from FEFACTURADETALLE" + lines));
		assertEquals("ana@mail.ec", scalar("select VALOR from FEFACTURADETALLEADICIONAL" + lines));
	}
}
