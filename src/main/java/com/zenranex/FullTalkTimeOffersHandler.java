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
			aResponse = msg.getData().getString("My Key");
			
			activity.progressDialog.dismiss();
			activity.progressDialog = null;

			if ((aResponse.length() != 0)) {

				try {
					if (aResponse.length() != 0) {
						if (aResponse.contains(";")) {
							if (aResponse.contains("#")) {
								
								String[] dataTable = aResponse.split(";");
				
								List<String> alist = new ArrayList<String>();
								List<String> blist = new ArrayList<String>();
								List<String> clist = new ArrayList<String>();
								List<String> dlist = new ArrayList<String>();
								
								String[] columnData = null;
								try {
									for (int i = 0; i < (dataTable.length - 1); i++) {
										
										// a plan is talktime#validity#price#description; the description may be empty
										columnData = dataTable[i].split("#", -1);
										if (columnData.length < 4) {
											continue;
										}
										
										for (int j = 0; j < columnData.length; j++) {
				
											if (j == 0) {
												alist.add("Talk Time" + "\n" + columnData[j]);
											} 
											else if (j == 1) {
												blist.add("Validity" + "\n" + columnData[j]);
											} 
											else if (j == 2) {
												clist.add("Rs " + columnData[j]);
											} 
											else if (j == 3) {
												dlist.add("Description" + "\n" + columnData[j]);
											}
										}
									}
								} catch (Exception ex) {
									
									Toast.makeText(activity.getApplicationContext(),
											ex.getMessage(), Toast.LENGTH_SHORT).show();
								}
				
								try {
									activity.items = new String[alist.size()];
									alist.toArray(activity.items);
				
									activity.choices = new String[blist.size()];
									blist.toArray(activity.choices);
				
									activity.labels = new String[clist.size()];
									clist.toArray(activity.labels);
				
									activity.tags = new String[dlist.size()];
									dlist.toArray(activity.tags);
				
									activity.listView = (ListView) activity.findViewById(R.id.listView1);
				
									activity.listView
											.setAdapter(new FullTalkTimeOfferAdapter(activity, activity,
													R.layout.offerrow, activity.items, activity.choices,
													activity.labels, activity.tags));
				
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
