/*
 * Drawer fragment that lists the menu entries and owns the daily-notification toggle. A row click
 * does not navigate; it sends the constructor's Handler a message with what 0 and arg1 set to the
 * row. The toggle's state lives only in whether a hidden marker file exists in the files
 * directory, and view creation and clicks start or stop DailyService to match. The host calls
 * changeDayNightMode and changeFont after preferences change, which restyle this view and refresh
 * the adapter.
 */
package com.zalrara.dailydevotional.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrara.dailydevotional.R;
import com.zalrara.dailydevotional.adapter.LeftAdapter;
import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.service.DailyService;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

import java.io.File;
import java.io.IOException;

@SuppressLint("ValidFragment")
public class LeftDrawerFragment extends Fragment implements AdapterView.OnItemClickListener,
		android.view.View.OnClickListener {
	private Handler handler;
	private LeftAdapter leftAdapter;
	private RelativeLayout dailyNotifyLayout;
	private ImageView dailyImage;
	private MySPEdit mySPEdit;
	private TextView setting;

	/**
	 * Leaves handler null; onItemClick sends through it, so row clicks need the Handler-taking
	 * constructor.
	 */
	public LeftDrawerFragment() {
	}

	public LeftDrawerFragment(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mySPEdit = MySPEdit.getInstance(getActivity());
		View v = inflater.inflate(R.layout.left_drawer, container, false);
		ListView listView = (ListView) v.findViewById(R.id.listView);
		leftAdapter = new LeftAdapter(getActivity());
		listView.setAdapter(leftAdapter);
		listView.setOnItemClickListener(this);
		dailyNotifyLayout = (RelativeLayout) v
				.findViewById(R.id.dailyNotifyLayout);
		dailyNotifyLayout.setOnClickListener(this);
		dailyImage = (ImageView) v.findViewById(R.id.dailyImage);
		// The marker file's presence is the persisted on state; syncing the service here
		// re-applies it each time the view is built.
		File DailyNotificationFile = new File(getActivity().getFilesDir(),
				".BubbleDailyNotificationState");
		if (DailyNotificationFile.exists()) {
			dailyImage.setBackgroundResource(R.drawable.open);
			getActivity().startService(
					new Intent(getActivity(), DailyService.class));
		} else {
			dailyImage.setBackgroundResource(R.drawable.close);
			getActivity().stopService(
					new Intent(getActivity(), DailyService.class));
		}

		setting = (TextView) v.findViewById(R.id.setting);
		setting.setTypeface(TypfaceUtils.getTypeface(getActivity(),
				mySPEdit.getFontPosition()));
		// A false day flag means night mode: black background and night text color.
		if (!mySPEdit.getIsDayModel()) {
			v.setBackgroundColor(Color.BLACK);

			setting.setTextColor(getResources().getColor(R.color.night_text));
		} else {
			v.setBackgroundColor(getResources().getColor(R.color.bg_color));

			setting.setTextColor(getResources().getColor(R.color.black));
		}
		return v;
	}

	/**
	 * Must run after onCreateView, since it uses getView() and setting, which are set only then.
	 */
	public void changeDayNightMode() {
		if (!mySPEdit.getIsDayModel()) {
			getView().setBackgroundColor(Color.BLACK);
			setting.setTextColor(getResources().getColor(R.color.night_text));
		} else {
			getView().setBackgroundColor(
					getResources().getColor(R.color.bg_color));
			setting.setTextColor(getResources().getColor(R.color.black));
		}
		if (leftAdapter != null) {
			leftAdapter.notifyDataSetChanged();// 刷新
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// arg1 carries the clicked row index and what 0 marks this kind of message.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dailyNotifyLayout:
			// Same marker file as in onCreateView; a click flips its existence and the service
			// together.
			File DailyNotificationFile = new File(getActivity().getFilesDir(),
					".BubbleDailyNotificationState");
			if (DailyNotificationFile.exists()) {// 存在,关闭提示
				DailyNotificationFile.delete();
				dailyImage.setBackgroundResource(R.drawable.close);
				getActivity().stopService(
						new Intent(getActivity(), DailyService.class));
			} else {// 开启提示
				try {
					// On IOException the stack trace is printed and the code below still shows on
					// and starts the service; with no file, the next onCreateView shows off and
					// stops it.
					DailyNotificationFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				dailyImage.setBackgroundResource(R.drawable.open);
				getActivity().startService(
						new Intent(getActivity(), DailyService.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reapplies the stored typeface to the setting label and refreshes rows, which re-read the
	 * font in getView.
	 */
	public void changeFont() {
		setting.setTypeface(TypfaceUtils.getTypeface(getActivity(),
				mySPEdit.getFontPosition()));
		if (leftAdapter != null) {
			leftAdapter.notifyDataSetChanged();
		}
	}
}
