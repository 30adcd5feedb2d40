/*
 * Tests font lookup in TypfaceUtils and the two adapters that build the font dialog rows. Each
 * adapter row is built with no parent and no recycled view, and its text, size and typeface are
 * read back.
 */
package com.zalrara.dailydevotional.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zalrara.dailydevotional.MainActivityTest;
import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontAdaptersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		MainActivityTest.resetPreferences();
	}

	@Test
	public void typefaceForListedPositionAndDefaultOutsideTheList() {
		assertEquals(Typeface.create("serif", Typeface.NORMAL), TypfaceUtils.getTypeface(context, 1));
		// Position 25, MySPEdit's default, lies outside the seven FONTS entries, so it falls back
		// to the default typeface.
		assertEquals(Typeface.DEFAULT, TypfaceUtils.getTypeface(context, 25));
	}

	@Test
	public void sizeRowsShowTheirSizeInTheStoredFont() {
		// Position 2 is "monospace". FontSizeAdapter draws every size row in the stored font
		// rather than in the row's own value.
		MySPEdit.getInstance(context).setFontPosition(2);
		FontSizeAdapter adapter = new FontSizeAdapter(context);
		TextView row = (TextView) adapter.getView(11, null, null);
		assertEquals("Font：36", row.getText().toString());
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		// Row 11 is shown at 36 sp, which becomes 36 times scaledDensity in pixels.
		assertEquals(36 * density, row.getTextSize(), 0.01);
		assertEquals(TypfaceUtils.getTypeface(context, 2), row.getTypeface());
	}

	@Test
	public void fontRowsShowEachFontInItsOwnTypeface() {
		FontAdapter adapter = new FontAdapter(context);
		// Each font row shows the font's name drawn in that font.
		for (int position = 0; position < adapter.getCount(); position++) {
			TextView row = (TextView) adapter.getView(position, null, null);
			assertEquals(TypfaceUtils.FONTS[position], row.getText().toString());
			assertEquals(TypfaceUtils.getTypeface(context, position), row.getTypeface());
		}
	}
}
