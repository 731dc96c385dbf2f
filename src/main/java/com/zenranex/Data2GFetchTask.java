/*
 * Fetches the 2G plan list for the activity's username, password and key from the plan server and
 * passes the reply to the activity's handler. The request is an HTTP POST that carries every value
 * in its query string, and the body is read line by line into one string. On success or failure,
 * one Message reaches activity.handler with a string under "My Key": either the body or the text
 * of the exception that stopped the fetch.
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

class Data2GFetchTask implements Runnable {

	final Data2GActivity activity;

	Data2GFetchTask(Data2GActivity activity) {
		this.activity = activity;
	}

	public void run() {

		String text = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();

			// Each value is URL-encoded as UTF-8. This request differs from the top-up one only in
			// oft=2G.
			String link = "http://www.planserver.example/plandetails.ashx?uid="
					+ URLEncoder.encode(activity.username, "UTF-8")
					+ "&pwd="
					+ URLEncoder.encode(activity.password, "UTF-8")
					+ "&opt="
					+ URLEncoder.encode(activity.key, "UTF-8") + "&oft=2G";

			HttpPost httppost = new HttpPost(link);

			// Make server call
			try {
				HttpResponse response = httpclient.execute(httppost);

				try {
					// get response content
					InputStream in = response.getEntity().getContent();

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in));

					String line = null;

					StringBuilder builder = new StringBuilder();
					// Every line gets a trailing newline, the last line included, so the line
					// breaks from the body are kept.
					while ((line = reader.readLine()) != null) {
						builder.append(line).append("\n");
					}

					in.close();
					text = builder.toString();
				} catch (Exception ex) {
					text = ex.toString();
				}
			} catch (Exception ex) {
				text = ex.toString();
			}

			// The connection manager is shut down whether the call succeeded or failed, because
			// both inner catches fall through to here.
			httpclient.getConnectionManager().shutdown();
			Message msg = new Message();

			Bundle bundle = new Bundle();
			bundle.putString("My Key", "" + text);

			msg.setData(bundle);

			activity.handler.sendMessage(msg);

		} catch (Exception ex) {
			Log.v("Error", ex.toString());

			// Update ui
			Message msg = new Message();

			Bundle bundle = new Bundle();
			bundle.putString("My Key", "" + ex.toString());

			msg.setData(bundle);

			activity.handler.sendMessage(msg);
		}
	}
}
