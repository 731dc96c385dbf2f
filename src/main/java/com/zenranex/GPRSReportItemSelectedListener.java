/*
 * Receives item selection events for the GPRS recharge report but does nothing for either a new
 * selection or a cleared one.
 */
package com.zenranex;

import android.view.View;
import android.widget.AdapterView;

public class GPRSReportItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final GPRSRechargeReportActivity activity;
	
	public GPRSReportItemSelectedListener(GPRSRechargeReportActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
