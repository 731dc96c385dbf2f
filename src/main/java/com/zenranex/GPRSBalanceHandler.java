/*
 * Shows the balance reply from GPRSBalanceFetcher in a non-cancelable "Balance Info" dialog after
 * dismissing the progress dialog. OK is handled by GPRSBalanceDialogListener.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GPRSBalanceHandler extends Handler {

	final GPRSActivity activity;

	GPRSBalanceHandler(GPRSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		String aResponse;
		aResponse = msg.getData().getString("My Key");
		
		// This expects the progress dialog to still be set, which means one message per request
		// started.
		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		// An empty reply closes the spinner and shows nothing.
		if ((aResponse.length() != 0)) {

			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setTitle("Balance Info");
				builder.setMessage(aResponse);
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new GPRSBalanceDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} catch (Exception ex) {
				
				Toast.makeText(activity.getApplicationContext(),
						ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
