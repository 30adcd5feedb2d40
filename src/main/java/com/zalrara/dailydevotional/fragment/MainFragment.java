/*
 * Shows the devotional text for one menu position and a date, with menu actions for day/night
 * mode, font size, typeface, sharing, rating and picking another date. onCreate reads the position
 * argument and loads today's text, keyed as MMdd, into the static article. onCreateView and
 * onDateSet render article through setTextViewText with the stored size, color and position. Size
 * and mode changes are saved in MySPEdit and then MainActivity is asked to rebuild the fragment,
 * while a typeface change is applied in place. The AdView is paused, resumed and destroyed along
 * with the fragment's lifecycle.
 */
package com.zalrara.dailydevotional.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalrara.dailydevotional.MainActivity;
import com.zalrara.dailydevotional.R;
import com.zalrara.dailydevotional.adapter.FontAdapter;
import com.zalrara.dailydevotional.adapter.FontSizeAdapter;
import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.model.AssertFileManage;
import com.zalrara.dailydevotional.model.ToastAdListener;
import com.zalrara.dailydevotional.utils.TextViewUtil;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("InflateParams")
public class MainFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener {
	/**
	 * Same size table as FontSizeAdapter; a click at row i in the size dialog stores size[i], so
	 * the two arrays must stay in the same order.
	 */
	private int[] size = { 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36 };
	private TextView detailText;
	private Dialog dialog;
	private MySPEdit mySPEdit;
	private ScrollView scrollView;
	private View v;
	/**
	 * Month and day only, e.g. March 5 gives 0305, so the same key results for a given day in any
	 * year.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MMdd",
			Locale.getDefault());
	/**
	 * Static, so the text last loaded by any instance is what rendering and sharing use; onCreate
	 * and onDateSet overwrite it.
	 */
	public static String  article = "";
	private int position;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mySPEdit = MySPEdit.getInstance(getActivity());
		// The arguments Bundle must be set and carry an int under position; without a Bundle this
		// call throws.
		position = getArguments().getInt("position");
		article = AssertFileManage.getLocalStrings(getActivity(),position, sdf.format(new Date()));
		// 设置我们拥有showMenu
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment,
				container, false);

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) v.findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(getActivity()));
		mAdView.loadAd(new AdRequest.Builder().build());

		detailText = (TextView) v.findViewById(R.id.detailText);
		// Passes a null date here, whereas onDateSet passes a formatted one.
		setTextViewText(null);
		// Applies the saved size only when positive; the getter defaults to 18, so this holds
		// unless a non-positive value was stored.
		if (mySPEdit.getFontSize() > 0) {
			detailText.setTextSize(mySPEdit.getFontSize());
		}
		detailText.setTypeface(TypfaceUtils.getTypeface(getActivity(),
				mySPEdit.getFontPosition()));
		scrollView = (ScrollView) v.findViewById(R.id.scrollView);
		if (!mySPEdit.getIsDayModel()) {
			v.setBackgroundColor(Color.BLACK);

			detailText.setTextColor(getResources().getColor(R.color.night_text));
		} else {
			v.setBackgroundColor(getResources().getColor(R.color.bg_color));

			detailText.setTextColor(getResources().getColor(R.color.black));
		}
		// Delayed by 300 ms so the scroll to the top runs after the view is attached and laid out.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		}, 300);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void shareToFriends() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getBless());
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
	}

	private String getBless() {
		
		return article;
	}

	/**
	 * Size dialog row click: position is the dialog row, while this.position is the fragment's
	 * menu position, passed back for the rebuild.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mySPEdit.setFontSize(size[position]);
		dialog.dismiss();
		MainActivity activity = (MainActivity) getActivity();
		activity.initMainFragment(this.position);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		

			// Always inflates the same menu, whatever the language.
			inflater.inflate(R.menu.main_en, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		
		// Flips the stored mode, then asks MainActivity to rebuild this fragment and to apply the
		// day/night change.
		case R.id.model:
			if (mySPEdit.getIsDayModel()) {// 白天模式
				mySPEdit.setIsDayModel(false);
			} else {// 晚间模式
				mySPEdit.setIsDayModel(true);
			}
			MainActivity activity = (MainActivity) getActivity();
			activity.initMainFragment(this.position);
			activity.changeDayNightMode();
			return true;
		case R.id.font_size:
			View viewDialog = LayoutInflater.from(getActivity()).inflate(
					R.layout.font_size, null);
			// Both font dialogs reuse the dialog field, so onItemClick and the cancel buttons
			// dismiss whichever was shown last.
			dialog = new Dialog(getActivity(), R.style.DialogTheme);
			dialog.setContentView(viewDialog);
			Button btnCancel = (Button) viewDialog
					.findViewById(R.id.cancelButton);
			TextView dlgTitle = (TextView) viewDialog
					.findViewById(R.id.dlg_title);
			dlgTitle.setText(R.string.font_size);
			ListView listView = (ListView) viewDialog
					.findViewById(R.id.listView);
			// Clicks go to this fragment's onItemClick, which maps the row to size[position].
			listView.setAdapter(new FontSizeAdapter(getActivity()));
			listView.setOnItemClickListener(this);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}

			});
			dialog.show();
			return true;
		case R.id.font:
			View viewDialog1 = LayoutInflater.from(getActivity()).inflate(
					R.layout.font_size, null);
			dialog = new Dialog(getActivity(), R.style.DialogTheme);
			dialog.setContentView(viewDialog1);
			Button btnCancel1 = (Button) viewDialog1
					.findViewById(R.id.cancelButton);
			TextView dlgTitle1 = (TextView) viewDialog1
					.findViewById(R.id.dlg_title);
			dlgTitle1.setText(R.string.font);
			ListView listView1 = (ListView) viewDialog1
					.findViewById(R.id.listView);
			listView1.setAdapter(new FontAdapter(getActivity()));
			// Typeface rows are handled inline: the new font is shown at once on detailText,
			// saved, and passed on through MainActivity.changeFont, without rebuilding the
			// fragment.
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {
					detailText.setTypeface(TypfaceUtils.getTypeface(
							getActivity(), position));
					mySPEdit.setFontPosition(position);
					dialog.dismiss();
					MainActivity activity = (MainActivity) getActivity();
					activity.changeFont();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_UP);
						}
					}, 300);
				}
			});
			btnCancel1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}

			});
			dialog.show();
			return true;
		case R.id.share:
			shareToFriends();
			return true;
		case R.id.rate_us:
			goMarketRateMe();
			return true;
		case R.id.menu_select_date:
			Calendar calendar =  Calendar.getInstance();
			// Opens on today's date; Calendar months are zero-based, matching what
			// DatePickerDialog expects.
			DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			dpd.show();
			
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opens the store page for a fixed package id; an exception from startActivity shows the
	 * no-market message instead of the info message.
	 */
	private void goMarketForPro() {
		String searchString = "com.example.lingxiupro";
		try {
			Uri uri = Uri.parse("market://details?id=" + searchString);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			AppMsg.makeText(getActivity(),
					getResources().getString(R.string.toast_txt),
					AppMsg.STYLE_INFO).show();
		} catch (Exception e) {
			AppMsg.makeText(getActivity(),
					getResources().getString(R.string.toast_nomarket),
					AppMsg.STYLE_ALERT).show();
			e.printStackTrace();
		}
	}

	private void goMarketRateMe() {
		String searchString = getActivity().getPackageName();
		try {
			// If no app handles the market scheme, startActivity throws, and the catch tells the
			// user so.
			Uri uri = Uri.parse("market://details?id=" + searchString);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (Exception e) {
			AppMsg.makeText(getActivity(),
					getResources().getString(R.string.toast_nomarket),
					AppMsg.STYLE_ALERT).show();
			e.printStackTrace();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// Ad callbacks follow the fragment lifecycle: pause before the base onPause, resume after
		// the base onResume.
		mAdView.pause();
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		mAdView.resume();
	}

	/** Called before the fragment's view is destroyed */
	@Override
	public void onDestroyView() {
		// Destroyed with the view since onCreateView builds a fresh AdView each time.
		mAdView.destroy();
		super.onDestroyView();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Starts from now and replaces only year, month and day, so the time fields keep the
		// current time; only month and day affect the MMdd key.
		Calendar calendar =  Calendar.getInstance();  
        calendar.set(Calendar.YEAR, year);  
        calendar.set(Calendar.MONTH, monthOfYear);  
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);  
        Date date = calendar.getTime();
		// Loads the text for the picked day; e.g. picking 25 December gives key 1225.
		article = AssertFileManage.getLocalStrings(getActivity(),position, sdf.format(date));
		// This local formatter hides the MMdd field and builds the English label, e.g. Dec 25, for
		// display.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
		setTextViewText(sdf.format(date));
		scrollView.smoothScrollTo(0, 0);
		
	}
	private void setTextViewText(String date){
		// Color follows the stored mode and is read again on each call, so a rebuilt fragment uses
		// the latest setting.
		int color;
		if (!mySPEdit.getIsDayModel()) {// 晚间模式
			color = getResources().getColor(R.color.night_text);
		} else {
			color = getResources().getColor(R.color.black);
		}
		int textSize = mySPEdit.getFontSize();
		TextViewUtil.setTextViewText(detailText, article, textSize, color, position, date);
	}

}
