/*
 * Shared helpers and launch tests. Other test classes reuse resetPreferences, launch, mainFragment
 * and pick. The tests cover the drawer list, drawer row clicks and date picks. Expected text is
 * built by running TextViewUtil on the same asset entry, so the assertions follow the data files
 * rather than fixed strings.
 */
package com.zalrara.dailydevotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.fragment.MainFragment;
import com.zalrara.dailydevotional.model.AssertFileManage;
import com.zalrara.dailydevotional.utils.TextViewUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** MySPEdit keeps its first context for the process; each test starts as a new process. */
	public static void resetPreferences() throws Exception {
		// Sets the private static singleton field to null through reflection. The next getInstance
		// then builds a new instance with the current test's context.
		Field instance = MySPEdit.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		resetPreferences();
	}

	static MainActivity launch() {
		// setupActivity runs create, start and resume; the idle then runs the queued fragment
		// commits.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static MainFragment mainFragment(MainActivity activity) {
		// The lookup is by container id, so it returns whichever fragment initMainFragment placed
		// last.
		return (MainFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.contentFrameLayout);
	}

	/** Picks an item of the inflated options menu, as a user would. */
	static void pick(MainActivity activity, int itemId) {
		// Calls onMenuItemSelected with the options-panel feature and the real inflated item, the
		// same path the framework takes when a user picks an item.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
				shadowOf(activity).getOptionsMenu().findItem(itemId));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String shownText(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.detailText)).getText().toString();
	}

	/** What TextViewUtil renders for one devotional's day, with an optional date label. */
	static String rendered(MainActivity activity, int position, String mmdd, String label) {
		TextView expected = new TextView(activity);
		// Font size 18 matches MySPEdit's default, so the result equals what a freshly launched
		// activity shows.
		TextViewUtil.setTextViewText(expected,
				AssertFileManage.getLocalStrings(activity, position, mmdd), 18, 0, position, label);
		return expected.getText().toString();
	}

	@Test
	public void launchListsDevotionalsAndShowsTodaysEntryOfTheFirst() {
		MainActivity activity = launch();
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		// There are 15 devotionals, positions 0 to 14. AssertFileManageTest shows that 15.json
		// does not exist.
		assertEquals(15, listView.getAdapter().getCount());
		assertEquals("Devotional 1", listView.getAdapter().getItem(0));
		assertEquals(0, mainFragment(activity).getArguments().getInt("position"));
		// A day that the data lacks leaves the text empty.
		String today = new SimpleDateFormat("MMdd", Locale.getDefault()).format(new Date());
		assertEquals(rendered(activity, 0, today, null), shownText(activity));
		assertTrue(activity.findViewById(R.id.scrollView).getHeight() > 0);
	}

	@Test
	public void drawerRowOpensThatDevotional() {
		MainActivity activity = launch();
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		// Each click travels through the drawer handler's what 0 message, which replaces the
		// content fragment with that row's position.
		for (int row : new int[] { 1, 2, 4, 9, 14 }) {
			shadowOf(listView).performItemClick(row);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(row, mainFragment(activity).getArguments().getInt("position"));
			// Calendar months start at 0, so JANUARY with day 1 gives the key "0101" and the label
			// "Jan 01".
			mainFragment(activity).onDateSet(null, 2026, Calendar.JANUARY, 1);
			assertEquals(rendered(activity, row, "0101", "Jan 01"), shownText(activity));
		}
	}

	@Test
	public void dateSetShowsThatDaysEntryOfTheDevotionalInView() {
		MainActivity activity = launch();
		mainFragment(activity).onDateSet(null, 2026, Calendar.DECEMBER, 25);
		String text = shownText(activity);
		assertTrue(text, text.startsWith("Dec 25\n\nA Saviour Is Born\n\n"));
		assertEquals(rendered(activity, 0, "1225", "Dec 25"), text);

		activity.initMainFragment(3);
		shadowOf(Looper.getMainLooper()).idle();
		mainFragment(activity).onDateSet(null, 2026, Calendar.DECEMBER, 25);
		// Position 3's text starts with its title, not with "Dec 25", because type 3 shows no date
		// line.
		assertTrue(shownText(activity).startsWith("Unto Us a Child Is Born\n\n"));
	}
}
