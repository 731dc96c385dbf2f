/*
 * Drives a mobile recharge form: the operator spinner lists MOBILE operators read from CloudRc.db
 * together with drawable icons, beside number and amount fields. Submitting checks both fields
 * and, if they are filled, shows a confirmation dialog handled by MobileRechargeOkListener and
 * MobileRechargeCancelListener. startRecharge shows a spinner and runs RechargeRequestTask on a
 * new thread, and Cancel clears the form and runs MiniRequestTask. These tasks and
 * RechargeResultHandler are given this activity, so they share its package-visible fields such as
 * userName, password, the edit fields and progressDialog. The database remains open until
 * onDestroy closes it.
 */
package com.zenranex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class GPRSMobileRechargeActivity extends Activity 
{
	 ProgressDialog progressDialog;
	 EditText mobileEdit, amountEdit;
	 Spinner operatorSpinner;
	 TextView browsePlanView;
	 ListView listView;
	 String[] operators,dates,numbers,amounts,statuses,balances;

	 SQLiteDatabase database;

	 private String databaseName = "CloudRc.db";

	 String userName="", password="";
	 /**
	  * Five fixed colors made with Color.rgb, indexed 0 to 4.
	  */
	 int colors[]={Color.rgb(153, 153, 153),Color.rgb(70, 130, 180),Color.rgb(242, 0, 86),Color.rgb(0, 90, 4),Color.rgb(255,51, 51)};

	 /**
	  * Grown together with operatorIcons so that the same index refers to the same operator in
	  * both lists.
	  */
	 ArrayList operatorNames=new ArrayList();
	 ArrayList operatorIcons=new ArrayList();

	 final Context context = this;

	 Handler handler = new RechargeResultHandler(this);

	 public void startRecharge() 
	 {
		progressDialog=new ProgressDialog(context);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The spinner is up before the request thread starts and is not dismissed here.
		new Thread(new RechargeRequestTask(this)).start();
	  } 	

	 public void reloadList() 
	 {
		// Does not show a spinner itself; btnCancel_Click shows one before calling it.
		new Thread(new MiniRequestTask(this)).start();
	  } 

	 public void btnCancel_Click(View v) 
	 {
		// Moves the operator spinner back to its first entry, animated.
		operatorSpinner.setSelection(0, true);
		mobileEdit.setText("");
		mobileEdit.setError(null);
		amountEdit.setText("");amountEdit.setError(null);

		progressDialog=new ProgressDialog(v.getContext());
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Runs after the spinner is shown, so the screen stays blocked during the reload.
		reloadList();
	 }


	public void btnRecharge_Click(View v) 
	{
		boolean error=false;

		// Both checks always run, so when both fields are empty both errors appear together.
		if(mobileEdit.getText().toString().length()==0)
		{
			mobileEdit.setError("Mobile Number required!");
			error=true;
		}
		if(amountEdit.getText().toString().length()==0)
		{
			amountEdit.setError("Amount required");
			error=true;
		}


		if(!error)
		{
			mobileEdit.setError(null);
			amountEdit.setError(null);
			
			AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(context);
			dialogBuilder.setTitle("Verify Your Recharge Details");
			dialogBuilder.setMessage("Operator : "+operatorSpinner.getSelectedItem().toString()+"\nNumber  : "+mobileEdit.getText().toString()+"\nAmount  : \u20b9"+amountEdit.getText().toString());
			dialogBuilder.setCancelable(false);
			
			dialogBuilder.setPositiveButton("Yes",new MobileRechargeOkListener(this));
			dialogBuilder.setNegativeButton("No",new MobileRechargeCancelListener(this));
			
			dialogBuilder.create().show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only an OK result for request code 1 is handled; its "result" extra becomes the amount.
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {
					String amount = data.getStringExtra("result");
					amountEdit.setText(amount);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gprsmobilerecharge);

		//create/open the database
		database=openOrCreateDatabase(databaseName,SQLiteDatabase.CREATE_IF_NECESSARY,null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		//Populate userName and password from database 
		   Cursor c=database.rawQuery("SELECT username,password FROM UserInfo",null);
	       if(c!=null)
	       {
		           if (c.moveToFirst()) 
		           {
		               do 
		               {
		            	    userName=c.getString(c.getColumnIndex("username"));
		            	    password=c.getString(c.getColumnIndex("password"));
		               }while(c.moveToNext());
		           }
		   }
		   c.close();

			// Only rows whose operatortype is 'MOBILE' fill the spinner.
			Cursor c1 = database.rawQuery("SELECT name FROM operators WHERE operatortype='MOBILE'", null);

			if (c1 != null) {

				if (c1.moveToFirst()) {
					do {
						String operator = c1.getString(c1.getColumnIndex("name"));
						operatorNames.add(operator);

						String parts[] = operator.split(" ");
						// Uses the lower-cased first word of the operator name as a drawable name,
						// for example "Alpha Beta" becomes "alpha"; getIdentifier returns 0 if
						// none exists, and that 0 is still stored so both lists stay the same
						// length.
						Integer resID = getResources().getIdentifier(parts[0].toLowerCase(), "drawable", getPackageName());
						operatorIcons.add(resID);

					} while (c1.moveToNext());
				}
			}
			c1.close();

			mobileEdit = (EditText) findViewById(R.id.etmob);
			amountEdit = (EditText) findViewById(R.id.etamt);
			browsePlanView = (TextView) findViewById(R.id.tvbrowseplan);

			browsePlanView.setOnClickListener(new OperatorPlanClickListener(this));

			// Operator Spinner
			operatorSpinner = (Spinner) findViewById(R.id.mobspinner);
			operatorSpinner.setFocusable(true);
			operatorSpinner.setFocusableInTouchMode(true);

			// Both lists are handed to the adapter and must line up index by index.
			operatorSpinner.setAdapter(new OperatorListAdapter(this, this, R.layout.oprow, operatorNames, operatorIcons));

		 
	}

	@Override
	protected void onDestroy() {
		// The database is held open for the life of the activity, so it is closed here.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


}
