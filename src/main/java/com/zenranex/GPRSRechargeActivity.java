/*
 * Builds a three-tab screen whose MOBILE, DTH and REPORT tabs each host their own activity
 * (GPRSMobileRechargeActivity, GPRSDTHRechargeActivity, GPRSRechargeReportActivity). Tabs appear
 * in the order they are added, so MOBILE is the tab shown first.
 */
package com.zenranex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class GPRSRechargeActivity extends TabActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gprsrecharge);
		setTitle("GPRS | Recharge");
		
		// The cast assumes the layout holds a TabHost under android.R.id.tabhost, the id
		// TabActivity looks for.
		TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
		TabSpec mobileSpec = tabHost.newTabSpec("MOBILE");
		TabSpec dthSpec = tabHost.newTabSpec("DTH");
		TabSpec reportSpec = tabHost.newTabSpec("REPORT");
		
		
		mobileSpec.setIndicator("MOBILE");
		// Each tab is given an Intent rather than a view, so the tab host starts that activity
		// inside the tab.
		Intent mobileIntent = new Intent(GPRSRechargeActivity.this,GPRSMobileRechargeActivity.class);
		mobileSpec.setContent(mobileIntent);
		
		dthSpec.setIndicator("DTH");
		Intent dthIntent = new Intent(GPRSRechargeActivity.this,GPRSDTHRechargeActivity.class);
		dthSpec.setContent(dthIntent);
		
		reportSpec.setIndicator("REPORT");
		Intent reportIntent = new Intent(GPRSRechargeActivity.this,GPRSRechargeReportActivity.class);
		reportSpec.setContent(reportIntent);
		
		tabHost.addTab(mobileSpec);
		tabHost.addTab(dthSpec);
		tabHost.addTab(reportSpec);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
