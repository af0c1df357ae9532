package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the remote interface of the payment plugin's pay service (the plugin app is the
 * payment provider's and can't be had here). Local binders only.
 */
public interface IAlixPay extends IInterface {
	String Pay(String orderInfo) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {
		public Stub() {
			attachInterface(this, IAlixPay.class.getName());
		}

		public static IAlixPay asInterface(IBinder binder) {
			return (IAlixPay) binder.queryLocalInterface(IAlixPay.class.getName());
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
