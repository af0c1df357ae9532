package com.tencent.weibo.oauthv1;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the QQ weibo SDK and its OAuth 1 service, which can't be had here: request token,
 * sign-in on the authorise screen, access token. Its accounts are the ones a run adds with
 * addAccount, each with the profile that UserAPI.info answers.
 */
public class OAuthV1Client {
	static HashMap<String, String> passwords = new HashMap<String, String>();
	static HashMap<String, JSONObject> profiles = new HashMap<String, JSONObject>();
	/** "request token:verifier" of a signed-in request, to the account's name. */
	static HashMap<String, String> verified = new HashMap<String, String>();
	/** Access token to the account's name. */
	static HashMap<String, String> tokens = new HashMap<String, String>();

	/** profile: nick, name, openid, sex, province_code, city_code, location. */
	public static void addAccount(String password, JSONObject profile) {
		String name = profile.optString("name");
		passwords.put(name, password);
		profiles.put(name, profile);
	}

	public static OAuthV1 requestToken(OAuthV1 oauth) throws Exception {
		oauth.setOauthToken(UUID.randomUUID().toString());
		oauth.setOauthTokenSecret(UUID.randomUUID().toString());
		return oauth;
	}

	/** The authorise screen's sign-in: sets the verifier and returns true when name and password match. */
	public static boolean authorize(OAuthV1 oauth, String name, String password) {
		if (password == null || !password.equals(passwords.get(name)))
			return false;
		oauth.setOauthVerifier(UUID.randomUUID().toString().substring(0, 6));
		verified.put(oauth.getOauthToken() + ":" + oauth.getOauthVerifier(), name);
		return true;
	}

	public static OAuthV1 accessToken(OAuthV1 oauth) throws Exception {
		String name = verified.remove(oauth.getOauthToken() + ":" + oauth.getOauthVerifier());
		if (name == null)
			throw new Exception("request token not authorised");
		requestToken(oauth);
		tokens.put(oauth.getOauthToken(), name);
		return oauth;
	}

	/** The profile of the account whose access token oauth holds. */
	public static JSONObject profile(OAuthV1 oauth) throws Exception {
		String name = tokens.get(oauth.getOauthToken());
		if (name == null)
			throw new Exception("invalid access token");
		return profiles.get(name);
	}
}
