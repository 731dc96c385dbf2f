/*
 * Handles the cancel button of the fund transfer dialog by cancelling the dialog and leaving the
 * form fields as they are.
 */
package com.zenranex;

import android.content.DialogInterface;

class FundTransferCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final SMSFundTransferActivity activity;

	FundTransferCancelListener(SMSFundTransferActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
