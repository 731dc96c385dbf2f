/*
 * Receives incoming SMS broadcasts for the SMS activity. It decodes each PDU and adds a line with
 * sender, received time and body to the activity's message list. The list is refreshed once, after
 * every message in the broadcast has been added.
 */
package com.zenranex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SmsReceiver extends BroadcastReceiver {
    final SMSActivity activity;
	
	SmsReceiver(SMSActivity activity) {
    	this.activity = activity;
	}
	
    public void onReceive(Context context, Intent intent) 
    {
        Bundle bundle = intent.getExtras();        
        SmsMessage[] msgs = null; 
        // A broadcast without extras is ignored and the list is not refreshed.
        if (bundle != null)
        {
            Object[] pdus = (Object[]) bundle.get("pdus");
            msgs = new SmsMessage[pdus.length];  
            for (int i=0; i<msgs.length; i++)
            {
                msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);                
               
                // The time comes from the message's own timestamp, formatted as day/month/year
                // with a 12-hour clock and an AM/PM marker.
                Date time = new Date(msgs[i].getTimestampMillis());
                
                SimpleDateFormat dateFormat = new SimpleDateFormat(
    	                "dd/MM/yyyy hh:mm aa");
    	        String responseDate = dateFormat.format(time);
    	        
                // Each entry reads "From: <sender>\tDate: <time>\n<body>".
                activity.messageList.add("From: "+msgs[i].getOriginatingAddress() + "\tDate: "+responseDate+"\n"+msgs[i].getMessageBody());
            }
            activity.refreshList();
        }                         
    }
}
