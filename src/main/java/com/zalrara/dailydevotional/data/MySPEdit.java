/*
 * Process-wide wrapper over one private SharedPreferences file, with typed getters and setters for
 * display and notification settings. Every setter commits synchronously through a single shared
 * Editor, so the value is on disk when the call returns. Getters supply defaults when a key is
 * absent.
 */
package com.zalrara.dailydevotional.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class MySPEdit {

	private static MySPEdit _instance = null;
	private SharedPreferences sPreferences;
	private SharedPreferences.Editor editor;

	@SuppressLint("CommitPrefEdits")
	private MySPEdit(Context context) {
		this.sPreferences = context.getSharedPreferences(
				"MySharedPreferencesEdit", Context.MODE_PRIVATE);
		this.editor = sPreferences.edit();
	}

	/**
	 * Lazily builds the one instance from the first context given; contexts passed on later calls
	 * are ignored.
	 */
	public static MySPEdit getInstance(Context ct) {
		if (_instance == null) {
			_instance = new MySPEdit(ct);
		}
		return _instance;
	}

	public boolean getIsFirstUse() {
		return sPreferences.getBoolean("IsFirstUse", true);
	}

	public void setIsFirstUse(boolean IsFirstUse) {
		this.editor.putBoolean("IsFirstUse", IsFirstUse).commit();
	}

	public void setFontSize(int FontSize) {
		this.editor.putInt("FontSize", FontSize).commit();
	}

	public int getFontSize() {
		return sPreferences.getInt("FontSize", 18);// 默认
	}

	public void setDailyNotificationDate(int DailyNotificationDate) {
		this.editor.putInt("DailyNotificationDate", DailyNotificationDate)
				.commit();
	}

	/**
	 * Returns 0 when no notification date has been saved.
	 */
	public int getDailyNotificationDate() {
		return sPreferences.getInt("DailyNotificationDate", 0);
	}

	public void setIsDayModel(boolean IsDayModel) {
		this.editor.putBoolean("IsDayModel", IsDayModel).commit();
	}

	public boolean getIsDayModel() {// 默认白天模式
		return sPreferences.getBoolean("IsDayModel", true);
	}

	public void setFontPosition(int FontPosition) {
		this.editor.putInt("FontPosition", FontPosition).commit();
	}

	/**
	 * Defaults to 25 when no font has been chosen; adapters and fragments pass the value straight
	 * to TypfaceUtils.getTypeface.
	 */
	public int getFontPosition() {
		return sPreferences.getInt("FontPosition", 25);// 默认
	}

	public boolean isClickOK() {
		return sPreferences.getBoolean("isClickOK", false);
	}

	public void setClickOK(boolean isClickOK) {
		this.editor.putBoolean("isClickOK", isClickOK).commit();
	}

}
