/*
 * Handles Yes in the Get Balance dialog: it stores the typed user id, or "" when the field is
 * blank, in subscriberId and then calls loadBalance.
 */
package com.zenranex;

import android.content.DialogInterface;
import android.widget.EditText;

class GPRSUserIdDialogListener implements DialogInterface.OnClickListener {

	final GPRSMenuClickListener listener;
	private final EditText inputField;

	GPRSUserIdDialogListener(GPRSMenuClickListener listener, EditText input) {
		this.listener = listener;
		this.inputField = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// subscriberId is set before loadBalance is called, so anything it starts sees the new id.
		// GPRSBalanceFetcher treats "" as a request for the account's own balance.
		if ((inputField.getText().toString().length() == 0)) {
			
			listener.activity.subscriberId = "";
			listener.activity.loadBalance();
		} else {
			
			listener.activity.subscriberId = inputField.getText().toString();
			listener.activity.loadBalance();
		}
	}
}
