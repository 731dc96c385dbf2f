/*
 * Parses the settings reply into the settings activity's lists and binds the server number
 * spinner. The reply has two parts split on '#': comma-separated server numbers, then operators
 * split on ';', each written as name,code,type. Every failure ends as a toast, and any lists
 * already rebuilt are left in place.
 */
package com.zenranex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingsResponseHandler extends Handler {

    final SettingsActivity activity;

    SettingsResponseHandler(SettingsActivity activity) {

        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        try {

            String response = msg.getData().getString("My Key");
            // The progress dialog is dismissed before any check, so it closes even on an empty or
            // failing reply.
            activity.progressDialog.dismiss();
            activity.progressDialog = null;

            if (response.length() == 0) {
                return;
            }

            activity.settingsList.clear();
            activity.settingsText = "";

            // For "111, 222#Op,OP,Prepaid" the numbers become [111, 222], settingsText becomes
            // "111,222," and there is one operator. A reply without '#' throws at results[1] after
            // settingsList and settingsText have been cleared.
            String[] results = response.split("#");

            String serverNumbers = results[0];
            String operators = results[1];

            String[] splitvalue = serverNumbers.split(",");
            for (int i = 0; i < splitvalue.length; i++) {

                String item = splitvalue[i].trim();

                // Entries containing this mail domain are left out of both the list and
                // settingsText.
                if (item.contains("@gmail.com")) {
                    continue;
                }
                try {

                    activity.settingsList.add(item);
                    activity.settingsText = activity.settingsText + item + ",";

                } catch (Exception ex) {
                    Toast.makeText(activity.getApplicationContext(),
                            ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            activity.operatorDisplayList.clear();
            activity.operatorNames.clear();
            activity.operatorShortNames.clear();
            activity.operatorTypes.clear();

            String[] operatorsArray = operators.split(";");

            for (int i = 0; i < operatorsArray.length; i++) {
                String item = operatorsArray[i];

                String[] itemArray = item.split(",");

                // An entry with fewer than three fields throws here. The operators before it stay
                // added, and the spinner adapter is not set.
                activity.operatorDisplayList.add("Name: "
                        + itemArray[0] + "\nCode: "
                        + itemArray[1] + "\nType: "
                        + itemArray[2]);

                activity.operatorNames.add(itemArray[0]);
                activity.operatorShortNames.add(itemArray[1]);
                activity.operatorTypes.add(itemArray[2]);

            }

            activity.serverNumberSpinner.setAdapter(new ServerNumberAdapter(
                    activity, activity, R.layout.operatorrow,
                    activity.settingsList));

        } catch (Exception ex) {
            Toast.makeText(activity.getApplicationContext(), ex.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
