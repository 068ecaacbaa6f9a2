/*
 * Checks that ValidateTransactionDisabled rejects a transaction with code SEC002 only when its
 * current TTRANSACCIONESDESHABILITADAS row has DESHABILITADA '1'.
 */
package com.torravio.general.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class ValidateTransactionDisabledTest extends JobTestCase {

	/**
	 * Each request differs only in the transaction code.
	 */
	private static void check(String transaction) throws Exception {
		run("com.torravio.general.security.ValidateTransactionDisabled",
				detail("<DET sub='04' tra='" + transaction + "' ver='01' cia='2'/>"));
	}

	@Test
	public void refusesOnlyADisabledTransaction() throws Exception {
		data("INSERT INTO TTRANSACCIONESDESHABILITADAS (CPERSONA_COMPANIA, CSUBSISTEMA, CTRANSACCION, VERSIONTRANSACCION, FHASTA, "
				+ "DESHABILITADA) VALUES (2, '04', '2001', '01', '2999-12-31', '1'), (2, '04', '2002', '01', '2999-12-31', '0')");
		check("2002"); // a transaction enabled, or with no row, passes
		check("2003");
		// Only TorravioException is caught, so if 2001 passes, the AssertionError escapes and
		// fails the test.
		try {
			check("2001");
			throw new AssertionError("SEC002 expected");
		} catch (TorravioException e) {
			assertEquals("SEC002", e.getCode());
		}
	}
}
