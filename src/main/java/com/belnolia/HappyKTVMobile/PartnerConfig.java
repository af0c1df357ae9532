package com.belnolia.HappyKTVMobile;

public class PartnerConfig {

	/**
	 * File name of the Alipay plugin APK.
	 */
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin250_1221.apk";	
}
