/*
 * Handler that shows the outcome of a payment-activity request. It takes the reply stored under
 * "My Key", closes the progress dialog, and splits the text into an info part and ";"-separated
 * records. Info appears in a non-cancelable "Payment Info" dialog and clears the user id and
 * amount fields. Records replace the activity's table with a header row and one row per record.
 * Failures in the first step are dropped silently; later ones become a toast.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

class PaymentResultHandler extends Handler {
	
	final GPRSPaymentActivity activity;
	
	PaymentResultHandler(GPRSPaymentActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unused", "deprecation" })
	public void handleMessage(Message msg) {        	
		String aResponse;
        // Any exception here, such as a missing progress dialog or response, ends handling with
        // nothing shown to the user.
        try {
        	aResponse = msg.getData().getString("My Key");
    		activity.progressDialog.dismiss();
    		activity.progressDialog = null;
        	if (aResponse.length() == 0) {
        		return;
        	}
        } catch (Exception ex) {
        	return;
        }
        
        try {        
	    	String response = aResponse;
	    	String info = "";
	
	    	// Response is "info#rows", only rows (";"-separated) or only info
	        if (response.contains("#")) {
	        	// "Done#a,b;c,d;" gives info "Done" and records "a,b;c,d;", and text after a
	        	// second "#" is dropped. A reply ending in "#" has no second element, so pay[1]
	        	// throws and only the toast appears.
	        	String[] pay = response.split("#");
	        	info = pay[0];
	        	response = pay[1];
	        } else if(response.contains(";")) {
	        	info = "";
	        } else {
	        	info = response;
	        	response = "";
	        }
	        
	        if (info.length() != 0) {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	        	builder.setTitle("Payment Info");
	        	builder.setMessage(info);
	        	// Because the dialog is not cancelable, only the OK button closes it, and that
	        	// button's listener has an empty body.
	        	builder.setCancelable(false);
	        	builder.setPositiveButton("OK", new PaymentInfoOkListener(this));
	        	builder.create().show();
	    			
	    		// The inputs are cleared as soon as any info text arrives, whether or not records
	    		// follow.
	    		activity.userIdEdit.setText("");
	    		activity.amountEdit.setText("");
	    		activity.userIdEdit.setError(null);
	    		activity.amountEdit.setError(null);
	        }
	        
	        if (response.length() == 0) {
	        	return;
	        }
	        
	        String[] reports = response.split(";");
	        
	        // Existing rows are removed so that each reply replaces the table rather than adding
	        // to it.
	        activity.tableLayout = (TableLayout)activity.findViewById(R.id.main_table);
	    	activity.tableLayout.removeAllViews();
	    	
	    	TableRow row = new TableRow(activity);
	    	
	    	TextView date = new TextView(activity);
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
	    	
	    	// The final ";" piece is skipped; in "a,b;c,d;\n" that piece is the "\n" left after
	    	// the last separator.
	    	for (int i = 0; i < reports.length - 1; i++) {
	    		row = new TableRow(activity);
	    		String[] fields = reports[i].split(",");
	    		for(int j = 0; j < fields.length; j++) {
	    			TextView cText = new TextView(activity);
	    			// Fields 6, 9 and 10 are right-aligned and all others left-aligned, whatever
	    			// the number of header columns.
	    			if(j == 6 || j == 9 || j == 10) {
	    				activity.addCell(row, cText, fields[j], Color.BLACK, Color.WHITE, Gravity.RIGHT);
	    			} else {
	    				activity.addCell(row, cText, fields[j], Color.BLACK, Color.WHITE, Gravity.LEFT);
	    			}
	    		}
	        	
	    		activity.tableLayout.addView(row);
	    	}
        } catch (Exception ex) {
        	// The toast call is guarded too, so a failure while showing it cannot escape the
        	// handler.
        	try {
        		Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        	} catch (Exception e) {
        		
        	}
        }
    }
}
