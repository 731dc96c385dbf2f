/*
 * Builds a two-tab screen titled "GPRS | Payment": the PAYMENT tab hosts GPRSPaymentActivity and
 * the REPORT tab hosts GPRSPaymentReportActivity, each started from its own intent inside the tab
 * host.
 */
package com.zenranex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TabHost;

public class GPRSFundsActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gprsfunds);
		setTitle("GPRS | Payment");
		
		// The layout must contain a TabHost with the framework id android.R.id.tabhost for this
		// lookup to succeed.
		TabHost th = (TabHost) findViewById(android.R.id.tabhost);
		
		TabHost.TabSpec firstTabSpec = th.newTabSpec("PAYMENT");
		TabHost.TabSpec secondTabSpec = th.newTabSpec("REPORT");
		
		firstTabSpec.setIndicator("PAYMENT");
		firstTabSpec.setContent(new Intent(this,GPRSPaymentActivity.class));
		
		secondTabSpec.setIndicator("REPORT");
		secondTabSpec.setContent(new Intent(this,GPRSPaymentReportActivity.class));
		
		// Tabs appear in the order they are added, so PAYMENT comes first.
		th.addTab(firstTabSpec);
		th.addTab(secondTabSpec);
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
