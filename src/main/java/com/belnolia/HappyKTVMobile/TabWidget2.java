/*
 * Shows the tabwidget_2 layout with the shared tab bar, its own button disabled; the launcher sets
 * Uid.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.os.Bundle;

public class TabWidget2 extends Activity {
	static String Uid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabwidget_2);
		MUtils.updateButtonBar(this, R.id.tab2);
	}
}
