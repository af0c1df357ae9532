package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

import java.util.ArrayList;

/** Stand-in (see OAuthV1Client): records posts and reposts of the signed-in user. */
public class TAPI extends BasicAPI {
	/** Posts sent, each "openid: text". */
	public static ArrayList<String> posts = new ArrayList<String>();

	public TAPI(String version) {
		super(version);
	}

	public String add(OAuthV1 oauth, String format, String content, String clientip) throws Exception {
		posts.add(OAuthV1Client.profile(oauth).getString("openid") + ": " + content);
		return "{\"ret\":0}";
	}

	public String reAdd(OAuthV1 oauth, String format, String content, String clientip, String reid) throws Exception {
		return add(oauth, format, content + " //" + reid, clientip);
	}
}
