/*
 * Runs the ControlCompraVenta job on cash items and checks the movement totals it keeps in
 * TPERSONAACUMULADOMOVIMIENTOS per person, frequency 5 and currency.
 */
package com.torravio.general.common.commanditem;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import com.torravio.general.JobTestCase;

public class ControlCompraVentaTest extends JobTestCase {

	/**
	 * Three cash items on rubro 1, category EFEC: account A1 (person 501) with 100.50 and 49.75,
	 * and A2 (person 502) with 20. The rev attribute is filled in on each run.
	 */
	private static final String REQUEST = """
			<DET sub="04" tra="3001" ver="01" cia="2" rev="%s" fcn="2026-12-10" suc="1" ofi="1"><TBL n="ITEMS" a="i" pag="1" reg="9">
			<REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="A1"/><CAM n="MONTO" v="100.50"/><CAM n="CMONEDA" v="USD"/></REG>
			<REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="A2"/><CAM n="MONTO" v="20"/><CAM n="CMONEDA" v="USD"/></REG>
			<REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="A1"/><CAM n="MONTO" v="49.75"/><CAM n="CMONEDA" v="USD"/></REG></TBL></DET>""";

	/** Cash item of persons 501 (two movements a request) and 502; only 501 has accounts (TCUENTASPERSONA), so 502 is not accumulated. */
	@Test
	public void accumulatesNormalMovementsAndSubtractsReversedOnes() throws Exception {
		data("""
				INSERT INTO TCUENTA (CPERSONA_COMPANIA, CCUENTA, FHASTA, CPERSONA_CLIENTE) VALUES
				(2, 'A1', TIMESTAMP '2999-12-31 00:00:00', 501), (2, 'A2', TIMESTAMP '2999-12-31 00:00:00', 502);
				INSERT INTO TTRANSACCIONRUBROSDEFINICION (CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, RUBRO, CATEGORIA, CGRUPOBALANCE)
				VALUES ('04', '3001', '01', 1, 'EFEC', '1');
				INSERT INTO TCATEGORIASDETALLE (CATEGORIA, CGRUPOBALANCE, EFECTIVO) VALUES ('EFEC', '1', '1');
				INSERT INTO TCUENTASPERSONA (CPERSONA, FHASTA) VALUES (501, TIMESTAMP '2999-12-31 00:00:00')""");
		String job = "com.torravio.general.common.commanditem.ControlCompraVenta";
		// Two normal runs add 2 × (100.50 + 49.75) = 300.50 over 4 movements for person 501.
		run(job, detail(REQUEST.formatted("0")));
		run(job, detail(REQUEST.formatted("0")));
		assertAccumulated("300.5", 4);
		// The reversed run subtracts one request: 300.50 − 150.25 = 150.25, and 4 − 2 = 2
		// movements.
		run(job, detail(REQUEST.formatted("1")));
		assertAccumulated("150.25", 2);
		// Only one accumulation row exists, so person 502 got none.
		assertEquals(1L, ((Number) scalar("select count(*) from TPERSONAACUMULADOMOVIMIENTOS")).longValue());
	}

	/**
	 * Both checks read person 501's row for frequency 5 in USD; scalar strips trailing zeros, so
	 * 300.50 compares as 300.5.
	 */
	private static void assertAccumulated(String amount, int count) {
		String where = " from TPERSONAACUMULADOMOVIMIENTOS where CPERSONA = 501 and CFRECUENCIA = 5 and CMONEDA = 'USD'";
		assertEquals(new BigDecimal(amount), scalar("select MONTOMOVIMIENTOS" + where));
		assertEquals(count, scalar("select NUMEROMOVIMIENTOS" + where));
	}
}
