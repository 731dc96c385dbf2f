/*
 * Dialog button listener that cancels its dialog, so the payment activity's sendPayment is not
 * called.
 */
package com.zenranex;

import android.content.DialogInterface;

class PaymentDialogCancelListener implements DialogInterface.OnClickListener {
	
	final GPRSPaymentActivity activity;
	
	PaymentDialogCancelListener(GPRSPaymentActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
