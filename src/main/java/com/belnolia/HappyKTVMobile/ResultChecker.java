/*
 * Finds the result={...} section of a payment reply and splits it into the signed text and a
 * base64 signature. It then verifies them as SHA1WithRSA against the public key in PartnerConfig.
 */
package com.belnolia.HappyKTVMobile;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the signature of a payment result:
 * resultStatus={...};memo={...};result={...&sign_type="RSA"&sign="..."}.
 */
public class ResultChecker {
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	/**
	 * 1 when the result carries a signature that does not verify with the provider's public key,
	 * 2 when it verifies, 0 when it carries none.
	 */
	public int checkSign() {
		int start = mContent.indexOf("result={");
		int end = mContent.lastIndexOf("}");
		// end is the last closing brace in the whole string, so the result section has to be the
		// last one.
		if (start < 0 || end < start)
			return RESULT_INVALID_PARAM;
		String result = mContent.substring(start + "result={".length(), end);
		int iSignType = result.indexOf("&sign_type=");
		int iSign = result.indexOf("&sign=\"");
		if (iSignType < 0 || iSign < 0)
			return RESULT_INVALID_PARAM;
		// The signed text is everything before &sign_type=; for
		// result={a="1"&sign_type="RSA"&sign="S"} it is a="1", and the signature is S, read up to
		// the last quote.
		String signContent = result.substring(0, iSignType);
		String sign = result.substring(iSign + "&sign=\"".length(), result.lastIndexOf('"'));
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PartnerConfig.RSA_ALIPAY_PUBLIC, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(signContent.getBytes("UTF-8"));
			if (signature.verify(Base64.decode(sign, Base64.DEFAULT)))
				return RESULT_CHECK_SIGN_SUCCEED;
		} catch (Exception e) {
			BaseHelper.log("ResultChecker", e.toString());
		}
		return RESULT_CHECK_SIGN_FAILED;
	}
}
