/*
 * OK button listener for the recharge info dialog; its empty body leaves closing the dialog to
 * AlertDialog itself.
 */
package com.zenranex;

import android.content.DialogInterface;

class RechargeInfoOkListener implements DialogInterface.OnClickListener {
	
	final RechargeReportHandler handler;
	
	RechargeInfoOkListener(RechargeReportHandler handlerp) {
		handler = handlerp;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
