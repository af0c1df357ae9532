package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class MUtils {
	public static final String IP51karaM = "m.singalong.example";

	private static final int[] TAB_IDS = { R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab6 };
	private static final Class<?>[] TAB_SCREENS = { TabWidget1.class, TabWidget2.class, TabWidget3.class, TabWidget6.class };

	/**
	 * Opens the screen of a tab. The action is not MAIN: TabWidget3 shows its content only then.
	 */
	public static void activateTab(Activity activity, int tabId) {
		for (int i = 0; i < TAB_IDS.length; ++i) {
			if (TAB_IDS[i] == tabId) {
				Intent intent = new Intent(activity, TAB_SCREENS[i]);
				intent.setAction(Intent.ACTION_VIEW);
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Wires the bar's tab buttons to activateTab; the current tab's button is disabled.
	 */
	public static void updateButtonBar(final Activity activity, int currentTabId) {
		for (final int tabId : TAB_IDS) {
			View button = activity.findViewById(tabId);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activateTab(activity, tabId);
				}
			});
			button.setEnabled(tabId != currentTabId);
		}
	}
}
