/*
 * OK-button listener for the Recharge Info dialog, holding the RechargeResultHandler that built
 * it; AlertDialog closes itself after the press.
 */
package com.zenranex;

import android.content.DialogInterface;

class RechargeDialogListener implements DialogInterface.OnClickListener
{
	final RechargeResultHandler handler;
	  
	RechargeDialogListener(RechargeResultHandler ac) 
	{
	    handler = ac;
	}

	public void onClick(DialogInterface dialog, int id) 
	{

	}
}
