/*
 * Tests the share and rate menu items, the ad banner's survival through lifecycle changes, and the
 * start of SettingsActivity. Share and rate are checked through the intents the activity records
 * as started.
 */
package com.zalrara.dailydevotional;

import static com.zalrara.dailydevotional.MainActivityTest.launch;
import static com.zalrara.dailydevotional.MainActivityTest.mainFragment;
import static com.zalrara.dailydevotional.MainActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.zalrara.dailydevotional.fragment.MainFragment;
import com.zalrara.dailydevotional.model.AssertFileManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShareRateAdSettingsTest {

	@Before
	public void setUp() throws Exception {
		MainActivityTest.resetPreferences();
	}

	@Test
	public void shareSendsTheLoadedTextThroughAChooser() {
		MainActivity activity = launch();
		// Loading Dec 25 of devotional 0 sets the text that share sends.
		mainFragment(activity).onDateSet(null, 2026, Calendar.DECEMBER, 25);
		pick(activity, R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the raw entry JSON from AssertFileManage, which is also the value
		// held in MainFragment.article.
		assertEquals(AssertFileManage.getLocalStrings(activity, 0, "1225"), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(MainFragment.article, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePageAndGoesOnWithoutAStore() {
		MainActivity activity = launch();
		pick(activity, R.id.rate_us);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The store URI carries the app's package name as its id.
		assertEquals("market://details?id=com.zalrara.dailydevotional", view.getDataString());

		// With activity checks on, starting an intent that no activity resolves throws
		// ActivityNotFoundException. The rate handler must catch it, because the test only passes
		// if nothing escapes and the activity keeps running.
		shadowOf(activity.getApplication()).checkActivities(true);
		pick(activity, R.id.rate_us);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void adBannerFollowsTheFragmentThroughPauseResumeAndDestroy() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		// The test passes as long as none of these lifecycle steps throws with the ad view in
		// place.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void settingsActivityStarts() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertFalse(settings.isFinishing());
	}
}
