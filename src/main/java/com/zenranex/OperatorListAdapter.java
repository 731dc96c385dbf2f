/*
 * Spinner-style adapter that draws each operator entry as an oprow layout holding a name and an
 * icon, for both the closed view and the drop-down list.
 */
package com.zenranex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class OperatorListAdapter extends ArrayAdapter {
	
    final GPRSMobileRechargeActivity activity;
    
	public OperatorListAdapter(GPRSMobileRechargeActivity atvt, Context context, int layout, ArrayList operatorNames, ArrayList operatorIcons) {
		// The item count comes from this list, while rows read the activity's operatorNames and
		// operatorIcons, so both activity lists must hold at least as many entries, in matching
		// order.
		super(context, layout, operatorNames);
		activity = atvt;
	}

	public View buildRow(int position, View child, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.oprow, parent, false);
		
		TextView option = (TextView)row.findViewById(R.id.operatorname);
		option.setText((CharSequence)activity.operatorNames.get(position));
		
		ImageView image = (ImageView)row.findViewById(R.id.operatoricon);
		// Each icon entry must be an Integer resource id, or the cast throws.
		image.setImageResource((Integer)activity.operatorIcons.get(position));
		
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
