/*
 * Spinner adapter that draws each operator row, closed and dropped-down alike, as an icon beside a
 * name. The number of rows comes from the objects list given to the superclass, while the text and
 * icon for each position are read from the activity's operatorNames and operatorIcons lists, so
 * all three must line up index for index.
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

public class OperatorAdapter extends ArrayAdapter {
	final GPRSDTHRechargeActivity activity;

	public OperatorAdapter(GPRSDTHRechargeActivity ac, Context context, int resource,ArrayList objects, ArrayList images) 
	{
		super(context, resource, objects);
		activity = ac;
	}
	
	public View getOperatorView(int position, View convertView, ViewGroup parent) 
	{
		
	   // A new row is inflated on every call rather than reusing convertView.
	   LayoutInflater ll = activity.getLayoutInflater();
	   View opdisplay = ll.inflate(R.layout.oprow, parent, false);
	
	   TextView opName = (TextView)opdisplay.findViewById(R.id.operatorname);
	   opName.setText((CharSequence) activity.operatorNames.get(position));
	   
	   ImageView opLogo = (ImageView)opdisplay.findViewById(R.id.operatoricon);
	   // Entries of operatorIcons must be Integer drawable resource ids or this cast throws.
	   opLogo.setImageResource((Integer)activity.operatorIcons.get(position));
	   
	   return opdisplay;
	}
	 @Override
     public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{

		return getOperatorView(position, convertView, parent);
	}
	 @Override
     public View getView(int position, View convertView, ViewGroup parent) 
	{

		return getOperatorView(position, convertView, parent);
	}
}
