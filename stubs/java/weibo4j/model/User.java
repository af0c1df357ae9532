package weibo4j.model;

import java.net.MalformedURLException;
import java.net.URL;

/** Stand-in (see weibo4j.Weibo): a weibo user's profile. */
public class User {
	private String id;
	private String screenName;
	private int province;
	private int city;
	private String gender;
	private String profileImageUrl;

	/**
	 * Takes each field directly, whereas the SDK's User is built from the service's JSON.
	 */
	public User(String id, String screenName, int province, int city, String gender, String profileImageUrl) {
		this.id = id;
		this.screenName = screenName;
		this.province = province;
		this.city = city;
		this.gender = gender;
		this.profileImageUrl = profileImageUrl;
	}

	public String getId() {
		return id;
	}

	public String getScreenName() {
		return screenName;
	}

	public int getProvince() {
		return province;
	}

	public int getCity() {
		return city;
	}

	public String getGender() {
		return gender;
	}

	public URL getProfileImageURL() {
		try {
			return profileImageUrl == null ? null : new URL(profileImageUrl);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "User[id=" + id + ", screenName=" + screenName + "]";
	}
}
