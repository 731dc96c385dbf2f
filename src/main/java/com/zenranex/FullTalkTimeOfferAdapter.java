/*
 * Builds each row of the full talk time offer list, putting talk time, validity, price and
 * description into the offerrow layout. The row count comes from the talkTimes array passed to the
 * superclass. Each row reads its texts by position from the four arrays on FullTalkTimeActivity,
 * which FullTalkTimeOffersHandler fills to equal length before it creates this adapter.
 */
package com.zenranex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FullTalkTimeOfferAdapter extends ArrayAdapter {
	
	final FullTalkTimeActivity activity;
	
	public FullTalkTimeOfferAdapter(FullTalkTimeActivity activity, Context context, int textViewResourceId,
		String[] talkTimes, String[] validities, String[] prices, String[] descriptions)  {
		
		super(context, textViewResourceId, talkTimes);
		
		this.activity = activity;
	}
	
    public View createRowView(int position, View convertView, ViewGroup parent) {
    	
		// A new offerrow view is inflated on each call, so every row shows exactly the four texts
		// set below.
		final LayoutInflater inflater = activity.getLayoutInflater();
		
    	View rowView = inflater.inflate(R.layout.offerrow, parent, false);
    		
    	((TextView)rowView.findViewById(R.id.rtalktime)).setText(activity.talkTimes[position]);
    	((TextView)rowView.findViewById(R.id.rvalidity)).setText(activity.validities[position]);
    	((TextView)rowView.findViewById(R.id.rprice)).setText(activity.prices[position]);
    	((TextView)rowView.findViewById(R.id.rdescription)).setText(activity.descriptions[position]);
    	
        return rowView;
    }
 
    /**
     * Drop-down and list rows share createRowView, so they look the same.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return(createRowView(position, convertView, parent));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	return(createRowView(position, convertView, parent));
    }
}
