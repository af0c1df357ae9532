/*
 * A worker thread that posts fields with HttpPostRequest and turns the JSON array named jsonName
 * in the reply into one map per element, keeping only the jsonKey fields. It then calls the
 * listener with 82. All setters must run before start. The progress dialog is shown as soon as the
 * thread is built and is dismissed when run ends.
 */
package com.belnolia.HappyKTVMobile;

import android.app.ProgressDialog;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posts keys and values to a url and reads the array under jsonName into list, one map an
 * element; then tells the listener that the data arrived (82).
 */
public class HttpThread extends Thread {
	ProgressDialog mProgressDialog;
	MyListener mListener;
	String url;
	String[] key;
	String[] value;
	String jsonName;
	String[] jsonKey;
	public ArrayList<HashMap<String, Object>> list;

	public HttpThread(Context context, ProgressDialog progressDialog, MyListener listener) {
		mProgressDialog = progressDialog;
		mListener = listener;
		mProgressDialog.show();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKey(String[] key) {
		this.key = key;
	}

	public void setValue(String[] value) {
		this.value = value;
	}

	public void setJsonName(String jsonName) {
		this.jsonName = jsonName;
	}

	public void setJsonKey(String[] jsonKey) {
		this.jsonKey = jsonKey;
	}

	@Override
	public void run() {
		HttpPostRequest post = new HttpPostRequest();
		if (post.requestHttp(url, key, value) == 1) {
			try {
				JSONArray array = new JSONObject(post.getWebContext()).getJSONArray(jsonName);
				ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < array.length(); ++i) {
					JSONObject element = array.getJSONObject(i);
					HashMap<String, Object> item = new HashMap<String, Object>();
					for (String k : jsonKey)
						item.put(k, element.opt(k));
					items.add(item);
				}
				// list is assigned only after every element has parsed, so on any failure it keeps
				// its earlier value, which is null on a new thread; the listener still gets 82 and
				// must check list.
				list = items;
			} catch (Exception e) {
				BaseHelper.log("HttpThread", e.toString());
			}
		}
		mProgressDialog.dismiss();
		mListener.ControlUART(82);
	}
}
