package com.belnolia.HappyKTVMobile;

public class PartnerConfig {

	/**
	 * File name of the Alipay plugin APK.
	 */
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin250_1221.apk";	

	/**
	 * The payment provider's RSA public key, which results are verified with. It is not in the
	 * project: a signed result never verifies until the real key stands here.
	 */
	public static final String RSA_ALIPAY_PUBLIC = "RSA_PUBLIC_KEY_PLACEHOLDER";
}
