/*
 * On confirm, turns the fund transfer form into a command string, clears the form and returns the
 * string to the caller as the activity result.
 */
package com.zenranex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class FundTransferConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final SMSFundTransferActivity activity;

	FundTransferConfirmListener(SMSFundTransferActivity activity) {
		this.activity = activity;

	}

	public void onClick(DialogInterface dialog, int id) {
		try {

			String msg = "";

			// For user id "abc" and amount "100" the result is "FT abc 100". The fields are sent
			// exactly as typed.
			msg = "FT " + activity.userIdField.getText().toString() + " "
					+ activity.amountField.getText().toString();

			activity.userIdField.setText("");
			activity.userIdField.setError(null);
			activity.amountField.setText("");
			activity.amountField.setError(null);

			Intent returnIntent = new Intent();
			returnIntent.putExtra("result", msg);
			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();

		} catch (Exception ex) {
			// Any failure is shown as a toast, and the activity stays open.
			Toast.makeText(activity.getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
