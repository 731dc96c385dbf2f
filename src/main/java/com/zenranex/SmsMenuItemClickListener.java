/*
 * Dispatches taps on the SMS menu list, clearing the list's focus in each branch. Positions 0 to 2
 * open the mobile recharge, DTH recharge and payment forms for a result. Positions 3 and 4 ask for
 * a number in a dialog and send a mini statement or balance request, and position 5 closes the SMS
 * screen.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class SmsMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final SMSActivity activity;
	
	SmsMenuItemClickListener(SMSActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
	{
		if (position == 0)
		{						
			activity.listView.clearFocus();
			Intent i = new Intent(view.getContext(), SMSMobileRechargeActivity.class);
			Bundle extras = new Bundle();
			// The "key" extra passes the form a title string; all three forms are started with
			// request code 1.
			extras.putString("key", "SMS | Mobile Recharge");
			i.putExtras(extras);
			activity.startActivityForResult(i, 1);			
		}
		else if (position == 1)
		{
			activity.listView.clearFocus();
			Intent i = new Intent(view.getContext(), SMSDTHRechargeActivity.class);
			Bundle extras = new Bundle();
			extras.putString("key", "SMS | DTH Recharge");
			i.putExtras(extras);
			activity.startActivityForResult(i, 1);
		}
		else if (position == 2)
		{
			activity.listView.clearFocus();
			Intent i = new Intent(view.getContext(), SMSFundTransferActivity.class);
			Bundle extras = new Bundle();
			extras.putString("key", "SMS | Payment");
			i.putExtras(extras);
			activity.startActivityForResult(i, 1);
		}
		else if (position == 3)
		{
			activity.listView.clearFocus();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);

			// set title
			alertDialogBuilder.setTitle("Get Mini Statement");

			// set dialog message
			alertDialogBuilder.setMessage("Enter Mobile Number");
			// The dialog cannot be dismissed without a button, and the input asks for a numeric
			// keyboard.
			alertDialogBuilder.setCancelable(false);

			final EditText userInput = new EditText(activity.context);
			userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			alertDialogBuilder.setView(userInput);

			// The "Yes" listener holds the same EditText, so it reads the number at the moment the
			// button is pressed.
			alertDialogBuilder.setPositiveButton("Yes", new MiniStatementClickListener(this, userInput));
			alertDialogBuilder.setNegativeButton("No", new MiniStatementCancelListener(this));
			AlertDialog alertDialog = alertDialogBuilder.create();

			// Showing Alert Message
			alertDialog.show();
		}
		else if (position == 4)
		{
			activity.listView.clearFocus();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);

			// set title
			alertDialogBuilder.setTitle("Get Balance");

			// set dialog message
			alertDialogBuilder.setMessage("Enter UserID");
			// Same setup as the mini statement dialog, but the typed value is a user ID sent by
			// the balance listener.
			alertDialogBuilder.setCancelable(false);

			final EditText userInput = new EditText(activity.context);
			userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			alertDialogBuilder.setView(userInput);

			alertDialogBuilder.setPositiveButton("Yes", new BalanceClickListener(this, userInput));
			alertDialogBuilder.setNegativeButton("No", new BalanceCancelListener(this));
			AlertDialog alertDialog = alertDialogBuilder.create();

			// Showing Alert Message
			alertDialog.show();
		}
		
		else if (position == 5)
		{
			activity.listView.clearFocus();
			// Finishing the SMS activity returns to whatever started it.
			activity.finish();
		}
	}

}
