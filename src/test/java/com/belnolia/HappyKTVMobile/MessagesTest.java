/*
 * Drives AlarmReceiver through the alarm that the launcher schedules. Each alarm call queues
 * messages for this device on the server, fires the alarm's PendingIntent and returns the first
 * notification posted. The test checks flags and target for both msgShowFlag values, and checks
 * that MsgActivity lists kept messages newest first.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagesTest extends AppTest {
	Application app = RuntimeEnvironment.getApplication();
	NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Queues messages for this device, fires the alarm and returns the notification it posts, or null. */
	Notification alarm(String... messages) throws Exception {
		server.messages.put(HappyKTVMActivity.Uid, new JSONArray(messages));
		// Clearing first means a returned notification came from this alarm, and null means none
		// was posted.
		nm.cancelAll();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// peekNextScheduledAlarm leaves the alarm scheduled, so each call can fire the same one
		// again.
		shadowOf(am).peekNextScheduledAlarm().operation.send();
		idle();
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	static String target(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void alarmFetchesMessagesAndNotifies() throws Exception {
		AlarmReceiver.msgShowFlag = 0;
		start();
		Notification broadcast = alarm("K客们 周末K歌大赛开始啦");
		assertTrue((broadcast.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(HappyKTVMActivity.class.getName(), target(broadcast));

		Notification personal = alarm("你的好友给你送了鲜花");
		Intent open = shadowOf(personal.contentIntent).getSavedIntent();
		assertEquals(MsgActivity.class.getName(), target(personal));
		ListView list = Robolectric.buildActivity(MsgActivity.class, open).setup().get().getListView();
		// Row 0 holds the later message because MsgActivity reverses the kept order.
		assertEquals("你的好友给你送了鲜花", list.getAdapter().getItem(0));
		assertEquals("K客们 周末K歌大赛开始啦", list.getAdapter().getItem(1));

		// With no queued message the receiver keeps nothing and posts nothing.
		assertEquals(null, alarm());

		AlarmReceiver.msgShowFlag = 1;
		Notification secretary = alarm("K客们 新歌上架");
		AlarmReceiver.msgShowFlag = 0;
		assertTrue((secretary.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals(MsgActivity.class.getName(), target(secretary));
	}
}
