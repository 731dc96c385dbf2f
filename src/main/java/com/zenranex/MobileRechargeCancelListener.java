/*
 * Dialog button listener that cancels the dialog it was clicked on, closing it without starting a
 * recharge.
 */
package com.zenranex;

import android.content.DialogInterface;

class MobileRechargeCancelListener implements DialogInterface.OnClickListener {
	
	final GPRSMobileRechargeActivity activity;
	
	MobileRechargeCancelListener(GPRSMobileRechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
