package com.belnolia.HappyKTVMobile;

import java.security.MessageDigest;

public class MD5 {
	/**
	 * The lowercase hex MD5 of the UTF-8 bytes of text.
	 */
	public static String md5string(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest)
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}
}
