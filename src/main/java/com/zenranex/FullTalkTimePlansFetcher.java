/*
 * Requests full talk time plan details for the activity's username, password and key, and posts
 * the text to activity.handler under "My Key". Each path ends in one message carrying either the
 * response body or an exception's text. FullTalkTimeOffersHandler tells them apart only by looking
 * for ';' and '#'.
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

class FullTalkTimePlansFetcher implements Runnable {

	
	final FullTalkTimeActivity activity;

	FullTalkTimePlansFetcher(FullTalkTimeActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// Create a new HttpClient and Post Header
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			
			String aUrl;
			
			// Values are URL-encoded as UTF-8 so that special characters stay inside their
			// parameter; the offer type already carries its space encoded as %20.
			aUrl = "http://www.plan-gateway.example/plandetails.ashx?uid=" + URLEncoder.encode(activity.username, "UTF-8") + "&pwd=" + URLEncoder.encode(activity.password, "UTF-8") + "&opt=" + URLEncoder.encode(activity.key, "UTF-8") + "&oft=FULL%20TALKTIME";
			
			HttpPost httppost = new HttpPost(aUrl);
	
			// Execute HTTP Post Request
			
			String aFinalResult;
			HttpResponse response;
			try {
				response = httpclient.execute(httppost);
				
				try {
					InputStream is = response.getEntity().getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						// A newline is appended after each line because readLine strips it, so the
						// body ends with a newline after its last ';'.
						sb.append(line + "\n");
					}
					is.close();
					aFinalResult = sb.toString();
				} catch (Exception e) {
					aFinalResult = e.toString();
				}
			} catch (Exception e) {
				aFinalResult = e.toString();
			}
			
            // Releases the client's connections after the body is read or the request has failed.
            httpclient.getConnectionManager().shutdown();
            Message msg = new Message();
            Bundle b = new Bundle();
            // The "" prefix stores the text "null" rather than null if the result is null.
            b.putString("My Key", "" + aFinalResult);
            msg.setData(b);
            activity.handler.sendMessage(msg);
		} catch (Exception ex) {
			
			// Reached when building the request fails, for example while encoding; the exception
			// text is sent in place of a body.
			Log.v("Error", ex.toString());
			
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("My Key", "" + ex.toString());
            msg.setData(b);
            activity.handler.sendMessage(msg);
		}	
	}
}
