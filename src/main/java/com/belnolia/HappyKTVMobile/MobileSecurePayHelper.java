package com.belnolia.HappyKTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Checks that the payment plugin app is installed, and offers to install it from the app's asset.
 */
public class MobileSecurePayHelper {
	public static final String PLUGIN_PACKAGE = "com.alipay.android.app";
	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * True when the plugin is installed; otherwise offers the install and returns false.
	 */
	public boolean detectMobile_sp() {
		try {
			mContext.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			BaseHelper.log("MobileSecurePayHelper", "plugin not installed");
		}
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.confirm_install_hint)
				.setMessage(R.string.confirm_install)
				.setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						install();
					}
				})
				.setNegativeButton(R.string.Cancel, null)
				.show();
		return false;
	}

	/**
	 * Copies the plugin from the assets to a file that the package installer can read, and starts
	 * the installer on it.
	 */
	void install() {
		try {
			InputStream in = mContext.getAssets().open(PartnerConfig.ALIPAY_PLUGIN_NAME);
			OutputStream out = mContext.openFileOutput(PartnerConfig.ALIPAY_PLUGIN_NAME, Context.MODE_WORLD_READABLE);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(mContext.getFileStreamPath(PartnerConfig.ALIPAY_PLUGIN_NAME)),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
