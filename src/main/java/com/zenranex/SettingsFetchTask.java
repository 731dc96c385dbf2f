/*
 * Fetches the app settings with a fixed-query HTTP POST and hands the body, or the error text, to
 * the settings activity's handler under "My Key". The call and the read each catch their own
 * failures and turn them into the reply text. Either way the connection manager is shut down and
 * one message is sent, and the outer catch covers failures around these steps.
 */
package com.zenranex;

import android.os.Bundle;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class SettingsFetchTask implements Runnable {

	final SettingsActivity activity;

	SettingsFetchTask(SettingsActivity activity) {
		this.activity = activity;
	}

	public void run() {

		String text = "";
		try {

			HttpClient httpclient = new DefaultHttpClient();
			String link = "http://www.configserver.example/getandroid.ashx?uid=YOUR_USER_ID&pwd=YOUR_PASSWORD&req=SETTINGS";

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
					while ((line = reader.readLine()) != null) {
						// Lines are joined with no separator, so any line breaks in the body are
						// dropped before SettingsResponseHandler parses it.
						builder.append(line);
					}

					in.close();
					text = builder.toString();
				} catch (Exception ex) {
					text = ex.toString();
				}
			} catch (Exception ex) {
				text = ex.toString();
			}

			httpclient.getConnectionManager().shutdown();
			Message msg = new Message();

			Bundle bundle = new Bundle();
			bundle.putString("My Key", "" + text);

			msg.setData(bundle);

			activity.handler.sendMessage(msg);

		} catch (Exception ex) {
			
			Message msg = new Message();

			Bundle bundle = new Bundle();
			bundle.putString("My Key", "" + ex.toString());

			msg.setData(bundle);

			activity.handler.sendMessage(msg);
		}
	}
}
