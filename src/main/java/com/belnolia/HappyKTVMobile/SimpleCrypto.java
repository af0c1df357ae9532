package com.belnolia.HappyKTVMobile;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {
	/**
	 * AES of text's UTF-8 bytes with a 128-bit key taken from the SHA-256 of seed; hex out.
	 */
	public static String encrypt(String seed, String text) throws Exception {
		byte[] key = new byte[16];
		System.arraycopy(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 0, key, 0, 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : encrypted)
			hex.append(String.format("%02X", b & 0xff));
		return hex.toString();
	}
}
