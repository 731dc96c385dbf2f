/*
 * Listener for the OK button of the balance dialog built by GPRSBalanceHandler; a click cancels
 * that dialog.
 */
package com.zenranex;

import android.content.DialogInterface;

class GPRSBalanceDialogListener implements DialogInterface.OnClickListener {

	final GPRSBalanceHandler handler;

	GPRSBalanceDialogListener(GPRSBalanceHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
