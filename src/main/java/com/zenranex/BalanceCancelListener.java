/*
 * Cancels the balance request dialog when its "No" button is pressed, so no balance request is
 * sent.
 */
package com.zenranex;

import android.content.DialogInterface;

        class BalanceCancelListener implements DialogInterface.OnClickListener {
            final SmsMenuItemClickListener owner;
			BalanceCancelListener(SmsMenuItemClickListener owner)
			{
				this.owner = owner;
			}
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
