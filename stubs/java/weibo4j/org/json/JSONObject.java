package weibo4j.org.json;

import org.json.JSONException;

/** Stand-in for the weibo SDK's JSON object: hands on to Android's org.json. */
public class JSONObject extends org.json.JSONObject {
	public JSONObject(String json) throws JSONException {
		super(json);
	}

	@Override
	public JSONObject getJSONObject(String name) throws JSONException {
		return new JSONObject(super.getJSONObject(name).toString());
	}
}
