package com.tencent.weibo.api;

/** Stand-in (see OAuthV1Client): the base of the QQ weibo API calls. */
public class BasicAPI {
	public BasicAPI(String version) {
	}

	public void shutdownConnection() {
	}
}
