/*
 * Fills each row of the other plans list from the OtherActivity's talk time, validity, price and
 * description arrays at the same position. List rows and drop-down rows use one layout. The
 * talkTimes array passed to the base adapter sets the row count, so the activity's four arrays
 * must be at least as long.
 */
package com.zenranex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class OfferPlanAdapter extends ArrayAdapter<Object>{
	
	final OtherActivity activity;

	public OfferPlanAdapter(OtherActivity activity, Context context, int layoutResourceId,
			String talkTimes[], 
			String validities[],
			String prices[], 
			String descriptions[]) {
		super(context, layoutResourceId, talkTimes);
		this.activity = activity;
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getCustomView(position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		return getCustomView(pos, cnvtView, prnt);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
 		// Every call inflates a new offerrow and fills all four fields, which already carry their
 		// labels.
 		View row = activity.getLayoutInflater().inflate(R.layout.offerrow, parent, false);
		
		TextView talktime = (TextView) row.findViewById(R.id.rtalktime);
		talktime.setText(activity.talkTimes[position]);
		TextView validity=(TextView) row.findViewById(R.id.rvalidity);
		validity.setText(activity.validities[position]);
		TextView price=(TextView) row.findViewById(R.id.rprice);
		price.setText(activity.prices[position]);
		TextView description=(TextView) row.findViewById(R.id.rdescription);
		description.setText(activity.descriptions[position]);
		return row;
	}

}
