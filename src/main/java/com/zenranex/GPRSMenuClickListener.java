/*
 * Routes taps on the GPRS main menu. Positions 0 to 2 require a non-empty username and password
 * and otherwise show a toast asking for them in Settings. Position 0 opens recharge, 1 opens
 * funds, and 2 asks for a user id before a balance lookup. Position 3 finishes the activity, and
 * other positions do nothing.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

class GPRSMenuClickListener implements AdapterView.OnItemClickListener {

	final GPRSActivity activity;

	GPRSMenuClickListener(GPRSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (position == 0) {
		   
			// Remove focus on list menu
		   
			activity.menuList.clearFocus();
		   
			// The literal comes first in equals, so a null username or password does not throw
			// here.
			if (!"".equals(activity.userName) && !"".equals(activity.password)) {

				Intent intent = new Intent(view.getContext(),
						GPRSRechargeActivity.class);
				activity.startActivity(intent);	
			} else {
				
				Toast.makeText(activity.getApplicationContext(),
						"Set Your Username and Password In Settings Form",
						Toast.LENGTH_LONG).show();	
			}
		} else if (position == 1) {
		   
			// Remove focus on list menu
		   
			activity.menuList.clearFocus();
		   
			if (!"".equals(activity.userName) && !"".equals(activity.password)) {

				Intent intent = new Intent(view.getContext(),
						GPRSFundsActivity.class);
				activity.startActivity(intent);	
			} else {
				
				Toast.makeText(activity.getApplicationContext(),
						"Set Your Username and Password In Settings Form",
						Toast.LENGTH_LONG).show();	
			}
		} else if (position == 2) {
		   
			// Remove focus on list menu
		   
			activity.menuList.clearFocus();
		   
			if (!"".equals(activity.userName) && !"".equals(activity.password)) {

				// The dialog cannot be dismissed by back or outside taps, so it closes only
				// through Yes or No.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setTitle("Get Balance");
				builder.setMessage("Enter UserID");
				builder.setCancelable(false);
				final EditText input = new EditText(activity.context);
				// A number keypad is used for the id; leaving it blank asks for the account's own
				// balance.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				builder.setView(input);
				// Yes passes the input field to GPRSUserIdDialogListener, which reads it only when
				// the button is pressed.
				builder.setPositiveButton("Yes", new GPRSUserIdDialogListener(this, input));
				builder.setNegativeButton("No", new GPRSCancelDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				
				Toast.makeText(activity.getApplicationContext(),
						"Set Your Username and Password In Settings Form",
						Toast.LENGTH_LONG).show();	
			}
		} else if(position == 3) {
		   
			// Remove focus on list menu
		   
			activity.menuList.clearFocus();

			// Finishing here closes the GPRS menu screen.
			activity.finish();
		}
	}
}
