/*
 * Reads company system parameters through ParameterHelper from rows inserted in
 * TCOMPANIAPARAMETROSSISTEMA. It also decrypts an AES text using a key given in a system property.
 */
package com.torravio.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;

public class ParameterHelperTest extends JobTestCase {

	@Test
	public void readsTheCurrentParametersOfTheCompanyAndDecrypts() throws Exception {
		// Company 2 has two DIAS rows, and the one read is the row valid until 2999-12-31 (value
		// 3), not the one that ended in 2020 (value 9).
		data("INSERT INTO TCOMPANIAPARAMETROSSISTEMA (CPERSONA_COMPANIA, CPARAMETROSISTEMA, FHASTA, VALORNUMERICO, VALORTEXTO, VALORFECHA)"
				+ " VALUES (2, 'DIAS', '2999-12-31', 3, NULL, NULL), (2, 'DIAS', '2020-01-01', 9, NULL, NULL),"
				+ " (2, 'EFECTIVO', '2999-12-31', 5000.75, NULL, NULL), (2, 'AMBIENTE', '2999-12-31', NULL, 'PRUEBAS', DATE '2026-12-31')");
		ParameterHelper p = ParameterHelper.getInstance();
		assertEquals(Integer.valueOf(3), p.obtainParameterNumber("DIAS", 2));
		assertEquals(new BigDecimal("5000.75"), p.obtainParameterNumberAsBigDecimal("EFECTIVO", 2).stripTrailingZeros());
		assertEquals("PRUEBAS", p.obtainParameterText("AMBIENTE", 2));
		assertEquals(Timestamp.valueOf("2026-12-31 00:00:00").getTime(), p.obtainParameterDate("AMBIENTE", 2).getTime());
		assertEquals("PRUEBAS", p.obtainParameterObjectWithOutError("AMBIENTE", 2));
		// DIAS has no text value, so the no-error lookup gives null instead of throwing.
		assertNull(p.obtainParameterObjectWithOutError("DIAS", 2));
		assertEquals(3, ((Number) p.obtainNumericParameterObject("DIAS", 2)).intValue());
		// Company 3 has no DIAS row, so the numeric lookup gives null.
		assertNull(p.obtainNumericParameterObject("DIAS", 3));
		try {
			// Asking for DIAS as text, which it lacks, must raise GEN666.
			p.obtainParameterText("DIAS", 2);
			throw new AssertionError("GEN666 expected");
		} catch (TorravioException e) {
			assertEquals("GEN666", e.getCode());
		}
		// decryptString gets the key as Base64 in the torravio.crypto.key property, and the
		// ciphertext is made here with the same AES/ECB/PKCS5Padding settings and passed
		// Base64-encoded.
		byte[] key = "0123456789abcdef".getBytes();
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		System.setProperty("torravio.crypto.key", Base64.getEncoder().encodeToString(key));
		try {
			assertEquals("clave", p.decryptString(Base64.getEncoder().encodeToString(cipher.doFinal("clave".getBytes()))));
		} finally {
			// Clearing the property keeps the key out of other tests running in the same JVM.
			System.clearProperty("torravio.crypto.key");
		}
	}
}
