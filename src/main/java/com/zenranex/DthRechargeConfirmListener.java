/*
 * Builds the DTH recharge SMS text from the form when the dialog is confirmed and returns it to
 * the calling activity as the "result" extra. The operator's short code is looked up in the
 * operators table by the name selected in the spinner, and the form is reset before the activity
 * finishes.
 */
package com.zenranex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

class DthRechargeConfirmListener implements DialogInterface.OnClickListener {
        final SMSDTHRechargeActivity activity;
    	
        DthRechargeConfirmListener(SMSDTHRechargeActivity activity)
    	{
    		this.activity = activity;
    	}
        public void onClick(DialogInterface dialog,int id) {
            try
            {
            	
            	String op = activity.operatorSpinner.getSelectedItem().toString();           		
           		
           		String opshortname = "";           		
           		
	    		// If several rows share the name, the loop keeps the last shortname; with no match
	    		// the code stays empty and the text begins with the subscriber ID.
	    		Cursor c = activity.database.rawQuery("SELECT shortname FROM operators WHERE name=?", new String[] { op });
	    		if (c != null) 
	    		{
  	    		    if (c.moveToFirst()) 
  	    		    {
  	    		      do 
  	    		      {
  	    		    	  opshortname = c.getString(c.getColumnIndex("shortname"));
  	    		      } while (c.moveToNext());
  	    		    }
	    		  }	    		 
	    		c.close();
           		
            	// For example shortname "AB", subscriber 123456 and amount 300 give
            	// "AB123456A300".
            	String smsText = opshortname + activity.subscriberIdField.getText().toString() + "A" + activity.amountField.getText().toString();
            	
            	// The fields are cleared only after the text is built, because the text is read
            	// from them.
            	activity.operatorSpinner.setSelection(0, true);
	    		activity.subscriberIdField.setText("");
	    	    activity.subscriberIdField.setError(null);		
	    		activity.amountField.setText("");
	    	    activity.amountField.setError(null);    	    
            	
            	Intent intent = new Intent();
            	intent.putExtra("result", smsText);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
            }
            catch(Exception ex)
            {            	
            	// Any exception is shown as a toast, and the activity stays open with no result
            	// set.
            	Toast.makeText(activity.getApplicationContext(),
             			   ex.getMessage(),
          			       Toast.LENGTH_SHORT).show();
            }
        }
    }
