/*
 * Dialog button listener whose click cancels the dialog it is attached to, holding the activity it
 * was built with.
 */
package com.zenranex;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener 
{
	final GPRSDTHRechargeActivity activity;
	  
	CancelClickListener(GPRSDTHRechargeActivity ac) 
	{
	    activity = ac;
	}

	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
	}
}
