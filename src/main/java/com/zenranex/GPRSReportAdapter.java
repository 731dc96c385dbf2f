/*
 * Builds each row of the GPRS recharge report list. Operator, date, number, amount, status and
 * balance are read by position from the report activity's arrays, and the row's background colour
 * is set from its status. The base adapter is given only the item array, so its length sets the
 * row count, and each of the activity's arrays must be at least that long. List rows and drop-down
 * rows use the same builder.
 */
package com.zenranex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class GPRSReportAdapter extends ArrayAdapter<Object>{
	
	final GPRSRechargeReportActivity activity;

	public GPRSReportAdapter(GPRSRechargeReportActivity activity, Context context, int layoutResourceId, String item[],
			String code[],String mobile[],
			String amount[],
			String status[],
			String rid[]) {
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

	/**
	 * A fresh lrow layout is inflated for each call, and every field is filled from the activity's
	 * arrays at this position.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
 		View row = activity.getLayoutInflater().inflate(R.layout.lrow, parent, false);
 	    int index=0;
		// Statuses are tested in this order with contains, so the first match wins: "SUCCESS" gets
		// index 3, and an unmatched status falls back to index 0 like PENDING. The activity's
		// colors array therefore needs at least five entries.
		if(activity.statuses[position].contains("PENDING"))
			index=0;
		else if(activity.statuses[position].contains("SUSPENSE"))
			index=1;
		else if(activity.statuses[position].contains("CANCEL"))
			index=2;
		else if(activity.statuses[position].contains("SUCCESS"))
			index=3;
		else if(activity.statuses[position].contains("FAILURE"))
			index=4;			
		 
		else index=0;
		
		row.setBackgroundColor(activity.colors[index]);

		TextView operator = (TextView) row.findViewById(R.id.ropt);
		operator.setText(activity.operators[position]);
		// All six fields use white text over the status colour.
		operator.setTextColor(Color.WHITE);
		TextView date = (TextView) row.findViewById(R.id.rdate);
		date.setText(activity.dates[position]);
		date.setTextColor(Color.WHITE);
		TextView mobile=(TextView) row.findViewById(R.id.rmob);
		mobile.setText(activity.numbers[position]);
		mobile.setTextColor(Color.WHITE);
		TextView amount=(TextView) row.findViewById(R.id.ramt);
		amount.setText(activity.amounts[position]);
		amount.setTextColor(Color.WHITE);
		TextView status=(TextView) row.findViewById(R.id.rstatus);
		status.setText(activity.statuses[position]);
		status.setTextColor(Color.WHITE);
		TextView balance=(TextView) row.findViewById(R.id.rubalance);
		balance.setText(activity.balances[position]);
		balance.setTextColor(Color.WHITE);
		return row;
	}

}
