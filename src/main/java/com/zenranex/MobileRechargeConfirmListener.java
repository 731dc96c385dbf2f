/*
 * On confirm, builds the mobile recharge command from the selected operator's short name, the
 * number and the amount. It then resets the form and hands the command back as the activity
 * result.
 */
package com.zenranex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

class MobileRechargeConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final SMSMobileRechargeActivity activity;

	MobileRechargeConfirmListener(SMSMobileRechargeActivity activity) {
		this.activity = activity;

	}

	public void onClick(DialogInterface dialog, int id) {
		try {
			String message = "";
			String selectedOperator = activity.operatorSpinner
					.getSelectedItem().toString();

			String shortName = "";
			// The short name is looked up by the operator's display name. If several rows match,
			// the last one read wins; if none match, the short name stays empty.
			Cursor c = activity.database.rawQuery(
					"SELECT shortname FROM operators WHERE name=?",
					new String[] { selectedOperator });
			if (c != null)
				if (c.moveToFirst())
					do {
						shortName = c.getString(c.getColumnIndex("shortname"));
					} while (c.moveToNext());
			c.close();

			// With short name "AT", number "9876543210" and amount "50", the command is
			// "AT9876543210A50".
			message = shortName + activity.numberField.getText().toString()
					+ "A" + activity.amountField.getText().toString();

			// The form is reset only after the command is built, because the command is read from
			// these same fields.
			activity.operatorSpinner.setSelection(0, true);
			activity.numberField.setText("");
			activity.numberField.setError(null);
			activity.amountField.setText("");
			activity.amountField.setError(null);

			Intent returnIntent = new Intent();
			returnIntent.putExtra("result", message);
			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();

		} catch (Exception ex) {
			// A failure shows its message as a toast and keeps the activity open.
			Toast.makeText(activity.getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
