/*
 * Bare activity whose onCreate only calls the base class and sets no layout.
 */
package com.zalrara.dailydevotional;

import android.app.Activity;
import android.os.Bundle;

public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
