/*
 * Runs once at launch to fill static fields that other screens read: the storage folders, the
 * device's Android ID, the last network location and the Wi-Fi address. It then schedules the
 * message alarm for the current time, opens TabWidget5 and finishes itself, so back does not
 * return here.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * The launcher: sets up the app's shared state and the message alarm, then opens the register
 * screen.
 */
public class HappyKTVMActivity extends Activity {
	public static String HappyKTVFilePath = "";
	public static String FolderPath = "";
	public static String Uid = "";
	public static double m_la = 0;
	public static double m_lo = 0;
	public static String wifiIp = "";
	public static String weiboID = "0";
	public static String QQweiboID = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FolderPath = Environment.getExternalStorageDirectory().getPath();
		new File(FolderPath, "Android").mkdirs();
		HappyKTVFilePath = FolderPath + "/HappyKTV";
		new File(HappyKTVFilePath).mkdirs();

		Uid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		TabWidget5.Uid = Uid;
		TabWidget2.Uid = Uid;

		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// Without a last known fix the coordinates stay 0, and RegisterTest expects 0.0,0.0 in the
		// account record.
		if (location != null) {
			m_la = location.getLatitude();
			m_lo = location.getLongitude();
		}

		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wm.getConnectionInfo().getIpAddress();
		wifiIp = String.format("%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);

		NotifyUtil.setAlarmTime(this, System.currentTimeMillis());

		startActivity(new Intent(this, TabWidget5.class));
		finish();
	}
}
