/*
 * Sends the tapped 3G offer's price back to the caller as the "result" extra, then closes the
 * offer screen.
 */
package com.zenranex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Data3GOfferClickListener implements AdapterView.OnItemClickListener {

	final Data3GOffersHandler handler;

	Data3GOfferClickListener(Data3GOffersHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent returnIntent = new Intent();

		String aValue;
		
		// Reduces the shown price to the bare amount: "Rs 199" uppercases to "RS 199", removing RS
		// leaves " 199", and trim gives "199".
		aValue = handler.activity.prices[position]
				.replace("Price", "").replace("\n", "").toUpperCase()
				.replace("RS", "").replace("₹","").trim();

		returnIntent.putExtra("result", aValue);
		// When the activity is hosted inside a parent activity, the result is set on the parent so
		// that it reaches whoever started the parent.
		if (handler.activity.getParent() == null) {
			handler.activity.setResult(Activity.RESULT_OK, returnIntent);
		} else {
			handler.activity.getParent().setResult(Activity.RESULT_OK, returnIntent);
		}
		handler.activity.finish();
	}
}
