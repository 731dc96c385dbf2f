/*
 * Item-click listener that RechargeResultHandler sets on the report list, holding that handler as
 * its only state.
 */
package com.zenranex;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final RechargeResultHandler handler;

	  ResultItemClickListener(RechargeResultHandler ac) {
	    handler = ac;
	  }

	  public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) 
	  {
		
	  }
	}
