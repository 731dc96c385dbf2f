package com.zenranex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class OfferPlanAdapter extends ArrayAdapter<Object>{
	
	final OtherActivity activity;

	public OfferPlanAdapter(OtherActivity activity, Context context, int layoutResourceId,
			String item[], 
			String choice[],
			String label[], 
			String tag[]) {
		super(context, layoutResourceId, item);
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
 		View mySpinner = activity.getLayoutInflater().inflate(R.layout.offerrow, parent, false);
		
		TextView main_text = (TextView) mySpinner.findViewById(R.id.rtalktime);
		main_text.setText(activity.operatorNames[position]);
		TextView validity=(TextView) mySpinner.findViewById(R.id.rvalidity);
		validity.setText(activity.operatorCodes[position]);
		TextView price=(TextView) mySpinner.findViewById(R.id.rprice);
		price.setText(activity.rechargeAmounts[position]);
		TextView description=(TextView) mySpinner.findViewById(R.id.rdescription);
		description.setText(activity.rechargeStatuses[position]);
		return mySpinner;
	}

}
