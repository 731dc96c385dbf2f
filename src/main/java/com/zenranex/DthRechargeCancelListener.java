/*
 * Cancels the dialog it is attached to, leaving the DTH recharge form's operator, subscriber ID
 * and amount as they were.
 */
package com.zenranex;

import android.content.DialogInterface;

class DthRechargeCancelListener implements DialogInterface.OnClickListener {
            final SMSDTHRechargeActivity activity;
            DthRechargeCancelListener(SMSDTHRechargeActivity activity)
            {
            	this.activity = activity;
            }
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
