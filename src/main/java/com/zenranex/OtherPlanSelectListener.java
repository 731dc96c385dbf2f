/*
 * Returns the tapped plan's price to the caller as the "result" extra and closes the plan screen.
 */
package com.zenranex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OtherPlanSelectListener implements AdapterView.OnItemClickListener
{
	final OtherPlansHandler owner;
	
	OtherPlanSelectListener(OtherPlansHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
	{
		Intent intent = new Intent();
		// Labels, line breaks, "RS" in any case and the rupee sign are stripped, so "Rs 149"
		// becomes "149".
		intent.putExtra("result", owner.activity.prices[position].replace("Price", "").replace("\n", "").toUpperCase().replace("RS", "").replace("\u20b9", "").trim());
		// When the activity is embedded in a parent, the result is set on the parent instead.
		if (owner.activity.getParent() == null) {
			owner.activity.setResult(Activity.RESULT_OK, intent);
		} else {
			owner.activity.getParent().setResult(Activity.RESULT_OK, intent);
		}
		owner.activity.finish();
	}
}
