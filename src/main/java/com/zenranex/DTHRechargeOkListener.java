/*
 * Dialog button listener that starts the owner's recharge, whichever button index is clicked.
 */
package com.zenranex;

import android.content.DialogInterface;

class DTHRechargeOkListener implements DialogInterface.OnClickListener {

	final GPRSDTHRechargeActivity owner;

	DTHRechargeOkListener(GPRSDTHRechargeActivity a) {
		owner = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		owner.startRecharge();
	}

}
