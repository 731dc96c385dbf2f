/*
 * Background fetch of the payment report for the text in the activity's report field. It POSTs a
 * query with URL-encoded uid, pwd and req to the portal's request endpoint, reads the whole body
 * and sends it to the activity's handler in a message bundle under "My Key". Failures are turned
 * into text and sent the same way, so the handler receives text on failure as well as on success.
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

class PaymentReportTask implements Runnable {
	
	final GPRSPaymentReportActivity activity;
	
	PaymentReportTask(GPRSPaymentReportActivity activity) {
		this.activity = activity;
	}

    @Override
    public void run() {
        String responseText = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // The req value is "SP." plus the field text, so "7" gives "SP.7"; it is encoded as a
            // whole so that characters such as spaces or "&" cannot break the query.
            String uri = "http://www.topup-portal.example/androidreq.ashx?uid=" + URLEncoder.encode(activity.username, "UTF-8") + "&pwd=" + URLEncoder.encode(activity.password, "UTF-8") + "&req=" + URLEncoder.encode("SP." + activity.reportEdit.getText().toString(), "UTF-8");
            HttpPost httpPost = new HttpPost(uri);
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);
                try {
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String bufferedStrChunk = null;
                    while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                        // readLine drops line breaks, so each line gets "\n" back, and a non-empty
                        // body therefore always ends with a newline.
                        stringBuilder.append(bufferedStrChunk + "\n");
                    }
                    inputStream.close();
                    responseText = stringBuilder.toString();
                } catch (Exception ex) {
                    // A failure while reading the body becomes the exception text, which is then
                    // sent on like a normal reply.
                    responseText = ex.toString();
                }
            } catch (Exception ex) {
            	responseText = ex.toString();
            }
            // Shutdown runs after both inner catches, so the client's connections are released
            // whether or not the request succeeded.
            httpClient.getConnectionManager().shutdown();
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("My Key", responseText + "");
            msg.setData(b);
            activity.handler.sendMessage(msg);
        } catch (Exception ex) {
            Log.v("Error", ex.toString());
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("My Key", ex.toString() + "");
            msg.setData(b);
            activity.handler.sendMessage(msg);
        }
    }
}
