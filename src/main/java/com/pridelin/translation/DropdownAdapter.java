/*
 * Feeds a list view one row per string: each row is the dropdown_item layout, inflated only when
 * there is no view to reuse, with the string shown in its textView.
 */
package com.pridelin.translation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The rows of a menu: one dropdown_item a string. */
public class DropdownAdapter extends BaseAdapter {
	/**
	 * Used as given; the row count and every lookup index into this array.
	 */
	private final String[] mItems;
	private final Context mContext;

	public DropdownAdapter(String[] items, Context context) {
		mItems = items;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the array stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is only relabelled, never inflated again.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.dropdown_item, null);
		}
		((TextView) convertView.findViewById(R.id.textView)).setText(mItems[position]);
		return convertView;
	}
}
