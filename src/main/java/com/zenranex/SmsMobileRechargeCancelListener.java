/*
 * Handles the cancel button of the mobile recharge confirmation dialog by cancelling the dialog
 * and leaving the form unchanged.
 */
package com.zenranex;

import android.content.DialogInterface;

class SmsMobileRechargeCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final SMSMobileRechargeActivity activity;

	SmsMobileRechargeCancelListener(SMSMobileRechargeActivity activity) {
		this.activity = activity;

	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
