package weibo4j;

import weibo4j.model.User;
import weibo4j.model.WeiboException;

/** Stand-in (see Weibo): looks users up. */
public class Users {
	public User showUserById(String uid) throws WeiboException {
		// Scans the local accounts instead of querying the service.
		for (User user : Weibo.users.values())
			if (user.getId().equals(uid))
				return user;
		throw new WeiboException("user not found: " + uid);
	}
}
