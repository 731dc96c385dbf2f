/*
 * Runs off the UI thread to post a MINI request carrying the activity's encoded user name and
 * password, read the whole reply as text, and hand it back through the activity's handler. A
 * failure at any stage puts the exception's text where the reply would be, so every run that
 * completes ends with one message to the handler.
 */
package com.zenranex;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class MiniRequestTask implements Runnable {

	final GPRSMobileRechargeActivity activity;
	  
	  MiniRequestTask(GPRSMobileRechargeActivity ac) 
	  {
	      activity = ac;
	  }
	
	 public void run() {
		
		 	String responseBody = "";

	        try
	        {
	            HttpClient client = new DefaultHttpClient();
	            // Only uid and pwd are URL-encoded into the query string; the request carries no
	            // body.
	            HttpPost post = new HttpPost("http://www.topup-portal.example/androidreq.ashx?uid="+ URLEncoder.encode(activity.userName, "UTF-8") +"&pwd="+ URLEncoder.encode(activity.password, "UTF-8") +"&req=MINI");
	            	            
	            try 
	            { 
	                HttpResponse response = client.execute(post); 
	            
	                try 
	                { 
	                	
		                InputStream instream = response.getEntity().getContent();
		                BufferedReader rd = new BufferedReader(new InputStreamReader(instream));
		         
		                String line = "";
		                StringBuilder sb = new StringBuilder();
		                while ((line = rd.readLine()) != null) 
		                {
		                	// Each line gets a trailing newline, so a one-line reply "OK" comes
		                	// back as "OK\n"; that newline becomes the last piece when the result
		                	// handler splits rows on ';'.
		                	sb.append(line+"\n");
		                	 
		                }
		                
		                instream.close();
		                responseBody = sb.toString();

	                }
	                catch (Exception ex) 
	                {
	                	// Read failures and request failures both replace the reply with the
	                	// exception text, so the receiver sees it in place of a server message.
	                	responseBody = ex.toString();
	                }
	                
	                
	            } 
	            catch (Exception ex) 
	            { 
	            	responseBody = ex.toString(); 
	            } 
	            // Releases the client's connections once the reply has been read or has failed.
	            client.getConnectionManager().shutdown();
	        } 
	        catch (Exception ex) 
	        { 
	        	Log.v("Error", ex.toString()); 
	        	responseBody = ex.toString();
	        } 
	        
	        
	        // The text travels under the "My Key" bundle entry, the key RechargeResultHandler
	        // reads; sendMessage moves it to the handler's own thread.
	        Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key",""+responseBody);
			msg.setData(b);
			activity.handler.sendMessage(msg);

	    }
}
