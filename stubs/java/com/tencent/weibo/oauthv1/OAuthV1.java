package com.tencent.weibo.oauthv1;

import java.io.Serializable;

/** Stand-in (see OAuthV1Client): the OAuth 1 state that the app hands to the QQ weibo SDK. */
public class OAuthV1 implements Serializable {
	private String oauthToken = "";
	private String oauthTokenSecret = "";
	private String oauthVerifier = "";

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getOauthTokenSecret() {
		return oauthTokenSecret;
	}

	public void setOauthTokenSecret(String oauthTokenSecret) {
		this.oauthTokenSecret = oauthTokenSecret;
	}

	public String getOauthVerifier() {
		return oauthVerifier;
	}

	public void setOauthVerifier(String oauthVerifier) {
		this.oauthVerifier = oauthVerifier;
	}
}
