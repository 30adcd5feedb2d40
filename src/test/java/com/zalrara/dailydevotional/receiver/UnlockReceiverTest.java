/*
 * Tests that UnlockReceiver posts a notice only while the marker file exists and at most once per
 * day. It keeps the day of the last notice as a yyMMdd int in MySPEdit.
 */
package com.zalrara.dailydevotional.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalrara.dailydevotional.MainActivityTest;
import com.zalrara.dailydevotional.data.MySPEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UnlockReceiverTest {
	private final Application application = RuntimeEnvironment.getApplication();
	private final File marker = new File(application.getFilesDir(), ".BubbleDailyNotificationState");

	@Before
	public void setUp() throws Exception {
		MainActivityTest.resetPreferences();
	}

	private int unlock() {
		// The receiver is called directly, so no broadcast delivery or looper idle is needed.
		new UnlockReceiver().onReceive(application, new Intent(Intent.ACTION_USER_PRESENT));
		NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		int posted = shadowOf(manager).size();
		// Every posted notice is cleared so that each unlock call counts only its own.
		manager.cancelAll();
		return posted;
	}

	@Test
	public void noticeOnlyWithMarkerAndOncePerDay() throws Exception {
		// Without the marker file no notice is posted.
		assertEquals(0, unlock());

		marker.createNewFile();
		assertEquals(1, unlock());
		int today = Integer.parseInt(new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date()));
		// After posting, the stored date equals today as a yyMMdd int, for example 261225 for Dec
		// 25 of a year ending in 26.
		assertEquals(today, MySPEdit.getInstance(application).getDailyNotificationDate());
		// A second unlock on the same day posts nothing.
		assertEquals(0, unlock());

		// The stored day is now an earlier one, as on the next day.
		MySPEdit.getInstance(application).setDailyNotificationDate(today - 1);
		// A stored value different from today's lets the notice post again.
		assertEquals(1, unlock());
	}
}
