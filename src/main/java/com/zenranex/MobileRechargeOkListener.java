/*
 * Dialog button listener that forwards the confirming click to startRecharge on the recharge
 * activity it was built with.
 */
package com.zenranex;

import android.content.DialogInterface;

class MobileRechargeOkListener implements DialogInterface.OnClickListener {
	
	final GPRSMobileRechargeActivity activity;
	
	MobileRechargeOkListener(GPRSMobileRechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startRecharge();
	}
}
