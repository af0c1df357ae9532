/*
 * Static helpers that post a status-bar notification and schedule a repeating wake-up broadcast to
 * AlarmReceiver. AlarmReceiver.msgShowFlag chooses the ticker, the title, the clear behaviour and,
 * with the content text, the activity opened on tap.
 */
package com.belnolia.HappyKTVMobile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotifyUtil 
{
	public static void addAppNotify(Context context,String showContent) {
		NotificationManager notificationManager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		
		Notification notification = new Notification();
		
		notification.icon = R.drawable.ic_launcher;
		
		// A flag of 1 keeps the notification until the app removes it, and any other value lets a
		// tap dismiss it.
		if(AlarmReceiver.msgShowFlag==1)
		{
			notification.tickerText = "K客小秘书";
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		else
		{
			notification.tickerText = "您有新的K客消息";
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		PendingIntent contentIntent;
		// This prefix opens the main activity only when the flag is not 1, and every other case
		// opens MsgActivity.
		if(showContent.startsWith("K客们"))
		{
			if(AlarmReceiver.msgShowFlag==1)
				contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, com.belnolia.HappyKTVMobile.MsgActivity.class),  0);
			else
				contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, com.belnolia.HappyKTVMobile.HappyKTVMActivity.class),  0);
		}
		else{
			contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, com.belnolia.HappyKTVMobile.MsgActivity.class),  0);
		}
		if(AlarmReceiver.msgShowFlag==1)
			notification.setLatestEventInfo(context, "K客小秘书", showContent, contentIntent);
		else
			notification.setLatestEventInfo(context, "K客消息", showContent, contentIntent);

		// The fixed id R.layout.main makes each call replace the previous notification instead of
		// adding another.
		notificationManager.notify(R.layout.main, notification);
	 }
	
	public static void setAlarmTime(Context context,long triggerAtTime){
		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context,AlarmReceiver.class);
		// FLAG_CANCEL_CURRENT drops any earlier pending broadcast, so calling again reschedules
		// one alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,  intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		// 300000 ms is five minutes between repeats, and the first fires at triggerAtTime in
		// wall-clock milliseconds, waking the device.
		long subInterval = 300000;
		am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, subInterval, sender);
		
	}
	

 }
