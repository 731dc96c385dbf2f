/*
 * Handles the recharge reply for GPRSDTHRechargeActivity. It splits the reply into an optional
 * message, shown in a dialog that also resets the form, and an optional list of history rows shown
 * through a ResultAdapter on listView1. A '#' separates the message from the rows. Without '#', a
 * reply with ';' is all rows, and any other reply is all message. Exceptions end in a toast with
 * their message.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class GPRSDTHRechargeHandler extends Handler {

	final GPRSDTHRechargeActivity activity;

	GPRSDTHRechargeHandler(GPRSDTHRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			String aValue = msg.getData().getString("My Key");
			
			// The dialog is dismissed before parsing so the spinner also closes on error replies;
			// a message is expected only while a dialog is shown.
			activity.progressDialog.dismiss();
			activity.progressDialog = null;

			if ((aValue.length() != 0)) {

				try {
					String aResponse;
					String aMessage;
					
					aMessage = "";
					aResponse = "";
					
					if (aValue.contains("#")) {
						// Text before the first '#' is the message and the text after it is the
						// rows. For "Done#r1;r2;\n" the message is "Done" and the rows are
						// "r1;r2;\n". Any further '#' pieces are not read.
						String[] dataTable = aValue.split("#");
						
						aMessage = dataTable[0];
						aResponse = dataTable[1];
					} else {
						if (aValue.contains(";")) {
							aResponse = aValue;
						} else {
							aMessage =  aValue;
						}
					}
					
					if (aMessage.length() != 0) {
						
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity.context);
						builder.setTitle("Recharge Info");
						builder.setMessage(aMessage);
						builder.setCancelable(false);
						builder.setPositiveButton("OK", new DTHRechargeDialogListener(this));
						AlertDialog alert = builder.create();
						alert.show();
						
						// The form is reset only when a message came back: the operator is set
						// back to the first entry, and the number, amount and their error marks
						// are cleared.
						activity.operatorSpinner.setSelection(0, true);
						activity.mobileEdit.setText("");
						activity.amountEdit.setText("");
						activity.mobileEdit.setError(null);
						activity.amountEdit.setError(null);
					}
					
					if (aResponse.length() != 0) {
						String[] tempData = aResponse.split(";");

						int index = 0;
						String[] columnData;
						
						List<String> operatorList = new ArrayList<String>();
						List<String> dateList = new ArrayList<String>();
						List<String> numberList = new ArrayList<String>();
						List<String> amountList = new ArrayList<String>();
						List<String> statusList = new ArrayList<String>();
						List<String> balanceList = new ArrayList<String>();

						try {
							// The piece after the final ';' is skipped because it holds only the
							// trailing newline added by the fetcher.
							for (int i = 0; i < (tempData.length - 1); i++) {
								// A row has nine comma-separated fields. For
								// "d,t,opA,opB,num,100,st,note,500" the row gives date "d\nt",
								// operator "opA\nopB", number "num", amount "₹100", status
								// "st\nnote" and balance "BALANCE\n₹500". Fields 1, 3 and 7 are
								// used only as the second half of a pair.
								columnData = tempData[i].split(",");
								for (int j = 0; j < columnData.length; j++) {

									if (j == 0) {
										// A row that stops right after a paired field throws here;
										// the catch below toasts, and the rows parsed before it
										// are kept.
										dateList.add(columnData[j] + '\n' + columnData[j + 1]);
									} else if (j == 2) {
										operatorList.add(columnData[j] + '\n' + columnData[j + 1]);
									} else if (j == 4) {
										numberList.add(columnData[j]);
									} else if (j == 5) {
										amountList.add("₹" + columnData[j]);
									} else if (j == 6) {
										statusList.add(columnData[j] + '\n' + columnData[j + 1]);
									} else if (j == 8) {
										balanceList.add("BALANCE" + "\n" + "₹" + columnData[j]);
									}

									index = index + 1;
								}
							}
						} catch (Exception ex) {
							
							Toast.makeText(activity.getApplicationContext(),
									ex.getMessage(), Toast.LENGTH_SHORT).show();
						}

						// Each list is copied into a fresh activity array, replacing the previous
						// result before the adapter reads them.
						activity.operators = new String[operatorList.size()];
						operatorList.toArray(activity.operators);

						activity.dates = new String[dateList.size()];
						dateList.toArray(activity.dates);

						activity.numbers = new String[numberList.size()];
						numberList.toArray(activity.numbers);

						activity.amounts = new String[amountList.size()];
						amountList.toArray(activity.amounts);
						
						activity.statuses = new String[statusList.size()];
						statusList.toArray(activity.statuses);
						
						activity.balances = new String[balanceList.size()];
						balanceList.toArray(activity.balances);

						activity.listView = (ListView) activity
								.findViewById(R.id.listView1);

						activity.listView.setAdapter(new ResultAdapter(activity, activity,
								R.layout.lrow, activity.operators, activity.dates,
								activity.numbers, activity.amounts, activity.statuses, activity.balances));

						// Taps on history rows go to DTHRechargeItemClickListener.
						activity.listView
								.setOnItemClickListener(new DTHRechargeItemClickListener(this));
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
