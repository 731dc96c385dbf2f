/*
 * Click listener that opens RPlanActivity for the operator chosen in the activity's spinner and
 * waits for its result.
 */
package com.zenranex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OperatorPlanClickListener implements android.view.View.OnClickListener {
	
	final GPRSMobileRechargeActivity activity;
	
	OperatorPlanClickListener(GPRSMobileRechargeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public void onClick(View view) {
    	Intent intent = new Intent(view.getContext(), RPlanActivity.class);
    	Bundle b = new Bundle();
    	// Operator code is the first word of the selected spinner item
    	b.putString("key", activity.operatorSpinner.getSelectedItem().toString().split(" ")[0]);
    	intent.putExtras(b);
    	// Request code 1 marks this reply for the activity's result callback; for example, a
    	// selected item "X Y" sends key "X".
    	activity.startActivityForResult(intent, 1);
	}
}
