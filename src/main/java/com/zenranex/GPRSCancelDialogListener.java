/*
 * Handles the No button of the Get Balance dialog built by GPRSMenuClickListener; it cancels the
 * dialog without requesting a balance.
 */
package com.zenranex;

import android.content.DialogInterface;

class GPRSCancelDialogListener implements DialogInterface.OnClickListener {
    final GPRSMenuClickListener listener;

    GPRSCancelDialogListener(GPRSMenuClickListener listener) {
        this.listener = listener;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();	
	}
}
