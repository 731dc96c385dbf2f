/*
 * OK button listener for the payment info dialog; its empty body leaves closing the dialog to
 * AlertDialog itself.
 */
package com.zenranex;

import android.content.DialogInterface;

class PaymentInfoOkListener implements DialogInterface.OnClickListener {
	
	final PaymentResultHandler handler;
	
	PaymentInfoOkListener(PaymentResultHandler handlerp) {
		handler = handlerp;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
