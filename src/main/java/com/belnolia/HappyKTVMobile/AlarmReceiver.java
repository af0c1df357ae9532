package com.belnolia.HappyKTVMobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fired by the alarm that NotifyUtil.setAlarmTime sets: fetches this device's new message from the
 * server, keeps it for MsgActivity and shows it as a notification.
 */
public class AlarmReceiver extends BroadcastReceiver {
	/** 1: message notifications can't be cleared and open MsgActivity. */
	public static int msgShowFlag = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		HttpPostRequest post = new HttpPostRequest();
		String[] key = { "uuid" };
		String[] value = { Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) };
		if (post.requestHttp("http://" + MUtils.IP51karaM + "/app/getmsg.php", key, value) == 1) {
			String msg = new Json().getJSON(post.getWebContext(), new String[] { "msg" })[0];
			if (msg != null && msg.length() > 0) {
				SharedPreferences prefs = context.getSharedPreferences("messages", Context.MODE_PRIVATE);
				prefs.edit().putString("list", getMessages(context).put(msg).toString()).commit();
				NotifyUtil.addAppNotify(context, msg);
			}
		}
	}

	/**
	 * The kept messages, oldest first.
	 */
	static JSONArray getMessages(Context context) {
		try {
			return new JSONArray(context.getSharedPreferences("messages", Context.MODE_PRIVATE).getString("list", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
