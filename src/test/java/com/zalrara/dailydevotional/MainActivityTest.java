package com.zalrara.dailydevotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.zalrara.dailydevotional.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchListsDevotionalsAndShowsTheFirst() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		assertEquals(15, listView.getAdapter().getCount());
		assertEquals("Devotional 1", listView.getAdapter().getItem(0));
		MainFragment fragment = (MainFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.contentFrameLayout);
		assertTrue(fragment != null);
		assertEquals(0, fragment.getArguments().getInt("position"));
	}
}
