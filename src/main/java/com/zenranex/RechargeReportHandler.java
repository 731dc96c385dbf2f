/*
 * Handler that turns a recharge report reply into list rows on the report activity. It closes the
 * progress dialog and splits the "My Key" text into an info part, shown in a "Recharge Info"
 * dialog, and ";"-separated records. It maps each record's "," fields into six parallel string
 * arrays on the activity, which then back a new GPRSReportAdapter on the activity's list view.
 * Exceptions anywhere end in a toast with the exception message.
 */
package com.zenranex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class RechargeReportHandler extends Handler {
	
	final GPRSRechargeReportActivity activity;
	
	RechargeReportHandler(GPRSRechargeReportActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi") public void handleMessage(Message msg) {      
		try {
			String aResponse; 
	        aResponse = msg.getData().getString("My Key");
	        
			// The dialog is closed before the empty check, so it goes away even when the reply is
			// empty.
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
	        
	        if (aResponse.length() == 0)
	        	return;
	        
	    	String response = aResponse;
	    	String info = "";
	
	    	// Response is "info#rows", only rows (";"-separated) or only info
	        if (response.contains("#")) {
	        	// "Saved#r1;r2;" gives info "Saved" and records "r1;r2;"; anything after a second
	        	// "#" is ignored.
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
	        	builder.setTitle("Recharge Info");
	        	builder.setMessage(info);
	        	builder.setCancelable(false);
	        	builder.setPositiveButton("OK", new RechargeInfoOkListener(this));
	        	builder.create().show();
	    			
	    		activity.inputField.setText("");
	    		activity.inputField.setError(null);
	        }
	        
	        if (response.length() == 0) {
	        	return;
	        }
	        
	        // The field is cleared here as well because a reply holding only records never reaches
	        // the info branch.
	        activity.inputField.setText("");
			activity.inputField.setError(null);
	        
	        String[] reports = response.split(";");
	        
	    	int length = 0;
	    	
	    	List<String> operatorList = new ArrayList<String>();
	    	List<String> dateList = new ArrayList<String>();
	    	List<String> mobileList = new ArrayList<String>();
	    	List<String> amountList = new ArrayList<String>();
	    	List<String> statusList = new ArrayList<String>();
	    	List<String> agentBalanceList = new ArrayList<String>();
	    		    	
	    	try {
		    	// The last ";" piece, normally the trailing newline, is never parsed as a record.
		    	for (int i = 0; i < reports.length - 1; i++) {
		    		String[] fields = reports[i].split(",");
		    		for(int j = 0; j < fields.length; j++) {
		    			if(j == 0) {
		    				// For fields f0..f8 a record yields date "f0\nf1", operator "f2\nf3",
		    				// mobile "f4", amount "₹f5", status "f6\nf7" and balance
		    				// "BALANCE\n₹f8"; fields past index 8 are ignored.
		    				dateList.add(fields[j] + "\n" + fields[j+1]);
		    			} else if(j == 2) {
		    				operatorList.add(fields[j] + "\n" + fields[j+1]);
		    			} else if(j == 4) {
		    				mobileList.add(fields[j]);
		    			} else if(j == 5) {
		    				amountList.add("₹" + fields[j]);
		    			} else if(j == 6) {
		    				statusList.add(fields[j] + "\n" + fields[j+1]);
		    			} else if(j == 8) {
		    				agentBalanceList.add("BALANCE\n₹" + fields[j]);	    				
		    			}
		        		
		        		length++;
		    		}
		    	}
	    	} catch (Exception ex) {
	    		// A record too short for a j+1 read throws here; the lists keep what was added so
	    		// far, and the adapter is still built from them.
	    		Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
	    	}
	    	
	    	// toArray fills each pre-sized array in place, so the activity fields hold exactly the
	    	// collected values.
	    	activity.operators = new String[operatorList.size()];
	    	operatorList.toArray(activity.operators);
	    	activity.dates = new String[dateList.size()];
	    	dateList.toArray(activity.dates);
	    	activity.numbers = new String[mobileList.size()];
	    	mobileList.toArray(activity.numbers);
	    	activity.amounts = new String[amountList.size()];
	    	amountList.toArray(activity.amounts);
	    	activity.statuses = new String[statusList.size()];
	    	statusList.toArray(activity.statuses);
	    	activity.balances = new String[agentBalanceList.size()];
	    	agentBalanceList.toArray(activity.balances);
	    	
	    	activity.listView = (ListView)activity.findViewById(R.id.listView1);
	        activity.listView.setAdapter(new GPRSReportAdapter(activity, activity, 
	        		R.layout.lrow, activity.operators, activity.dates, activity.numbers, 
	        		activity.amounts, activity.statuses, activity.balances));
	        activity.listView.setOnItemSelectedListener(new GPRSReportItemSelectedListener(activity));
	        
        } catch (Exception ex) {
        	Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
