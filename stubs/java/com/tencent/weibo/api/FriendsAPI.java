package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

import java.util.ArrayList;

/** Stand-in (see OAuthV1Client): records follows of the signed-in user. */
public class FriendsAPI extends BasicAPI {
	/** Follows sent, each "openid -> name". */
	public static ArrayList<String> follows = new ArrayList<String>();

	public FriendsAPI(String version) {
		super(version);
	}

	public String add(OAuthV1 oauth, String format, String name, String fopenids) throws Exception {
		follows.add(OAuthV1Client.profile(oauth).getString("openid") + " -> " + name);
		return "{\"ret\":0}";
	}
}
