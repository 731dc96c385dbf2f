/*
 * Adapter that draws report rows from the recharge activity's parallel arrays into the lrow
 * layout, one row per position, and tints each row by its status text. The item count comes from
 * the operators array passed to the constructor, while every cell reads the activity's own arrays
 * at the same position, so those arrays must be at least that long.
 */
package com.zenranex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ReportRowAdapter extends ArrayAdapter {

    final GPRSMobileRechargeActivity activity;
    
	public ReportRowAdapter(GPRSMobileRechargeActivity activity, Context context, int layout, String[] operators, String[] dates, String[] numbers, String[] amounts, String[] statuses, String[] balances) {
		super(context, layout, operators);
		this.activity = activity;
	}

	public View buildRow(int position, View child, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.lrow, parent, false);
	
		// Row background colour index chosen from the status text
		int colorIndex = 0;
		
		// The first match wins in this order, so "SUCCESS\nok" gives 3, and a status that matches
		// none keeps 0, the same colour as PENDING.
		if(activity.statuses[position].contains("PENDING")) {
			colorIndex = 0;
		} else if(activity.statuses[position].contains("SUSPENSE")) {
			colorIndex = 1;
		} else if(activity.statuses[position].contains("CANCEL")) {
			colorIndex = 2;
		} else if(activity.statuses[position].contains("SUCCESS")) {
			colorIndex = 3;
		} else if(activity.statuses[position].contains("FAILURE")) {
			colorIndex = 4;
		}
		
		// activity.colors needs at least five entries, for indexes 0 to 4.
		row.setBackgroundColor(activity.colors[colorIndex]);
		
		TextView operator = (TextView)row.findViewById(R.id.ropt);
		operator.setText(activity.operators[position]);
		operator.setTextColor(Color.WHITE);
		
		TextView date = (TextView)row.findViewById(R.id.rdate);
		date.setText(activity.dates[position]);
		date.setTextColor(Color.WHITE);
		
		TextView number = (TextView)row.findViewById(R.id.rmob);
		number.setText(activity.numbers[position]);
		number.setTextColor(Color.WHITE);
		
		TextView amount = (TextView)row.findViewById(R.id.ramt);
		amount.setText(activity.amounts[position]);
		amount.setTextColor(Color.WHITE);
		
		TextView status = (TextView)row.findViewById(R.id.rstatus);
		status.setText(activity.statuses[position]);
		status.setTextColor(Color.WHITE);

		TextView balance = (TextView)row.findViewById(R.id.rubalance);
		balance.setText(activity.balances[position]);
		balance.setTextColor(Color.WHITE);
		
		return row;
	}
	
	@Override
	public View getDropDownView(int position, View child, ViewGroup parent) {
		return buildRow(position, child, parent);
	}
	
	@Override
	public View getView(int position, View child, ViewGroup parent) {
		// The list view and any drop-down both use the same freshly inflated row.
		return buildRow(position, child, parent);
	}
}
