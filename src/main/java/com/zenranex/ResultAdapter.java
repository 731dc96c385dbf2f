/*
 * Report-list adapter that builds each row from the activity's parallel arrays (operators, dates,
 * numbers, amounts, statuses, balances) at the same position, with white text over a background
 * colour chosen from the status. Only the opt array passed to the constructor sets how many rows
 * there are, so the activity arrays must hold at least as many entries as opt.
 */
package com.zenranex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ResultAdapter extends ArrayAdapter {
	final GPRSDTHRechargeActivity activity;

	public ResultAdapter(GPRSDTHRechargeActivity ac, Context context, int resource,String[] opt,String[] dat,String[] mob,String[] amt,String[] stat,String[] bal) {
		super(context, resource, opt);
		activity = ac;
	}
	
	public View getResultView(int position, View convertView, ViewGroup parent) {
		
	   // rows with an unrecognised status use the first color
	   int color = activity.colors[0];
	   
	   // A fresh row is inflated on each call, ignoring convertView.
	   LayoutInflater inflater = activity.getLayoutInflater();
	   View row = inflater.inflate(R.layout.lrow, parent, false);

	   // Matching is by substring and runs in this order, so a status holding both "PENDING" and
	   // "SUCCESS" takes colors[0]; activity.colors needs at least five entries.
	   if(activity.statuses[position].contains("PENDING"))
		   color = activity.colors[0];
	   else if(activity.statuses[position].contains("SUSPENSE"))
		   color = activity.colors[1];
	   else if(activity.statuses[position].contains("CANCEL"))
		   color = activity.colors[2];
	   else if(activity.statuses[position].contains("SUCCESS"))
		   color = activity.colors[3];
	   else if(activity.statuses[position].contains("FAILURE"))
		   color = activity.colors[4];
	    row.setBackgroundColor(color);
	   
	   TextView optType = (TextView) row.findViewById(R.id.ropt);
	   optType.setText(activity.operators[position]);
	   // Every field gets white text so it reads against any of the status colours.
	   optType.setTextColor(Color.WHITE);
	   
	   TextView dateType = (TextView) row.findViewById(R.id.rdate);
	   dateType.setText(activity.dates[position]);
	   dateType.setTextColor(Color.WHITE);
	   
	   TextView mobType = (TextView) row.findViewById(R.id.rmob);
	   mobType.setText(activity.numbers[position]);
	   mobType.setTextColor(Color.WHITE);
	   
	   TextView amtType = (TextView) row.findViewById(R.id.ramt);
	   amtType.setText(activity.amounts[position]);
	   amtType.setTextColor(Color.WHITE);
	   
	   TextView statType = (TextView) row.findViewById(R.id.rstatus);
	   statType.setText(activity.statuses[position]);
	   statType.setTextColor(Color.WHITE);
	   
	   TextView balType = (TextView) row.findViewById(R.id.rubalance);
	   balType.setText(activity.balances[position]);
	   balType.setTextColor(Color.WHITE);
	   
	   return row;
	}
	 @Override
     public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{

		// Drop-down and closed views share the same row layout.
		return getResultView(position, convertView, parent);
	}
	 @Override
     public View getView(int position, View convertView, ViewGroup parent) 
	{

		return getResultView(position, convertView, parent);
	}
}
