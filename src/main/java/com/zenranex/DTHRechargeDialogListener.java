/*
 * Listener for the OK button of the recharge info dialog that GPRSDTHRechargeHandler shows; its
 * click body is empty.
 */
package com.zenranex;

import android.content.DialogInterface;

class DTHRechargeDialogListener implements DialogInterface.OnClickListener {

	final GPRSDTHRechargeHandler handler;

	DTHRechargeDialogListener(GPRSDTHRechargeHandler handler) {
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which) {
      
	}
}
