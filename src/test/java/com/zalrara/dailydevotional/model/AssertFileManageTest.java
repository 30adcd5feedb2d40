/*
 * Tests the asset reader on a real entry, a missing day and a missing file.
 */
package com.zalrara.dailydevotional.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssertFileManageTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void givesTheDaysEntryOrEmptyForAMissingDayOrFile() throws Exception {
		JSONObject entry = new JSONObject(AssertFileManage.getLocalStrings(context, 14, "1225"));
		assertEquals("Morning: The Light Has Come", entry.getJSONObject("morning").getString("title"));
		// "0230" has no entry, so the result is "". A missing file such as 15.json throws inside
		// the reader, which is caught and also gives "".
		assertEquals("", AssertFileManage.getLocalStrings(context, 0, "0230"));
		assertEquals("", AssertFileManage.getLocalStrings(context, 15, "0101"));
	}
}
