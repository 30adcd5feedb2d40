/*
 * Hosts two fragments: a drawer fragment that reports row clicks through the shared handler, and a
 * content MainFragment that is rebuilt for each chosen devotional position. onCreate must run
 * first, because it sets drawerLayout and leftDrawerFragment, which the handler and the forwarding
 * methods rely on.
 */
package com.zalrara.dailydevotional;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;

import com.zalrara.dailydevotional.fragment.LeftDrawerFragment;
import com.zalrara.dailydevotional.fragment.MainFragment;

/**
 * Holds the drawer of devotionals and, in the content frame, the MainFragment of the one chosen.
 */
public class MainActivity extends FragmentActivity {
	private DrawerLayout drawerLayout;
	private LeftDrawerFragment leftDrawerFragment;

	/**
	 * The handler is created while the activity is built on the main thread, so drawer messages
	 * are handled there, where fragment transactions may run.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 is a drawer row click, arg1 the row.
			if (msg.what == 0) {
				initMainFragment(msg.arg1);
				drawerLayout.closeDrawers();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftDrawerFragment = new LeftDrawerFragment(handler);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.drawerLayout, leftDrawerFragment).commit();
		initMainFragment(0);
	}

	public void initMainFragment(int position) {
		MainFragment mainFragment = new MainFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		mainFragment.setArguments(args);
		// commit is queued rather than run at once, so the new fragment can be found only after
		// the main looper runs. replace drops the previous content fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.contentFrameLayout, mainFragment).commit();
	}

	public void changeDayNightMode() {
		leftDrawerFragment.changeDayNightMode();
	}

	public void changeFont() {
		leftDrawerFragment.changeFont();
	}
}
