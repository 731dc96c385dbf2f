/*
 * Cancels the mini statement dialog when "No" is pressed, so no statement request is sent.
 */
package com.zenranex;

import android.content.DialogInterface;

class MiniStatementCancelListener implements DialogInterface.OnClickListener {
	final SmsMenuItemClickListener owner;
	MiniStatementCancelListener(SmsMenuItemClickListener owner)
	{
		this.owner = owner;
	}
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
