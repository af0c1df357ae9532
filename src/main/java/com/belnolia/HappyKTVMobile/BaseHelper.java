/*
 * Static helpers that screens share: debug logging through Log.d, an alert with one OK button, and
 * a progress dialog that is shown before it is returned.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class BaseHelper {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * An alert with one OK button.
	 */
	public static void showDialog(Activity activity, String title, String msg, int iconId) {
		new AlertDialog.Builder(activity)
				.setIcon(iconId)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(R.string.Ensure, null)
				.show();
	}

	/**
	 * The dialog is already showing when it is returned, so callers keep the reference only to
	 * dismiss it later; cancelable decides whether back can close it.
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence msg,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
