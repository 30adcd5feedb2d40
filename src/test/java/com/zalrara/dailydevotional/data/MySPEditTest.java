/*
 * Tests MySPEdit's defaults and its persistence. The singleton is dropped between the write and
 * the read, so values that come back have been stored, not just held in memory.
 */
package com.zalrara.dailydevotional.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrara.dailydevotional.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySPEditTest {

	@Test
	public void defaultsUntilStoredThenStoredValues() throws Exception {
		MainActivityTest.resetPreferences();
		Context context = RuntimeEnvironment.getApplication();
		MySPEdit prefs = MySPEdit.getInstance(context);
		// The defaults are font size 18, font position 25 (outside FONTS, so the default
		// typeface), day mode on, and notification date 0.
		assertEquals(18, prefs.getFontSize());
		assertEquals(25, prefs.getFontPosition());
		assertTrue(prefs.getIsDayModel());
		assertEquals(0, prefs.getDailyNotificationDate());

		prefs.setFontSize(30);
		prefs.setFontPosition(2);
		prefs.setIsDayModel(false);
		prefs.setDailyNotificationDate(261216);
		// A new instance has to read back every value that was written before the reset.
		MainActivityTest.resetPreferences();
		MySPEdit reread = MySPEdit.getInstance(context);
		assertEquals(30, reread.getFontSize());
		assertEquals(2, reread.getFontPosition());
		assertFalse(reread.getIsDayModel());
		assertEquals(261216, reread.getDailyNotificationDate());
	}

	@Test
	public void opensPrivatelySoNewerPlatformsAcceptIt() throws Exception {
		MainActivityTest.resetPreferences();
		Context context = RuntimeEnvironment.getApplication();
		// From Android 7 (API 24) on, a world-writeable mode throws SecurityException.
		context.getApplicationInfo().targetSdkVersion = 24;
		assertEquals(18, MySPEdit.getInstance(context).getFontSize());
	}
}
