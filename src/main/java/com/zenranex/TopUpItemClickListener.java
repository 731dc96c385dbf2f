/*
 * Returns the price of the tapped top-up plan, reduced to its bare value, as the activity's
 * result, then closes the activity.
 */
package com.zenranex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopUpItemClickListener implements AdapterView.OnItemClickListener {

    final TopUpResponseHandler handler;

    TopUpItemClickListener(TopUpResponseHandler handler) {
        this.handler = handler;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent returnIntent = new Intent();
        // prices shares its index with the list rows, because TopUpResponseHandler fills prices
        // and the adapter from the same plans.
        String result = handler.activity.prices[position];

        // Remove the unwanted characters
        result = result.replace("Price", "").replace("\n", "");
        // Uppercasing first lets "Rs", as TopUpResponseHandler writes it, match "RS": "Rs 49"
        // becomes "RS 49", then " 49", then "49" after trim.
        result = result.toUpperCase().replace("RS", "");
        result = result.replace("\u20B9", "");
        result = result.trim();

        returnIntent.putExtra("result", result);

        // When the activity is embedded in a parent, the result is set on the parent instead.
        if (handler.activity.getParent() == null) {
            handler.activity.setResult(Activity.RESULT_OK, returnIntent);
        } else {
            handler.activity.getParent()
                    .setResult(Activity.RESULT_OK, returnIntent);
        }
        handler.activity.finish();

    }

}
