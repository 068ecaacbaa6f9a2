/*
 * Draws account codes through AccountCode for company 2, subsystem 04 and USD. It checks which
 * TPRODUCTOESTRUCTURACUENTA structure wins, that the consecutive advances in the table, the
 * extended code form, and the error paths.
 */
package com.torravio.general.secuence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class AccountCodeTest extends JobTestCase {

	private static String code(String group, String product) throws Exception {
		return new AccountCode(2, "04", group, product, null, null, null, null, "USD").generateAccountCode();
	}

	/** Structures of group 01: a generic one (any product) and one of product 001, which wins for 001. */
	@Test
	public void nextConsecutiveOfTheMostSpecificStructure() throws Exception {
		data("""
				INSERT INTO TPRODUCTOESTRUCTURACUENTA (CPERSONA_COMPANIA, CSUBSISTEMA, SPRODUCTOESTRUCTURA, CGRUPOPRODUCTO, CPRODUCTO,
				CONSECUTIVOCUENTA, CONSECUTIVOCUENTATOPE) VALUES (2, '04', 1, '01', NULL, '1000', 'NNNNNNNN'),
				(2, '04', 2, '01', '001', '5000', 'NNNNNNNN')""");
		// Product 001 uses its own structure, starting from 5000; product 002 falls back to the
		// generic one, starting from 1000.
		assertEquals("5001", code("01", "001"));
		assertEquals("5002", code("01", "001"));
		assertEquals("1001", code("01", "002"));
		try {
			// Group 09 has no structure, so the call is expected to fail with GEN029.
			code("09", "001");
			fail("GEN029 expected");
		} catch (TorravioException e) {
			assertEquals("GEN029", e.getCode());
		}
		data("INSERT INTO TCOMPANIAPARAMETROSSISTEMA (CPERSONA_COMPANIA, CPARAMETROSISTEMA, FHASTA, VALORTEXTO)"
				+ " VALUES (2, 'EXTENDEDLOANACTNUM_1', TIMESTAMP '2999-12-31 00:00:00', '1')");
		// With parameter EXTENDEDLOANACTNUM_1 set, the code reads as 04, 01, 001 and 00005003,
		// while the table keeps the plain 5003.
		assertEquals("040100100005003", code("01", "001"));
		assertEquals("5003", scalar("select CONSECUTIVOCUENTA from TPRODUCTOESTRUCTURACUENTA where SPRODUCTOESTRUCTURA = 2"));
		data("UPDATE TPRODUCTOESTRUCTURACUENTA SET CONSECUTIVOCUENTA = 'X' WHERE SPRODUCTOESTRUCTURA = 1");
		try {
			code("01", "002");
			fail("NumberFormatException expected");
		} catch (NumberFormatException e) {
			// the thread's own error reaches the caller
		}
	}
}
