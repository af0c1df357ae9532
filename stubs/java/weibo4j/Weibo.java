package weibo4j;

import weibo4j.model.User;
import weibo4j.model.WeiboException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Sina weibo SDK and its sign-in service (the SDK served from Maven lacks
 * Oauth.getAccessTokenByUser and weibo4j.org.json). Its accounts are the ones a run adds with
 * addAccount; it records the posts and follows that it is sent.
 */
public class Weibo {
	static HashMap<String, String> passwords = new HashMap<String, String>();
	static HashMap<String, User> users = new HashMap<String, User>();
	static HashMap<String, String> tokens = new HashMap<String, String>();
	static String token;
	/** Posts sent, each "user id: text". */
	public static ArrayList<String> posts = new ArrayList<String>();
	/** Follows sent, each "user id -> followed id". */
	public static ArrayList<String> follows = new ArrayList<String>();

	public static void addAccount(String name, String password, User user) {
		passwords.put(name, password);
		users.put(name, user);
	}

	public void setToken(String token) {
		Weibo.token = token;
	}

	/** The id of the user whose token was set. */
	static String signedIn() throws WeiboException {
		String id = tokens.get(token);
		if (id == null)
			throw new WeiboException("invalid access token");
		return id;
	}
}
