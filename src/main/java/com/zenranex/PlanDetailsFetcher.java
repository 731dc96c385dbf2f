/*
 * Run as a Runnable, it POSTs a request for the "OTHER" plan listing of the activity's plan key
 * and passes the reply text to the activity's handler under "My Key". The username, password and
 * plan key are URL-encoded into the query string, and the body is read line by line. On failure
 * the exception text is sent in place of the body, so the handler gets either the listing or an
 * error string.
 */
package com.zenranex;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class PlanDetailsFetcher implements Runnable
{
	final OtherActivity activity;
	
	PlanDetailsFetcher(OtherActivity activity)
	{
		this.activity = activity;
	}
	
	public void run() {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			
			String link = "http://www.topupservice.example/plandetails.ashx?uid="
					+ URLEncoder.encode(activity.username, "UTF-8") + "&pwd=" + URLEncoder.encode(activity.password, "UTF-8")
					+ "&opt=" + URLEncoder.encode(activity.planKey, "UTF-8")
					+ "&oft=OTHER";
			HttpPost httpPost = new HttpPost(link);
			StringBuilder responseText = null;
			BufferedReader in = null;

			try {
				HttpResponse response = httpclient.execute(httpPost);
				StringBuilder sb = new StringBuilder();
				try {
					in = new BufferedReader(new InputStreamReader(response
							.getEntity().getContent()));
					String line = null;
					while ((line = in.readLine()) != null) {
						// Each line, including the last, is given a "\n", so a body ending in ';'
						// leaves a trailing "\n" segment that the handlers skip.
						sb.append(line + "\n");
					}
					in.close();
					responseText = sb;
				} catch (Exception ex) {
					// Read and request errors become the reply text instead of being thrown.
					responseText = new StringBuilder(ex.toString());
				}
			} catch (Exception ee) {
				responseText = new StringBuilder(ee.toString());
			}

			// The connection manager is shut down on both the success and the error path before
			// the message is sent.
			httpclient.getConnectionManager().shutdown();
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", "" + responseText);
			msg.setData(b);
			activity.handler.sendMessage(msg);
		}
		catch (Exception ex) {
			// Failures outside the request, such as in encoding the query, are logged and still
			// sent to the handler as text.
			Log.v("Error", ex.toString());
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", "" + ex.toString());
			msg.setData(b);
			activity.handler.sendMessage(msg);
		}						
	}
}
