package com.fentenix.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
	private static final String SIGN_ALGORITHM = "SHA256withRSA";

	private static PublicKey publicKey(String key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
	}

	public static String encrypt(String data, String publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String sign(String data, String privateKey) throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
		signature.update(data.getBytes("UTF-8"));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	public static boolean verify(String data, String publicKey, String sign) throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initVerify(publicKey(publicKey));
		signature.update(data.getBytes("UTF-8"));
		return signature.verify(Base64.decode(sign, Base64.DEFAULT));
	}
}
