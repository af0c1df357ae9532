package com.belnolia.HappyKTVMobile;

import org.json.JSONException;
import org.json.JSONObject;

public class Json {
	/**
	 * The values of keys, in order, in the JSON object that content holds; null for each when
	 * content is no JSON object, "" for a missing key.
	 */
	public String[] getJSON(String content, String[] keys) {
		String[] values = new String[keys.length];
		try {
			JSONObject object = new JSONObject(content);
			for (int i = 0; i < keys.length; ++i)
				values[i] = object.optString(keys[i]);
		} catch (JSONException e) {
			BaseHelper.log("Json", e.toString());
		}
		return values;
	}
}
