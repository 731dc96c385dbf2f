/*
 * Returns the price of the tapped 2G plan, stripped to its bare value, as the result of the plan
 * activity, then closes that activity.
 */
package com.zenranex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener implements AdapterView.OnItemClickListener {

	final Data2GHandler host;

	PlanItemClickListener(Data2GHandler host) {
		this.host = host;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent returnIntent = new Intent();
		String result = host.activity.prices[position];

		// Remove the unwanted characters
		result = result.replace("Price", "").replace("\n", "");
		// For "Rs 49" the steps give "RS 49", then " 49", then "49". The rupee sign U+20B9 is
		// removed too, and the result is uppercase.
		result = result.toUpperCase().replace("RS", "");
		result = result.replace("\u20B9", "");
		result = result.trim();

		returnIntent.putExtra("result", result);

		// When the activity is embedded in a parent, the result is set on the parent instead.
		if (host.activity.getParent() == null) {
			host.activity.setResult(Activity.RESULT_OK, returnIntent);
		} else {
			host.activity.getParent()
					.setResult(Activity.RESULT_OK, returnIntent);
		}
		host.activity.finish();

	}

}
