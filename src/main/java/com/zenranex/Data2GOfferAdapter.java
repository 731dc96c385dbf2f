/*
 * Renders each 2G offer as an offerrow layout with its talk time, validity, price and description,
 * and uses the same row for the closed view and the dropdown.
 */
package com.zenranex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Data2GOfferAdapter extends ArrayAdapter {

	final Data2GActivity activity;

	public Data2GOfferAdapter(Data2GActivity activity, Context context, int textViewResourceId,
			String[] talkTimes, String[] validities, String[] prices,
			String[] descriptions) {
		// Only talkTimes sets the item count. The row text comes from the activity's four arrays,
		// so each of them must hold at least that many entries.
		super(context, textViewResourceId, talkTimes);
		this.activity = activity;
	}

	public View buildRow(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View row = activity.getLayoutInflater().inflate(R.layout.offerrow,
				parent, false);
		TextView talktime = (TextView) row.findViewById(R.id.rtalktime);
		talktime.setText(activity.talkTimes[position]);

		TextView validity = (TextView) row.findViewById(R.id.rvalidity);
		validity.setText(activity.validities[position]);

		TextView price = (TextView) row.findViewById(R.id.rprice);
		price.setText(activity.prices[position]);

		TextView description = (TextView) row.findViewById(R.id.rdescription);
		description.setText(activity.descriptions[position]);

		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildRow(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildRow(position, convertView, parent);
	}
}
