/*
 * Sends a balance request through the SMS activity when the balance dialog's "Yes" button is
 * pressed, building the command from the typed user ID.
 */
package com.zenranex;

import android.content.DialogInterface;
import android.widget.EditText;

class BalanceClickListener implements DialogInterface.OnClickListener {
			final SmsMenuItemClickListener owner;
			private final EditText userInput;
			
			BalanceClickListener(SmsMenuItemClickListener owner, EditText userInput)
			{
				this.owner = owner;
				this.userInput = userInput;
			}			
            public void onClick(DialogInterface dialog,int id) {
            	// An empty field sends plain "BAL"; otherwise the typed ID is appended after a
            	// space, so 1234 sends "SBAL 1234".
            	if(userInput.getText().toString().length() == 0)
                {
                	owner.activity.sendRequest("BAL");
                }
                else
                {
                	owner.activity.sendRequest("SBAL " + userInput.getText().toString());
                }
            }
        }
