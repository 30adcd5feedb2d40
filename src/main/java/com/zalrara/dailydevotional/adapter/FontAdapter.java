package com.zalrara.dailydevotional.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrara.dailydevotional.R;
import com.zalrara.dailydevotional.utils.TypfaceUtils;

/**
 * The fonts of the font dialog. The row position is the font position that MySPEdit stores.
 */
@SuppressLint("InflateParams")
public class FontAdapter extends BaseAdapter {
	private Context context;

	public FontAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return TypfaceUtils.FONTS.length;
	}

	@Override
	public Object getItem(int position) {
		return TypfaceUtils.FONTS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.font_row, null);
		}
		TextView font = (TextView) convertView.findViewById(R.id.font);
		font.setText(TypfaceUtils.FONTS[position]);
		// Each row is drawn in the typeface it offers.
		font.setTypeface(TypfaceUtils.getTypeface(context, position));
		return convertView;
	}

}
