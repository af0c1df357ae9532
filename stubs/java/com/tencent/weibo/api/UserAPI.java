package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

/** Stand-in (see OAuthV1Client): the signed-in user's profile. */
public class UserAPI extends BasicAPI {
	public UserAPI(String version) {
		super(version);
	}

	public String info(OAuthV1 oauth, String format) throws Exception {
		// Built from the locally stored profile with no network request, unlike the real SDK call.
		return "{\"data\":" + OAuthV1Client.profile(oauth) + "}";
	}
}
