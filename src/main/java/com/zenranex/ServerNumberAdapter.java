/*
 * Lists the server numbers held in the settings activity as operatorrow rows, and uses the same
 * row for the spinner face and the dropdown.
 */
package com.zenranex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ServerNumberAdapter extends ArrayAdapter {

	final SettingsActivity activity;

	public ServerNumberAdapter(SettingsActivity activity, Context context,
			int textViewResourceId, ArrayList objects) {
		// SettingsResponseHandler passes activity.settingsList itself as objects, so the count and
		// the labels both come from that one list.
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}

	public View buildRow(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row, and convertView is not reused.
		View row = activity.getLayoutInflater().inflate(R.layout.operatorrow,
				parent, false);
		TextView label = (TextView) row.findViewById(R.id.operatorname);
		label.setText(activity.settingsList.get(position).toString());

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
