/*
 * Finds the short code of the operator chosen in the owner's spinner in the local operators table.
 * It then posts a JRECHARGE request built from that code and the mobile and amount fields, and
 * passes the reply, or an error text, to the owner's handler under "My Key".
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

class DTHRechargeRequestTask implements Runnable {
	final GPRSDTHRechargeActivity owner;
	
	DTHRechargeRequestTask(GPRSDTHRechargeActivity a) {
		owner = a;
	}
	
	@Override
	public void run() {
		
		try {	
			String sh = "";
			String op = owner.operatorSpinner.getSelectedItem().toString();
			Cursor cr;
			// look up the short code of the selected operator
			cr = owner.database.rawQuery("SELECT shortname FROM operators WHERE name=?", new String[] { op });
			// If several rows match, sh keeps the last one; with no match it stays empty, and the
			// request carries an empty code segment.
			if (cr != null) {
				if (cr.moveToFirst()) {
					do {
						sh = cr.getString(cr.getColumnIndex("shortname"));
					} while (cr.moveToNext());
				}
			}
			cr.close();

			HttpClient hc = new DefaultHttpClient();
			HttpPost httppost;
			// With short code AB, mobile 9876543210 and amount 300, the req value is
			// JRECHARGE.AB.9876543210.300, encoded as a single parameter.
			httppost = new HttpPost("http://www.topup-service.example/androidreq.ashx?uid="+URLEncoder.encode(owner.userName, "UTF-8")+"&pwd="+URLEncoder.encode(owner.password, "UTF-8")+"&req="+URLEncoder.encode("JRECHARGE."+ sh + "." +owner.mobileEdit.getText() + "." + owner.amountEdit.getText(), "UTF-8"));
			
			String text = null;
			try {
				HttpResponse response = hc.execute(httppost);
				// Set before reading, so a failure in the body read, whose catch is empty, leaves
				// this fixed text rather than null.
				text =  "Error Occured";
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
			
				}
	
			} catch (Exception e) {
				text =  "Error Occured";
			}
				
			hc.getConnectionManager().shutdown();
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", "" +text);
			msg.setData(b);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			// Reached on a failure outside the HTTP call, such as an empty spinner or a failing
			// query or encoding; the exception text is sent instead.
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("My Key", "" +e.toString());
			msg.setData(b);
			owner.handler.sendMessage(msg);
		}
	}
	

}
