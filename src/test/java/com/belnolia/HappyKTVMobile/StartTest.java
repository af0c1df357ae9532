/*
 * Checks the app's start-up, the register screen's buttons and the shop's tab bar under
 * Robolectric, using the start, touch and next helpers from AppTest.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

public class StartTest extends AppTest {
	@Test
	public void startSetsUpTheAppAndOpensTheRegisterScreen() throws Exception {
		TabWidget5 register = start();
		assertTrue(register.findViewById(R.id.Button_Jump1).isShown());
		// Starting the app must create the Android folder under FolderPath, copy the main
		// activity's Uid into tab5 and tab2, and set weiboID to "0".
		assertTrue(new File(HappyKTVMActivity.FolderPath, "Android").isDirectory());
		assertEquals(HappyKTVMActivity.Uid, TabWidget5.Uid);
		assertEquals(HappyKTVMActivity.Uid, TabWidget2.Uid);
		assertEquals("0", HappyKTVMActivity.weiboID);

		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The repeating alarm fires every 300000 ms (five minutes), and its PendingIntent must
		// target AlarmReceiver.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(300000, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void registerButtonsOpenTab2AndTab6() throws Exception {
		TabWidget5 register = start();
		((EditText) register.findViewById(R.id.editText_TuiJian1)).setText("4x");
		// A referral text that is not a number, here "4x", must not block the move to tab2.
		touch(register.findViewById(R.id.Button_51Kara1));
		assertTrue(next(register) instanceof TabWidget2);
		((EditText) register.findViewById(R.id.editText_TuiJian1)).setText(" 42 ");
		// Surrounding spaces are dropped before parsing, so " 42 " is stored as 42.
		touch(register.findViewById(R.id.Button_51Kara1));
		assertEquals(42, TabWidget5.IDTuiJian);
		assertTrue(next(register) instanceof TabWidget2);

		touch(register.findViewById(R.id.Button_Sina2));
		assertTrue(next(register) instanceof TabWidget6);
	}

	@Test
	public void buttonBarSwitchesTabs() throws Exception {
		// Started with ACTION_VIEW, the shop builds its full screen. Each tab button must then
		// start its own screen with the same action, in the order tab1, tab2, tab6.
		Activity tab3 = Robolectric.buildActivity(TabWidget3.class, new Intent(Intent.ACTION_VIEW)).setup().get();
		Class<?>[] screens = { TabWidget1.class, TabWidget2.class, TabWidget6.class };
		int[] tabs = { R.id.tab1, R.id.tab2, R.id.tab6 };
		for (int i = 0; i < tabs.length; ++i) {
			tab3.findViewById(tabs[i]).performClick();
			Intent intent = shadowOf(tab3).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
		}
		// The button for the current tab is disabled.
		assertTrue(!tab3.findViewById(R.id.tab3).isEnabled());

		// Started with ACTION_MAIN, the shop screen has no product list but still shows the tab
		// bar.
		Activity main = Robolectric.buildActivity(TabWidget3.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		assertNull(main.findViewById(R.id.ProductListView));
		assertTrue(main.findViewById(R.id.tab1).isShown());
	}
}
