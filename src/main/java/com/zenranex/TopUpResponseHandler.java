/*
 * Turns the top-up reply into the four plan arrays on the activity and shows them in listView1,
 * with a click listener that returns the chosen price. A reply is a run of plans separated by ';',
 * each written as talktime#validity#price#description. A reply without ';' is shown as a toast,
 * and each stage catches its own failure and shows it as a toast.
 */
package com.zenranex;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class TopUpResponseHandler extends Handler {

	final TopUpActivity activity;

	TopUpResponseHandler(TopUpActivity activity) {

		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		try {

			String response = msg.getData().getString("My Key");
			// The progress dialog is closed first, so it goes away whatever the reply holds.
			activity.progressDialog.dismiss();
			activity.progressDialog = null;

			if (response.length() == 0) {
				return;
			}
			// a reply with no plan rows is the provider's message or the fetch's error
			if (!response.contains(";")) {
				Toast.makeText(activity.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
				return;
			}

			try {
				if (response.length() == 0) {
					return;
				}

				String[] plans = response.split(";");

				List<String> talkTime = new ArrayList<String>();
				List<String> validity = new ArrayList<String>();
				List<String> price = new ArrayList<String>();
				List<String> description = new ArrayList<String>();

				try {
					// The loop stops before the last element of plans: for "a;b;c" only a and b
					// are parsed.
					for (int i = 0; i < (plans.length - 1); i++) {

						String plan = plans[i];

						// a plan is talktime#validity#price#description; the description may be empty
						String[] data = plan.split("#", -1);
						// A plan with fewer than four fields is skipped whole, so the four lists
						// grow together and stay the same length. Fields past the fourth are
						// ignored.
						if (data.length < 4) {
							continue;
						}

						for (int x = 0; x < data.length; x++) {

							if (x == 0) {
								talkTime.add("Talk Time" + "\n" + data[x]);
							}

							else if (x == 1) {
								validity.add("Validity" + "\n" + data[x]);
							}

							else if (x == 2) {
								// For "10#28 days#49#Local" the texts are "Talk Time\n10",
								// "Validity\n28 days", "Rs 49" and "Description\nLocal". The "Rs "
								// prefix is stripped again on click.
								price.add("Rs " + data[x]);
							}

							else if (x == 3) {
								description.add("Description" + "\n" + data[x]);
							}

						}

					}
				} catch (Exception ex) {
					Toast.makeText(activity.getApplicationContext(),
							ex.getMessage(), Toast.LENGTH_SHORT).show();
				}

				try {

					activity.talkTimes = new String[talkTime.size()];
					talkTime.toArray(activity.talkTimes);

					activity.validities = new String[validity.size()];
					validity.toArray(activity.validities);

					activity.prices = new String[price.size()];
					price.toArray(activity.prices);

					activity.descriptions = new String[description.size()];
					description.toArray(activity.descriptions);

					// The adapter and the click listener are set only after all four arrays are
					// replaced, because both read those arrays by position.
					activity.listView = (ListView) activity
							.findViewById(R.id.listView1);
					activity.listView
							.setAdapter(new TopUpOfferAdapter(activity, activity,
									R.layout.offerrow, activity.talkTimes,
									activity.validities,
									activity.prices,
									activity.descriptions));
					activity.listView
							.setOnItemClickListener(new TopUpItemClickListener(this));

				} catch (Exception ex) {
					Toast.makeText(activity.getApplicationContext(),
							ex.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception ex) {
				Toast.makeText(activity.getApplicationContext(),
						ex.getMessage(), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			Toast.makeText(activity.getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

	}

}
