// Stands in for the card-pay plugin's PIN encryption: RSA (PKCS#1) with a Base64 X.509 public key, Base64 result; null
// when the key is missing or bad.
package com.plugin.camera.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {
	public static String encrypt(String publicKey, String source) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			return Base64.encodeToString(cipher.doFinal(source.getBytes("utf-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
