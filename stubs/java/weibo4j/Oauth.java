package weibo4j;

import weibo4j.http.AccessToken;
import weibo4j.model.User;
import weibo4j.model.WeiboException;

import java.util.UUID;

/** Stand-in (see Weibo): signs a user in with name and password. */
public class Oauth {
	public AccessToken getAccessTokenByUser(String name, String password) throws WeiboException {
		// Checks a local table instead of asking the sign-in service, as the SDK does.
		if (password == null || !password.equals(Weibo.passwords.get(name)))
			throw new WeiboException("invalid user name or password");
		User user = Weibo.users.get(name);
		String token = UUID.randomUUID().toString();
		Weibo.tokens.put(token, user.getId());
		return new AccessToken(token, user.getId());
	}
}
