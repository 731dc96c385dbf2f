/*
 * Turns the reply from FullTalkTimePlansFetcher into the offer list on FullTalkTimeActivity. After
 * dismissing the progress dialog, it builds rows only when the reply holds both ';' and '#'. A
 * reply with no ';' is shown as a toast. A reply with ';' but no '#' leaves the screen as it was.
 * Parsed plans fill the activity's four parallel arrays, which back a FullTalkTimeOfferAdapter,
 * and taps go to a FullTalkTimeOfferClickListener.
 */
package com.zenranex;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class FullTalkTimeOffersHandler extends Handler {

	final FullTalkTimeActivity activity;

	FullTalkTimeOffersHandler(FullTalkTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		String aResponse;
		try {
			// A missing "My Key" entry gives null, and the length check then throws into the outer
			// catch, which shows a toast.
			aResponse = msg.getData().getString("My Key");
			
			// Dismissed before parsing so the spinner also closes on errors; one message is
			// expected per progress dialog shown.
			activity.progressDialog.dismiss();
			activity.progressDialog = null;

			if ((aResponse.length() != 0)) {

				try {
					if (aResponse.length() != 0) {
						if (aResponse.contains(";")) {
							// Without any '#' no field can be split out, so the list and the
							// arrays keep their earlier contents.
							if (aResponse.contains("#")) {
								
								String[] dataTable = aResponse.split(";");
				
								List<String> talkTime = new ArrayList<String>();
								List<String> validity = new ArrayList<String>();
								List<String> price = new ArrayList<String>();
								List<String> description = new ArrayList<String>();
								
								String[] columnData = null;
								try {
									// The piece after the last ';' is skipped: "100#30
									// days#100#;\n" splits into the row and a trailing "\n".
									for (int i = 0; i < (dataTable.length - 1); i++) {
										
										// a plan is talktime#validity#price#description; the description may be empty
										columnData = dataTable[i].split("#", -1);
										// Short rows are dropped whole so that the four lists grow
										// together and one index refers to one plan in each.
										if (columnData.length < 4) {
											continue;
										}
										
										for (int j = 0; j < columnData.length; j++) {
				
											if (j == 0) {
												talkTime.add("Talk Time" + "\n" + columnData[j]);
											} 
											else if (j == 1) {
												validity.add("Validity" + "\n" + columnData[j]);
											} 
											else if (j == 2) {
												price.add("Rs " + columnData[j]);
											} 
											else if (j == 3) {
												description.add("Description" + "\n" + columnData[j]);
											}
										}
									}
								} catch (Exception ex) {
									
									// Rows read before the failure are kept, and the list below is
									// still built from them.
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
				
									// The arrays are set first because the adapter reads them from
									// the activity each time it draws a row.
									activity.listView = (ListView) activity.findViewById(R.id.listView1);
				
									activity.listView
											.setAdapter(new FullTalkTimeOfferAdapter(activity, activity,
													R.layout.offerrow, activity.talkTimes, activity.validities,
													activity.prices, activity.descriptions));
				
									activity.listView.setOnItemClickListener(new FullTalkTimeOfferClickListener(this));
								} catch (Exception ex) {
									
									Toast.makeText(activity.getApplicationContext(),
											ex.getMessage(), Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							// a reply with no plan rows is the provider's message or the fetch's error
							Toast.makeText(activity.getApplicationContext(), aResponse, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception ex) {
					
					Toast.makeText(activity.getApplicationContext(),
							ex.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception ex) {
			
			Toast.makeText(activity.getApplicationContext(),
					ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
