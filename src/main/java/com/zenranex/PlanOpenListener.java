/*
 * Opens the plan screen for result with request code 1, passing the first space-separated word of
 * the selected operator's name under "key".
 */
package com.zenranex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlanOpenListener implements View.OnClickListener {

	final GPRSDTHRechargeActivity owner;
	
	PlanOpenListener(GPRSDTHRechargeActivity a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		Intent planIntent = new Intent(v.getContext(), RPlanActivity.class);
		Bundle b = new Bundle();
		
		String op = owner.operatorSpinner.getSelectedItem().toString().split(" ")[0];
		b.putString("key", op);				
		planIntent.putExtras(b);				
		owner.startActivityForResult(planIntent, 1);			
	}

}
