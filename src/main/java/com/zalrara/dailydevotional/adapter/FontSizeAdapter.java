/*
 * Backs the font-size picker list: each row shows the localized font label followed by one size
 * from a fixed table. Each row is drawn at that same size in the typeface chosen by the stored
 * font position, so the user sees each size before picking it.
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

/**
 * 字体大小的adapter
 * 
 * 
 */
@SuppressLint("InflateParams")
public class FontSizeAdapter extends BaseAdapter {
	/**
	 * Sizes in sp, 14 to 36 in steps of 2; the row position indexes this table, and MainFragment
	 * keeps an identical copy to map a click back to a size.
	 */
	private int[] size = { 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36 };
	private Context context;
	private MySPEdit mySPEdit;

	public FontSizeAdapter(Context context) {
		this.context = context;
		mySPEdit = MySPEdit.getInstance(context);
	}

	@Override
	public int getCount() {
		return size.length;
	}

	@Override
	public Object getItem(int position) {
		return size[position];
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
		font.setText(context.getResources().getString(R.string.font) + "："
				+ size[position]);
		font.setTextSize(size[position]);
		font.setTypeface(TypfaceUtils.getTypeface(context,
				mySPEdit.getFontPosition()));
		return convertView;
	}

}
