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

				String[] array = response.split(";");

				List<String> list1 = new ArrayList<String>();
				List<String> list2 = new ArrayList<String>();
				List<String> list3 = new ArrayList<String>();
				List<String> list4 = new ArrayList<String>();

				try {
					for (int i = 0; i < (array.length - 1); i++) {

						String str = array[i];

						// a plan is talktime#validity#price#description; the description may be empty
						String[] array2 = str.split("#", -1);
						if (array2.length < 4) {
							continue;
						}

						for (int x = 0; x < array2.length; x++) {

							if (x == 0) {
								list1.add("Talk Time" + "\n" + array2[x]);
							}

							else if (x == 1) {
								list2.add("Validity" + "\n" + array2[x]);
							}

							else if (x == 2) {
								list3.add("Rs " + array2[x]);
							}

							else if (x == 3) {
								list4.add("Description" + "\n" + array2[x]);
							}

						}

					}
				} catch (Exception ex) {
					Toast.makeText(activity.getApplicationContext(),
							ex.getMessage(), Toast.LENGTH_SHORT).show();
				}

				try {

					activity.operatorNames = new String[list1.size()];
					list1.toArray(activity.operatorNames);

					activity.operatorCodes = new String[list2.size()];
					list2.toArray(activity.operatorCodes);

					activity.operatorTypes = new String[list3.size()];
					list3.toArray(activity.operatorTypes);

					activity.operatorIcons = new String[list4.size()];
					list4.toArray(activity.operatorIcons);

					activity.listView = (ListView) activity
							.findViewById(R.id.listView1);
					activity.listView
							.setAdapter(new TopUpOfferAdapter(activity, activity,
									R.layout.offerrow, activity.operatorNames,
									activity.operatorCodes,
									activity.operatorTypes,
									activity.operatorIcons));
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
