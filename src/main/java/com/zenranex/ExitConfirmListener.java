/*
 * Finishes the main activity when the exit dialog's "Yes" button is pressed.
 */
package com.zenranex;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
        final MainMenuItemClickListener owner;
		ExitConfirmListener(MainMenuItemClickListener owner) 
		{
			this.owner = owner;
		}
	    public void onClick(DialogInterface dialog,int id) {
	    	owner.activity.finish();
	    }
	}
