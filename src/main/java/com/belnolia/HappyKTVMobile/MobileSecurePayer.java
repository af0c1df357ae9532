package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alipay.android.app.IAlixPay;

/**
 * Pays an order through the payment plugin's service.
 */
public class MobileSecurePayer {
	/**
	 * Binds the plugin's pay service, pays orderInfo on a worker thread and sends the result
	 * string to handler as Message(what, result). Returns whether the bind started.
	 */
	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		final Context context = activity.getApplicationContext();
		Intent intent = new Intent(IAlixPay.class.getName());
		intent.setPackage(MobileSecurePayHelper.PLUGIN_PACKAGE);
		return context.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				final IAlixPay alixPay = IAlixPay.Stub.asInterface(service);
				final ServiceConnection connection = this;
				new Thread() {
					public void run() {
						String result;
						try {
							result = alixPay.Pay(orderInfo);
						} catch (Exception e) {
							result = e.toString();
						}
						context.unbindService(connection);
						handler.sendMessage(Message.obtain(handler, what, result));
					}
				}.start();
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}
}
