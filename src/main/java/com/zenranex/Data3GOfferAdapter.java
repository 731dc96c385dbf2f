package com.zenranex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Data3GOfferAdapter extends ArrayAdapter {
	
	final Data3GActivity activity;
	
	public Data3GOfferAdapter(Data3GActivity activity, Context context, int textViewResourceId,
		String[] items, String[] choices, String[] labels, String[] tags)  {
		
		super(context, textViewResourceId, items);
		
		this.activity = activity;
	}
	
    public View createRowView(int position, View convertView, ViewGroup parent) {
    	
		final LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
		
    	View rowView = inflater.inflate(R.layout.offerrow, parent, false);
    		
    	((TextView)rowView.findViewById(R.id.rtalktime)).setText(activity.items[position]);
    	((TextView)rowView.findViewById(R.id.rvalidity)).setText(activity.choices[position]);
    	((TextView)rowView.findViewById(R.id.rprice)).setText(activity.labels[position]);
    	((TextView)rowView.findViewById(R.id.rdescription)).setText(activity.tags[position]);
    	
        return rowView;
    }
 
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return(createRowView(position, convertView, parent));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	return(createRowView(position, convertView, parent));
    }
}
