/*
 * Posts the daily notice with the app name as title, a hint as text, and a tap intent that opens
 * MainActivity. The notice is then handed to the notification manager. Because the id is fixed, a
 * later post replaces the earlier notice instead of stacking beside it.
 */
package com.zalrara.dailydevotional.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalrara.dailydevotional.MainActivity;
import com.zalrara.dailydevotional.R;

/**
 * The once-a-day notice. Tapping it opens MainActivity and clears it.
 */
public class MyNotification {
	private static final int NOTIFICATION_ID = 1;
	private Context context;

	public MyNotification(Context context) {
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public void notif() {
		// DailyNotificationTest reads this intent back as the notice's content intent and checks
		// that it targets MainActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.daily_notify_hint))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
