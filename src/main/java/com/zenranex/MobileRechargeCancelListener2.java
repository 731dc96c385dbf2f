package com.zenranex;

import android.content.DialogInterface;

class MobileRechargeCancelListener2 implements
		android.content.DialogInterface.OnClickListener {

	final SMSMobileRechargeActivity activity;

	MobileRechargeCancelListener2(SMSMobileRechargeActivity activity) {
		this.activity = activity;

	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
