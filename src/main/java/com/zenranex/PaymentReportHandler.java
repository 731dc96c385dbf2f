/*
 * Handler that turns a payment report reply into a table on the report activity. It first closes
 * the progress dialog and then routes the text stored under "My Key": empty text is dropped, text
 * without ";" is shown as a toast, and anything else is split into ";" records of "," fields.
 * Those records are drawn as a header row plus one row per record. Any exception while building
 * the table becomes a toast with its message.
 */
package com.zenranex;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

class PaymentReportHandler extends Handler {
	
	final GPRSPaymentReportActivity activity;
	
	PaymentReportHandler(GPRSPaymentReportActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi") public void handleMessage(Message msg) {        	
		String aResponse; 
        aResponse = msg.getData().getString("My Key");
        
		// The progress dialog is closed and cleared before any check, so it goes away even for
		// empty or error replies.
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
        if (aResponse.length() == 0) {
        	return;
        }
        // a reply with no report rows is the provider's message or the fetch's error
        if (!aResponse.contains(";")) {
        	Toast.makeText(activity.getApplicationContext(), aResponse, Toast.LENGTH_SHORT).show();
        	return;
        }
        
        try {
	        String[] reports = aResponse.split(";");
	        
	        activity.tableLayout = (TableLayout)activity.findViewById(R.id.main_table);
	    	// Previous rows are removed so that a repeat fetch replaces the table instead of
	    	// appending to it.
	    	activity.tableLayout.removeAllViews();
	    	
	    	TableRow row = new TableRow(activity);
	    	
	    	TextView date = new TextView(activity);
	    	// All nine header cells use white text on one fixed background colour with centred
	    	// gravity.
	    	activity.addCell(row, date, "Date", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	    	
	    	TextView time = new TextView(activity);
	    	activity.addCell(row, time, "Time", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView fuid = new TextView(activity);
	    	activity.addCell(row, fuid, "FUID", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView fname = new TextView(activity);
	    	activity.addCell(row, fname, "FName", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView tuid = new TextView(activity);
	    	activity.addCell(row, tuid, "TUID", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView tname = new TextView(activity);
	    	activity.addCell(row, tname, "TName", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView amount = new TextView(activity);
	    	activity.addCell(row, amount, "Amount", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	    	
	    	TextView payType = new TextView(activity);
	    	activity.addCell(row, payType, "Pay Type", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	
	    	TextView reason = new TextView(activity);
	    	activity.addCell(row, reason, "Reason", Color.WHITE, Color.rgb(49, 182, 231), Gravity.CENTER);
	    	
	    	activity.tableLayout.addView(row);
	    	
	    	// The last ";" piece is skipped: a reply "a,b;c,d;\n" splits into three pieces, and
	    	// only "a,b" and "c,d" become rows.
	    	for (int i = 0; i < reports.length - 1; i++) {
	    		row = new TableRow(activity);
	    		String[] fields = reports[i].split(",");
	    		for(int j = 0; j < fields.length; j++) {
	    			TextView cText = new TextView(activity);
	    			// Fields at indexes 6, 9 and 10 are right-aligned and the rest left-aligned; a
	    			// record may have more or fewer cells than the nine headers.
	    			if(j == 6 || j == 9 || j == 10) {
	    				activity.addCell(row, cText, fields[j], Color.BLACK, Color.WHITE, Gravity.RIGHT);
	    			} else {
	    				activity.addCell(row, cText, fields[j], Color.BLACK, Color.WHITE, Gravity.LEFT);
	    			}
	    		}
	        	
	    		activity.tableLayout.addView(row);
	    	}
        } catch (Exception ex) {
        	Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
