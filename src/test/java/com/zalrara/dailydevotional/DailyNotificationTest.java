/*
 * Checks the daily-notice chain end to end. A file in the app's files dir acts as the on/off
 * state. The drawer switch row creates or deletes that file, swaps the switch image, and starts or
 * stops DailyService. The service listens for unlock broadcasts until it is destroyed, and
 * UnlockReceiver posts a notice that opens MainActivity. Each test first resets the MySPEdit
 * singleton.
 */
package com.zalrara.dailydevotional;

import static com.zalrara.dailydevotional.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalrara.dailydevotional.receiver.UnlockReceiver;
import com.zalrara.dailydevotional.service.DailyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
	private final Application application = RuntimeEnvironment.getApplication();
	private final File marker = new File(application.getFilesDir(), ".BubbleDailyNotificationState");

	@Before
	public void setUp() throws Exception {
		MainActivityTest.resetPreferences();
	}

	/**
	 * Returns the drawable resource id that the switch image's background was built from, which
	 * tells the open and close images apart.
	 */
	private static int image(MainActivity activity) {
		return shadowOf(activity.findViewById(R.id.dailyImage).getBackground()).getCreatedFromResId();
	}

	@Test
	public void drawerSwitchTogglesMarkerImageAndService() {
		MainActivity activity = launch();
		ShadowApplication shadowApp = shadowOf(application);
		assertEquals(R.drawable.close, image(activity));
		View row = activity.findViewById(R.id.dailyNotifyLayout);

		// The first click turns the switch on: it creates the marker, shows the open image, and
		// starts the service.
		row.performClick();
		assertTrue(marker.exists());
		assertEquals(R.drawable.open, image(activity));
		Intent started = shadowApp.getNextStartedService();
		assertEquals(DailyService.class.getName(), started.getComponent().getClassName());

		shadowApp.clearStartedServices();
		// A fresh launch reads the state from the marker file, not from the old activity. It
		// therefore shows the open image and starts the service again.
		MainActivity reopened = launch();
		assertEquals(R.drawable.open, image(reopened));
		assertEquals(DailyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		// The second click turns the switch off: it deletes the marker, shows the close image, and
		// stops the service.
		reopened.findViewById(R.id.dailyNotifyLayout).performClick();
		assertFalse(marker.exists());
		assertEquals(R.drawable.close, image(reopened));
		assertEquals(DailyService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void serviceListensForUnlockUntilDestroyed() throws Exception {
		marker.createNewFile();
		NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		ServiceController<DailyService> service = Robolectric.buildService(DailyService.class).create();
		// The broadcast is delivered only after the main looper runs. That is why the test idles
		// before counting notices.
		application.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(manager).size());

		service.destroy();
		// No receiver for the unlock action is left after destroy, which shows the service
		// unregisters itself.
		assertTrue(shadowOf(application).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).isEmpty());
	}

	@Test
	public void unlockPostsNoticeThatOpensMainActivity() throws Exception {
		marker.createNewFile();
		new UnlockReceiver().onReceive(application,
				new Intent(Intent.ACTION_USER_PRESENT));
		NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Daily Devotional", shadowOf(notification).getContentTitle().toString());
		assertEquals("Today's devotional is ready to read.", shadowOf(notification).getContentText().toString());
		// The auto-cancel flag comes from setAutoCancel(true), so a tap clears the notice.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
	}
}
