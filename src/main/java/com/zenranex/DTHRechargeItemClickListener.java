/*
 * Item-click listener that GPRSDTHRechargeHandler attaches to the recharge list; tapping a row
 * runs an empty body and changes nothing.
 */
package com.zenranex;

import android.view.View;
import android.widget.AdapterView;

class DTHRechargeItemClickListener implements AdapterView.OnItemClickListener {

	final GPRSDTHRechargeHandler handler;

	DTHRechargeItemClickListener(GPRSDTHRechargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
