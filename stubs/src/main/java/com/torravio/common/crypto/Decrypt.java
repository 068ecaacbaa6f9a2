// Stand-in for the Torravio core: AES decryption of Base64 texts, key from system property torravio.crypto.key.
package com.torravio.common.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.torravio.common.exception.TorravioException;

public class Decrypt {

	public static final String KEY_PROPERTY = "torravio.crypto.key";

	/** AES/ECB/PKCS5Padding; the key property holds the Base64 of a 16, 24 or 32 byte key. */
	public String decrypt(String text) throws Exception {
		String key = System.getProperty(KEY_PROPERTY);
		if (key == null || key.isBlank())
			throw new TorravioException("GEN996", "NO SE HA DEFINIDO LA CLAVE DE CIFRADO ({0})", KEY_PROPERTY);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key.trim()), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
	}
}
