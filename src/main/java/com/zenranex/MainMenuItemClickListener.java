/*
 * Handles taps on the main menu grid, first reloading the saved login settings into the main
 * activity and then acting on the tapped position. Position 0 opens GPRSActivity when username and
 * password are set and a network is connected. Position 1 opens SMSActivity when a server number
 * is set. Position 2 opens SettingsActivity for a result, and position 3 asks for confirmation
 * before exiting.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;
	
	MainMenuItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
	{
		 // The settings are read again on every tap, so values saved in settings apply at once. If
		 // the table has several rows the last one wins, and with no rows the previous values
		 // stay.
		 Cursor c = activity.database.rawQuery("SELECT username,password,servernumber,applicationpassword FROM " + activity.tableName, null);
		 if (c != null) 
		  {
		    if (c.moveToFirst()) 
		     {
		      do 
		      {
		    	 activity.username = c.getString(c.getColumnIndex("username"));
		    	 
		    	 activity.password = c.getString(c.getColumnIndex("password"));
		    	 activity.serverNumber = c.getString(c.getColumnIndex("servernumber"));
		    	 activity.applicationPassword = c.getString(c.getColumnIndex("applicationpassword"));
		       } while (c.moveToNext());
		     }
		   }
		 c.close();
		activity.gridView.clearFocus();
		if (position == 0) { 
			
			if(!"".equals(activity.username) && !"".equals(activity.password))
			{
				ConnectivityManager connec = (ConnectivityManager) activity.context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo[] netInfo = connec.getAllNetworkInfo();
				boolean connected = false;
				// One network in the CONNECTED state is enough; the loop stops at the first one it
				// finds.
				for (NetworkInfo ni : netInfo) 
				{
					if (ni.getState() == NetworkInfo.State.CONNECTED) 
					{
						connected = true;
						break;
					}
				}
				if (connected)
				{
					Intent myIntent = new Intent(view.getContext(),
							GPRSActivity.class);
					activity.startActivity(myIntent);					
				}
				else
				{
					Toast.makeText(activity.context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
				}				
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "Update your login details in Settings Form", Toast.LENGTH_LONG).show();
			}						
		}
		else if (position == 1) {
			
			// The SMS screen needs only the server number; username and password are not checked
			// here.
			if("".equals(activity.serverNumber))
			{
				Toast.makeText(activity.getApplicationContext(), "Update your login details in Settings Form", Toast.LENGTH_LONG).show();
			}
			else
			{
				Intent myIntent = new Intent(view.getContext(), SMSActivity.class);
				activity.startActivity(myIntent);
			}
		} else if (position == 2) {			
			Intent myIntent = new Intent(view.getContext(), SettingsActivity.class);
			// SettingsActivity is started for a result with request code 1, so the main activity
			// gets a callback when settings closes.
			activity.startActivityForResult(myIntent, 1);			
		} else if (position == 3) {			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);

			// Setting Dialog Title
			alertDialog.setTitle("Alert");

			// Setting Dialog Message
			alertDialog.setMessage("Are you sure you want to exit?");

			// Back and outside taps cannot dismiss this dialog, so the user must press "Yes" or
			// "No".
			alertDialog.setCancelable(false);

			// Setting Positive "Yes" Button
			alertDialog.setPositiveButton("Yes", new ExitConfirmListener(this));

			// Setting Negative "NO" Button
			alertDialog.setNegativeButton("No", new CancelDialogListener(this));

			// Showing Alert Message
			alertDialog.create().show();
		} 
	}
}
