package weibo4j.model;

/** Stand-in (see weibo4j.Weibo): a failed call. */
public class WeiboException extends Exception {
	public WeiboException(String msg) {
		super(msg);
	}
}
