package weibo4j;

import weibo4j.model.WeiboException;

/** Stand-in (see Weibo): records posts and reposts of the signed-in user. */
public class Timeline {
	public void UpdateStatus(String status) throws WeiboException {
		Weibo.posts.add(Weibo.signedIn() + ": " + status);
	}

	public void Repost(String id, String status, int isComment) throws WeiboException {
		Weibo.posts.add(Weibo.signedIn() + ": " + status + " //" + id);
	}
}
