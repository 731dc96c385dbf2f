/*
 * Posts a MINI request carrying the owner's URL-encoded user name and password, reads the whole
 * reply body line by line and hands it to the owner's handler under the bundle key "My Key". Any
 * failure is sent to the handler as the exception's text instead of a reply.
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

class DTHMiniRequestTask implements Runnable {
	final GPRSDTHRechargeActivity owner;
	
	DTHMiniRequestTask(GPRSDTHRechargeActivity a) {
		owner = a;
	}
	
	@Override
	public void run() {
		
		try {
			HttpClient hc = new DefaultHttpClient();
			HttpPost httppost;
			// Each credential is URL-encoded, so an & or = inside it cannot break the query
			// string.
			httppost = new HttpPost("http://www.topup-service.example/androidreq.ashx?uid="+URLEncoder.encode(owner.userName, "UTF-8")+"&pwd="+URLEncoder.encode(owner.password, "UTF-8")+"&req=MINI");
			
			String text= "";
			try {
				HttpResponse response = hc.execute(httppost);
				
				try {
					InputStream is = null;
					is = response.getEntity().getContent();
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while (true) {
						line = br.readLine();
						if (line == null) {
							break;
						}
						sb.append(line + "\n");
					}
					is.close();
					text = sb.toString();				
				} catch (Exception e) {
					// If reading the body fails, the exception text replaces the reply, so the
					// handler still gets a message.
					text=e.toString();
				}
					
			} catch(Exception e) {
				text=e.toString();
			}
			
			// A new client is built on each run, and its connections are released here before the
			// result is posted.
			hc.getConnectionManager().shutdown();
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", ""+text);
			msg.setData(b);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			// Reached when building the request or posting the result throws, for example on an
			// encoding failure; the error is logged and its text is still sent to the handler.
			Log.v("Error",e.toString());
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", "" +e.toString());
			msg.setData(b);
			owner.handler.sendMessage(msg);
		}
	}
	

}
