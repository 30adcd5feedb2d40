package com.zalrara.dailydevotional.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts offered are the platform's own families. A font position indexes FONTS.
 */
public class TypfaceUtils {

	public static final String[] FONTS = { "sans-serif", "serif", "monospace",
			"sans-serif-light", "sans-serif-condensed", "casual", "cursive" };

	/**
	 * A position outside FONTS, such as MySPEdit's default 25, gives the default typeface.
	 */
	public static Typeface getTypeface(Context context, int position) {
		if (position < 0 || position >= FONTS.length) {
			return Typeface.DEFAULT;
		}
		return Typeface.create(FONTS[position], Typeface.NORMAL);
	}
}
