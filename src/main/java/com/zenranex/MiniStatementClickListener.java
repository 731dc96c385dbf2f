/*
 * Sends a mini statement request through the SMS activity when the dialog's "Yes" button is
 * pressed.
 */
package com.zenranex;

import android.content.DialogInterface;
import android.widget.EditText;

class MiniStatementClickListener implements DialogInterface.OnClickListener {
    final SmsMenuItemClickListener owner;
	private final EditText userInput;
	
	MiniStatementClickListener(SmsMenuItemClickListener owner, EditText userInput)
	{
		this.owner = owner;
		this.userInput = userInput;
	}
    public void onClick(DialogInterface dialog,int id) {
    	// An empty field sends "MINI"; otherwise the typed number is appended, so 12345 sends "SR
    	// 12345".
    	if(userInput.getText().toString().length() == 0)
        {
        	owner.activity.sendRequest("MINI");
        }
        else
        {
        	owner.activity.sendRequest("SR " + userInput.getText().toString());
        }
    }
}
