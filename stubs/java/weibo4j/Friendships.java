package weibo4j;

import weibo4j.model.WeiboException;

/** Stand-in (see Weibo): records follows of the signed-in user. */
public class Friendships {
	public void createFriendshipsById(String uid) throws WeiboException {
		Weibo.follows.add(Weibo.signedIn() + " -> " + uid);
	}
}
