package com.zenranex;

import android.content.DialogInterface;

class ActivityActionListener implements DialogInterface.OnClickListener {

	final GPRSDTHRechargeActivity owner;

	ActivityActionListener(GPRSDTHRechargeActivity a) {
		owner = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		owner.loadOperators();
	}

}
