/*
 * Shows mobile operators in a spinner as oprow rows with a name and an icon, and one builder
 * serves both the closed view and the dropdown.
 */
package com.zenranex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MobileOperatorAdapter extends ArrayAdapter {

	final SMSMobileRechargeActivity activity;

	public MobileOperatorAdapter(SMSMobileRechargeActivity activity,
			Context context, int textViewResourceId, ArrayList objects,
			ArrayList objectIds) {
		// objects only sets the count. Row content comes from activity.operatorNames and
		// operatorIcons at the same position, so both must be at least that long.
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}

	public View buildRow(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is ignored.
		View row = activity.getLayoutInflater().inflate(R.layout.oprow, parent,
				false);
		TextView label = (TextView) row.findViewById(R.id.operatorname);
		label.setText((CharSequence) activity.operatorNames.get(position));
		ImageView icon = (ImageView) row.findViewById(R.id.operatoricon);
		
		// Icon entries are cast to Integer and used as drawable resource ids.
		icon.setImageResource((Integer) activity.operatorIcons.get(position));
		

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
