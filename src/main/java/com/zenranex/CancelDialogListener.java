/*
 * Closes the exit confirmation dialog when "No" is pressed, so the main activity keeps running.
 */
package com.zenranex;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainMenuItemClickListener owner;
	CancelDialogListener(MainMenuItemClickListener owner)
	{
		this.owner = owner;
	}
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
