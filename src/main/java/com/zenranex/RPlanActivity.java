/*
 * Tabbed plan browser for one operator, named in the "key" extra of the launching intent. The name
 * is normalised to a capitalised form, used in the title and passed as "key" to each of the five
 * tab activities. When an OK result with request code 1 arrives, its "result" amount is handed to
 * this activity's caller.
 */
package com.zenranex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class RPlanActivity extends TabActivity
{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Passes the chosen amount from a child screen through unchanged to whoever started this
		// activity, then closes.
		if (requestCode == 1)
		{
			if(resultCode == RESULT_OK)
			{    			        	
				String amount = data.getStringExtra("result");			    
				Intent intent = new Intent();
			    intent.putExtra("result",amount);
			    setResult(RESULT_OK, intent);
			    // setResult comes before finish so the caller gets RESULT_OK together with the
			    // amount.
			    finish();						        	        
		    }	     
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rplan);
		
		Bundle plandata=getIntent().getExtras();
		String operator=plandata.getString("key");
		// Lowercasing first, then upper-casing the first letter, turns "AIRTEL" or "airtel" into
		// "Airtel". An empty key makes substring(0, 1) throw StringIndexOutOfBoundsException, and
		// a missing key throws NullPointerException.
		operator=operator.toLowerCase();
		String op=operator.substring(0, 1).toUpperCase()+operator.substring(1);
		
		setTitle(op+" Plan Details");
		
		TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
		TabSpec fullTalkTimeSpec = tabHost.newTabSpec("FULL TALKTIME");
		TabSpec topupSpec = tabHost.newTabSpec("TOPUP");
		TabSpec data3GSpec = tabHost.newTabSpec("3G/4G");
		TabSpec data2GSpec = tabHost.newTabSpec("2G");
		TabSpec otherSpec = tabHost.newTabSpec("SPECIAL");
		
		fullTalkTimeSpec.setIndicator("FULL TALKTIME");
		Intent fullTalkTimeIntent = new Intent(RPlanActivity.this,FullTalkTimeActivity.class);
		// One bundle serves all five intents; putExtras copies its mappings into each intent, so
		// every tab receives key equal to op.
		Bundle fullTalkTimeBundle =new Bundle();
		fullTalkTimeBundle.putString("key", op);
		fullTalkTimeIntent.putExtras(fullTalkTimeBundle);
		fullTalkTimeSpec.setContent(fullTalkTimeIntent);
		
		data3GSpec.setIndicator("3G/4G");
		Intent data3GIntent = new Intent(RPlanActivity.this,Data3GActivity.class);
		data3GIntent.putExtras(fullTalkTimeBundle);
		data3GSpec.setContent(data3GIntent);
		
		data2GSpec.setIndicator("2G");
		Intent data2GIntent = new Intent(RPlanActivity.this,Data2GActivity.class);
		data2GIntent.putExtras(fullTalkTimeBundle);
		data2GSpec.setContent(data2GIntent);
		
		topupSpec.setIndicator("TOPUP");
		Intent topupIntent = new Intent(RPlanActivity.this,TopUpActivity.class);
		topupIntent.putExtras(fullTalkTimeBundle);
		topupSpec.setContent(topupIntent);
		
		otherSpec.setIndicator("SPECIAL");
		Intent otherTalkTimeIntent = new Intent(RPlanActivity.this,OtherActivity.class);
		otherTalkTimeIntent.putExtras(fullTalkTimeBundle);
		otherSpec.setContent(otherTalkTimeIntent);
		
		// Tabs are added in a different order from the one in which their specs were built, giving
		// FULL TALKTIME, TOPUP, 3G/4G, 2G, SPECIAL. The first tab added is the one shown.
		tabHost.addTab(fullTalkTimeSpec);
		tabHost.addTab(topupSpec);
		tabHost.addTab(data3GSpec);
		tabHost.addTab(data2GSpec);
		tabHost.addTab(otherSpec);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
