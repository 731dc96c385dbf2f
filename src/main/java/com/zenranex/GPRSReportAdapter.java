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

	public View getCustomView(int position, View convertView, ViewGroup parent) {
 		View mySpinner = activity.getLayoutInflater().inflate(R.layout.lrow, parent, false);
 	    int index=0;
		if(activity.rechargeDates[position].contains("PENDING"))
			index=0;
		else if(activity.rechargeDates[position].contains("SUSPENSE"))
			index=1;
		else if(activity.rechargeDates[position].contains("CANCEL"))
			index=2;
		else if(activity.rechargeDates[position].contains("SUCCESS"))
			index=3;
		else if(activity.rechargeDates[position].contains("FAILURE"))
			index=4;			
		 
		else index=0;
		
		mySpinner.setBackgroundColor(activity.colors[index]);

		TextView main_text = (TextView) mySpinner.findViewById(R.id.ropt);
		main_text.setText(activity.operatorNames[position]);
		main_text.setTextColor(Color.WHITE);
		TextView optcode = (TextView) mySpinner.findViewById(R.id.rdate);
		optcode.setText(activity.operatorCodes[position]);
		optcode.setTextColor(Color.WHITE);
		TextView mobile=(TextView) mySpinner.findViewById(R.id.rmob);
		mobile.setText(activity.rechargeAmounts[position]);
		mobile.setTextColor(Color.WHITE);
		TextView amount=(TextView) mySpinner.findViewById(R.id.ramt);
		amount.setText(activity.rechargeStatuses[position]);
		amount.setTextColor(Color.WHITE);
		TextView status=(TextView) mySpinner.findViewById(R.id.rstatus);
		status.setText(activity.rechargeDates[position]);
		status.setTextColor(Color.WHITE);
		TextView balance=(TextView) mySpinner.findViewById(R.id.rubalance);
		balance.setText(activity.rechargeIds[position]);
		balance.setTextColor(Color.WHITE);
		return mySpinner;
	}

}
