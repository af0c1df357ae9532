/*
 * Callbacks that pass an int code or ask the host to finish its activity.
 */
package com.belnolia.HappyKTVMobile;

public interface MyListener {

	public void ControlUART(int what);
	public void FinishActivity();
}
