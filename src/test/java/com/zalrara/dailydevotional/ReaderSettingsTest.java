/*
 * Tests the three reader settings in the options menu: day/night mode, font size and font. Each
 * setting is checked in three places: the value stored in MySPEdit, the content text, and where it
 * applies, the drawer. Menu items are chosen through MainActivityTest.pick, and each dialog is
 * fetched as the latest one shown.
 */
package com.zalrara.dailydevotional;

import static com.zalrara.dailydevotional.MainActivityTest.launch;
import static com.zalrara.dailydevotional.MainActivityTest.mainFragment;
import static com.zalrara.dailydevotional.MainActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

	@Before
	public void setUp() throws Exception {
		MainActivityTest.resetPreferences();
	}

	private static int background(View view) {
		// The cast assumes the view's background is a solid color drawable. Any other background
		// would throw here.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static TextView detailText(MainActivity activity) {
		return (TextView) mainFragment(activity).getView().findViewById(R.id.detailText);
	}

	@Test
	public void modelFlipsDayAndNightOnTextAndDrawerAndKeepsIt() {
		MainActivity activity = launch();
		int nightText = activity.getResources().getColor(R.color.night_text);
		// In night mode the fragment's background and the drawer's first child turn black. The
		// text, the setting label and the first list row take the night_text color.
		pick(activity, R.id.model);
		assertFalse(MySPEdit.getInstance(activity).getIsDayModel());
		assertEquals(nightText, detailText(activity).getCurrentTextColor());
		assertEquals(Color.BLACK, background(mainFragment(activity).getView()));
		View drawer = activity.findViewById(R.id.drawerLayout);
		assertEquals(Color.BLACK, background(((android.view.ViewGroup) drawer).getChildAt(0)));
		assertEquals(nightText, ((TextView) drawer.findViewById(R.id.setting)).getCurrentTextColor());
		ListView rows = (ListView) drawer.findViewById(R.id.listView);
		assertEquals(nightText, ((TextView) rows.getChildAt(0)).getCurrentTextColor());

		// The singleton is not reset inside this test, so the relaunched activity reads the stored
		// night mode and shows night text straight away.
		MainActivity again = launch();
		assertEquals(nightText, detailText(again).getCurrentTextColor());
		pick(again, R.id.model);
		// Flipping back restores the bg_color background and black text.
		assertEquals(again.getResources().getColor(R.color.bg_color),
				background(mainFragment(again).getView()));
		assertEquals(Color.BLACK, detailText(again).getCurrentTextColor());
	}

	@Test
	public void fontSizeDialogStoresPickedSizeAndRebuildsText() {
		MainActivity activity = launch();
		pick(activity, R.id.font_size);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Font size", ((TextView) dialog.findViewById(R.id.dlg_title)).getText().toString());
		ListView sizes = (ListView) dialog.findViewById(R.id.listView);
		assertEquals(12, sizes.getAdapter().getCount());
		// Row 3 stores size 20. For comparison, FontAdaptersTest finds that row 11 shows 36.
		shadowOf(sizes).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(20, MySPEdit.getInstance(activity).getFontSize());
		float density = activity.getResources().getDisplayMetrics().scaledDensity;
		// getTextSize returns pixels, which is the size in sp times scaledDensity.
		assertEquals(20 * density, detailText(activity).getTextSize(), 0.01);

		pick(activity, R.id.font_size);
		dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and stores nothing, so the size stays at 20.
		dialog.findViewById(R.id.cancelButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(20, MySPEdit.getInstance(activity).getFontSize());
	}

	@Test
	public void fontDialogSetsTypefaceOnTextAndDrawer() {
		MainActivity activity = launch();
		pick(activity, R.id.font);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Font", ((TextView) dialog.findViewById(R.id.dlg_title)).getText().toString());
		ListView fonts = (ListView) dialog.findViewById(R.id.listView);
		assertEquals(TypfaceUtils.FONTS.length, fonts.getAdapter().getCount());
		// Row 1 is "serif" in FONTS. The stored font position becomes 1, and the same typeface is
		// applied to both the content text and the drawer's setting label.
		shadowOf(fonts).performItemClick(1);
		assertFalse(dialog.isShowing());
		assertEquals(1, MySPEdit.getInstance(activity).getFontPosition());
		assertEquals(TypfaceUtils.getTypeface(activity, 1), detailText(activity).getTypeface());
		TextView setting = (TextView) activity.findViewById(R.id.setting);
		assertEquals(TypfaceUtils.getTypeface(activity, 1), setting.getTypeface());

		pick(activity, R.id.font);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancelButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, MySPEdit.getInstance(activity).getFontPosition());
	}
}
