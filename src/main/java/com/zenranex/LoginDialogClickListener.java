/*
 * Checks the password typed into the login dialog against the stored application password when the
 * dialog's button is pressed.
 */
package com.zenranex;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
	private final EditText userInput;
	
	LoginDialogClickListener(MainActivity activity, EditText userInput)
	{
		this.activity = activity;
		this.userInput = userInput;
	}
    public void onClick(DialogInterface dialog,int id) {
    	// Only a mismatch acts, showing "Login Failed" and closing the activity; on a match the
    	// dialog simply closes.
    	if(!userInput.getText().toString().equals(activity.applicationPassword))
    	{
    		Toast.makeText(activity.getApplicationContext(), "Login Failed", Toast.LENGTH_LONG).show();
    		activity.finish();
    	}
    }
}
