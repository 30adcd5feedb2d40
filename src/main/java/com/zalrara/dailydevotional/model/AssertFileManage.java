package com.zalrara.dailydevotional.model;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the devotional texts from the assets: assets/<position>.json holds one JSON object keyed
 * by MMdd, whose values are the entries.
 */
public class AssertFileManage {

	/**
	 * Returns the entry of the given MMdd day as JSON text, or "" when the file or the day is
	 * missing.
	 */
	public static String getLocalStrings(Context context, int position, String date) {
		try {
			InputStream in = context.getAssets().open(position + ".json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONObject entry = new JSONObject(out.toString("UTF-8")).optJSONObject(date);
			return entry == null ? "" : entry.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
