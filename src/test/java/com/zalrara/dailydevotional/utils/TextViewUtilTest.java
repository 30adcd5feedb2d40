/*
 * Tests how TextViewUtil turns one entry's JSON into display text for each devotional type. The
 * type decides four things: whether a date line comes first, whether verses come as one object or
 * a list, whether morning and evening parts get headings, and whether a prayer is shown raw or as
 * HTML. An unknown type clears the text.
 */
package com.zalrara.dailydevotional.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextViewUtilTest {
	/**
	 * This holds two verses, each rendered as "default - ref", joined by a blank line.
	 */
	private static final String VERSES = "\"verses\":[{\"default\":\"A\",\"ref\":\"r1\"},{\"default\":\"B\",\"ref\":\"r2\"}]";

	private TextView render(String json, int type, String date) {
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		TextViewUtil.setTextViewText(view, json, 18, 0, type, date);
		return view;
	}

	/**
	 * Finds a bold StyleSpan that covers the heading's first occurrence and starts at or before
	 * it.
	 */
	private boolean isBold(TextView view, String heading) {
		Spanned text = (Spanned) view.getText();
		int start = text.toString().indexOf(heading);
		for (StyleSpan span : text.getSpans(start, start + heading.length(), StyleSpan.class)) {
			if (span.getStyle() == Typeface.BOLD && text.getSpanStart(span) <= start) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void dateLineIsGivenLabelOrTodayAndOnlyForDatedTypes() {
		String single = "{\"title\":\"T\",\"verse\":{\"default\":\"V\",\"ref\":\"R\"},\"content\":\"C\"}";
		// A given label becomes the date line, followed by the title, the verse and the content,
		// each separated by a blank line.
		assertEquals("Dec 25\n\nT\n\nV - R\n\nC", render(single, 0, "Dec 25").getText().toString());
		String today = new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(new Date());
		// With no label, type 13 uses today's date as "MMM dd" in English.
		assertTrue(render(single, 13, null).getText().toString().startsWith(today + "\n\nT"));
		// Type 3 shows no date line.
		assertEquals("T\n\nA - r1\n\nB - r2\n\nC",
				render("{\"title\":\"T\"," + VERSES + ",\"content\":\"C\"}", 3, "Dec 25").getText().toString());
	}

	@Test
	public void versesJoinWithBlankLineAndTitlesAreBoldHeadings() {
		TextView view = render("{\"title\":\"T\"," + VERSES + ",\"content\":\"C\"}", 11, "L");
		// For type 11 each verse in the list gets its own line, and the title is bold.
		assertEquals("L\n\nT\n\nA - r1\n\nB - r2\n\nC", view.getText().toString());
		assertTrue(isBold(view, "T"));
		assertTrue(isBold(render("{\"title\":\"T\"," + VERSES + "}", 3, null), "T"));
	}

	@Test
	public void morningAndEveningPartsHaveTheirHeadings() {
		String part = "{\"default\":{\"verse\":\"V\",\"content\":\"<p>C</p>\"},\"ref\":{\"verse\":\"R\"}}";
		TextView view = render("{\"title\":\"T\",\"morning\":" + part + ",\"evening\":" + part + "}", 1, "L");
		// Type 1 shows no date line even though a label is given. It adds bold "Morning" and
		// "Evening" headings, strips HTML from the content, and ends each part with a blank line.
		assertEquals("T\n\nMorning\n\nV - R\n\nC\n\nEvening\n\nV - R\n\nC\n\n", view.getText().toString());
		assertTrue(isBold(view, "Evening"));

		String half = "{\"title\":\"H\"," + VERSES + ",\"content\":\"<p>C</p>\"}";
		// Type 14 shows the date line but no part headings. Each half repeats its own title,
		// verses and content.
		assertEquals("L\n\nH\n\nA - r1\n\nB - r2\n\nC\n\nH\n\nA - r1\n\nB - r2\n\nC\n\n",
				render("{\"morning\":" + half + ",\"evening\":" + half + "}", 14, "L").getText().toString());
	}

	@Test
	public void prayerFollowsItsHeadingAsStoredOrAsHtml() {
		String poems = "\"content\":[{\"poem\":\"P1\",\"author\":\"A1\"},{\"poem\":\"P2\",\"author\":\"A2\"}]";
		TextView poem = render("{\"title\":\"T\",\"verse\":{\"default\":\"V\",\"ref\":\"R\"}," + poems
				+ ",\"prayer\":\"<b>Amen</b>\"}", 4, null);
		// In type 4 each poem is followed by an indented author line, and the prayer keeps its
		// tags as literal text under a bold "Prayer" heading.
		assertEquals("T\n\nV - R\n\nP1\n    -- A1\n\nP2\n    -- A2\n\nPrayer\n\n<b>Amen</b>", poem.getText().toString());
		assertTrue(isBold(poem, "Prayer"));
		// Type 9 renders the prayer as HTML, so the tags disappear and only "Amen" remains.
		assertEquals("L\n\nT\n\nA - r1\n\nB - r2\n\nC\n\nPrayer\n\nAmen",
				render("{\"title\":\"T\"," + VERSES + ",\"content\":\"<p>C</p>\",\"prayer\":\"<b>Amen</b>\"}", 9, "L")
						.getText().toString());
	}

	@Test
	public void badEntryKeepsTheTextAndUnknownTypeClearsIt() {
		TextView view = render("{\"title\":\"T\",\"verse\":{}}", 0, "L");
		// An empty JSON string fails to parse and leaves the earlier text in place. That text came
		// from an entry whose verse has no fields, which still produced a dash line.
		TextViewUtil.setTextViewText(view, "", 18, 0, 0, "L");
		assertEquals("L\n\nT\n\n- \n\n", view.getText().toString());
		// Type 15 matches no known type, so the text is cleared.
		TextViewUtil.setTextViewText(view, "{\"title\":\"T\"}", 18, 0, 15, "L");
		assertEquals("", view.getText().toString());
	}
}
