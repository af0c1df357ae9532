package weibo4j.http;

/** Stand-in (see weibo4j.Weibo): an access token and the id of its user. */
public class AccessToken {
	private String accessToken;
	private String uid;

	public AccessToken(String accessToken, String uid) {
		this.accessToken = accessToken;
		this.uid = uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getUid() {
		return uid;
	}
}
