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
    
	public ReportRowAdapter(GPRSMobileRechargeActivity atvt, Context context, int layout, String[] option, String[] ch, String[] lbl, String[] unt, String[] ext, String[] nt) {
		super(context, layout, option);
		activity = atvt;
	}

	public View buildRow(int position, View child, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.lrow, parent, false);
	
		// Row background colour index chosen from the status text
		int error = 0;
		
		if(activity.extras[position].contains("PENDING")) {
			error = 0;
		} else if(activity.extras[position].contains("SUSPENSE")) {
			error = 1;
		} else if(activity.extras[position].contains("CANCEL")) {
			error = 2;
		} else if(activity.extras[position].contains("SUCCESS")) {
			error = 3;
		} else if(activity.extras[position].contains("FAILURE")) {
			error = 4;
		}
		
		row.setBackgroundColor(activity.colors[error]);
		
		TextView option = (TextView)row.findViewById(R.id.ropt);
		option.setText(activity.items[position]);
		option.setTextColor(Color.WHITE);
		
		TextView date = (TextView)row.findViewById(R.id.rdate);
		date.setText(activity.choices[position]);
		date.setTextColor(Color.WHITE);
		
		TextView label = (TextView)row.findViewById(R.id.rmob);
		label.setText(activity.labels[position]);
		label.setTextColor(Color.WHITE);
		
		TextView unit = (TextView)row.findViewById(R.id.ramt);
		unit.setText(activity.tags[position]);
		unit.setTextColor(Color.WHITE);
		
		TextView extra = (TextView)row.findViewById(R.id.rstatus);
		extra.setText(activity.extras[position]);
		extra.setTextColor(Color.WHITE);

		TextView note = (TextView)row.findViewById(R.id.rubalance);
		note.setText(activity.notes[position]);
		note.setTextColor(Color.WHITE);
		
		return row;
	}
	
	@Override
	public View getDropDownView(int position, View child, ViewGroup parent) {
		return buildRow(position, child, parent);
	}
	
	@Override
	public View getView(int position, View child, ViewGroup parent) {
		return buildRow(position, child, parent);
	}
}
