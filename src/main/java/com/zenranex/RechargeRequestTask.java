/*
 * Worker that looks up the short code of the operator chosen in the activity's spinner, sends a
 * recharge request built from that code, the mobile number and the amount, and posts the reply
 * text, or an error text, to the activity's handler.
 */
package com.zenranex;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class RechargeRequestTask implements Runnable {

	final GPRSMobileRechargeActivity activity;
	  
	  RechargeRequestTask(GPRSMobileRechargeActivity ac) 
	  {
	      activity = ac;
	  }
	
	 public void run() {
		
		 
		    String responseBody = "";
	        try 
	        {
	        	// Stays empty when no operator row matches, and the request then goes out with an
	        	// empty code segment.
	        	String spshortName = "";
	        	String optname = activity.operatorSpinner.getSelectedItem().toString();
	        	// The spinner's display text is matched against operators.name; with several
	        	// matching rows the loop below keeps the last one's shortname.
	        	Cursor cursor = activity.database.rawQuery("SELECT shortname FROM operators WHERE name=?", new String[] { optname });
	    		if (cursor != null) 
	    		{

	    			if (cursor.moveToFirst()) 
	    			{
	    			    do 
	    			    { 
	    			        spshortName = cursor.getString(cursor.getColumnIndex("shortname"));
	    			    } 
	    			    while (cursor.moveToNext()); 
	    			}
	    		}
	    		cursor.close();
	        	
	            HttpClient client = new DefaultHttpClient();
	            // The req value is built as JRECHARGE.<shortname>.<mobile>.<amount> and encoded as
	            // one piece, so for shortname AB, mobile 9876543210 and amount 100 the server gets
	            // "JRECHARGE.AB.9876543210.100".
	            HttpPost post = new HttpPost("http://www.topup-portal.example/androidreq.ashx?uid="+ URLEncoder.encode(activity.userName, "UTF-8") +"&pwd="+ URLEncoder.encode(activity.password, "UTF-8") +"&req="+ URLEncoder.encode("JRECHARGE." + spshortName + "."+ activity.mobileEdit.getText()+"." + activity.amountEdit.getText(), "UTF-8"));
	            
	            try 
	            {
	                HttpResponse response = client.execute(post);

	                responseBody = "Error Occured";
	                
	                try            
	                {

	                InputStream instream = response.getEntity().getContent();
	                BufferedReader rd = new BufferedReader(new InputStreamReader(instream));
	         
		                String line = "";
		                StringBuilder sb = new StringBuilder();
		                while ((line = rd.readLine()) != null) 
		                {
		                	// Each line gets a trailing newline, so a reply ending in ';' keeps a
		                	// final newline piece after it.
		                	sb.append(line+"\n");
		                	 
		                }
		                
		                instream.close();
		                responseBody = sb.toString();
	                }
	                catch (Exception ex) 
	                {
	                	// a failed read keeps the default error text
	                }
	            } 
	            catch (Exception ex) 
	            {
	            	// A failed request gets the same fixed text rather than the exception details.
	            	responseBody = "Error Occured";
	            }
	            client.getConnectionManager().shutdown();
	        } 
	        catch (Exception ex) 
	        {
	        	// Failures before the request, such as in the operator lookup or URL encoding,
	        	// report the exception text instead.
	        	responseBody = ex.toString();
	        }
	        
	        // Posts under the "My Key" entry that RechargeResultHandler reads; every path above
	        // leaves responseBody set.
	        Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key",""+responseBody);
			msg.setData(b);
			activity.handler.sendMessage(msg);

	    }

	 
}
