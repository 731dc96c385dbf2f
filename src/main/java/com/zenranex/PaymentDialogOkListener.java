/*
 * Dialog button listener that forwards the confirming click to sendPayment on the payment activity
 * it was built with.
 */
package com.zenranex;

import android.content.DialogInterface;

class PaymentDialogOkListener implements DialogInterface.OnClickListener {
	
	final GPRSPaymentActivity activity;
	
	PaymentDialogOkListener(GPRSPaymentActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.sendPayment();
	}
}
