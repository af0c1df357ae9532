package com.alipay.android.app;

/**
 * Stand-in for the payment plugin's pay service: it answers unpaid, a cancelled result in the
 * provider's format. Only a test's own setAnswer call gives another answer.
 */
public class AlixPayService extends IAlixPay.Stub {
	public static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";

	private String answer = CANCELLED;

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String Pay(String orderInfo) {
		return answer;
	}
}
