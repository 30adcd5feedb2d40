/*
 * Feeds the drawer list with the entries of a string-array resource, one text row per entry,
 * coloring each row for day or night mode and applying the stored typeface. Both settings are read
 * from preferences on every getView, so calling notifyDataSetChanged after a preference changes is
 * enough to restyle the rows.
 */
package com.zalrara.dailydevotional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrara.dailydevotional.R;
import com.zalrara.dailydevotional.data.MySPEdit;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

@SuppressLint("InflateParams")
public class LeftAdapter extends BaseAdapter {
	private Context context;
	private String[] array;
	private MySPEdit mySPEdit;

	public LeftAdapter(Context context) {
		this.context = context;
		array = context.getResources().getStringArray(R.array.lingxiu_array);
		mySPEdit = MySPEdit.getInstance(context);
	}

	@Override
	public int getCount() {
		return array.length;
	}

	@Override
	public Object getItem(int position) {
		return array[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the drawer's click handler goes by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.left_row, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText(array[position]);
		// A false day flag means night mode, so the night text color is used.
		if (!mySPEdit.getIsDayModel()) {// 晚间模式
			textView.setTextColor(context.getResources().getColor(
					R.color.night_text));
		} else {
			textView.setTextColor(context.getResources()
					.getColor(R.color.black));
		}
		textView.setTypeface(TypfaceUtils.getTypeface(context,
				mySPEdit.getFontPosition()));

		return convertView;
	}

}
