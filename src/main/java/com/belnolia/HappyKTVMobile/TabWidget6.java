/*
 * Shows the tabwidget_6 layout with the shared tab bar, whose tab6 button is disabled.
 */
package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.os.Bundle;

public class TabWidget6 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabwidget_6);
		MUtils.updateButtonBar(this, R.id.tab6);
	}
}
