/*
 * Drives a DTH recharge form: the operator spinner lists DTH operators read from CloudRc.db, each
 * paired with a drawable icon, next to number and amount fields. Submitting checks that both
 * fields are filled and shows a confirmation dialog whose Yes and No buttons are handled by
 * DTHRechargeOkListener and CancelClickListener. startRecharge shows a spinner and runs
 * DTHRechargeRequestTask on a new thread, and Cancel clears the form and runs DTHMiniRequestTask.
 * The tasks and GPRSDTHRechargeHandler are given this activity, so they share its package-visible
 * fields such as userName, password, the edit fields and progressDialog. The database stays open
 * until onDestroy.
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

public class GPRSDTHRechargeActivity extends Activity 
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
	  * Five fixed colors built with Color.rgb, indexed 0 to 4.
	  */
	 int colors[]={Color.rgb(153, 153, 153),Color.rgb(70, 130, 180),Color.rgb(242, 0, 86),Color.rgb(0, 90, 4),Color.rgb(255,51, 51)};

	 /**
	  * Filled in step with operatorIcons, so index i of both lists describes the same operator.
	  */
	 ArrayList operatorNames=new ArrayList();
	 ArrayList operatorIcons=new ArrayList();

	 final Context context = this;

	 Handler handler = new GPRSDTHRechargeHandler(this);

	 public void startRecharge() 
	 {
		progressDialog=new ProgressDialog(context);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The spinner is shown before the request thread starts; this method does not dismiss it.
		new Thread(new DTHRechargeRequestTask(this)).start();
	  } 	

	 public void reloadList() 
	 {
		// Shows no spinner of its own, so callers that want one show it first, as btnCancel_Click
		// does.
		new Thread(new DTHMiniRequestTask(this)).start();
	  } 

	 public void btnCancel_Click(View v) 
	 {
		// Resets the operator spinner to its first entry, with animation.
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

		// Called after the spinner is up, so the reload runs while the screen is blocked.
		reloadList();
	 }


	public void btnRecharge_Click(View v) 
	{
		boolean error=false;

		// Both fields are checked before returning, so a form with both empty shows both errors at
		// once.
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
			
			dialogBuilder.setPositiveButton("Yes",new DTHRechargeOkListener(this));
			dialogBuilder.setNegativeButton("No",new CancelClickListener(this));
			
			dialogBuilder.create().show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful result for request code 1 is used; its "result" extra replaces the
		// amount field.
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
		setContentView(R.layout.activity_gprsdthrecharge);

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

		   // Only operators whose operatortype is 'DTH' are listed here.
		   Cursor c1 = database.rawQuery("SELECT name FROM operators WHERE operatortype='DTH'", null);

			if (c1 != null) {

				if (c1.moveToFirst()) {
					do {
						String operator = c1.getString(c1.getColumnIndex("name"));
						operatorNames.add(operator);

						String parts[] = operator.split(" ");
						// The icon name is the operator name's first word in lower case, for
						// example "Alpha Beta" looks up a drawable named "alpha"; getIdentifier
						// returns 0 when no such drawable exists, and that 0 is still added so
						// both lists keep the same length.
						Integer resID = getResources().getIdentifier(parts[0].toLowerCase(), "drawable", getPackageName());
						operatorIcons.add(resID);

					} while (c1.moveToNext());
				}
			}
			c1.close();

			mobileEdit = (EditText) findViewById(R.id.etmob);
			amountEdit = (EditText) findViewById(R.id.etamt);
			browsePlanView = (TextView) findViewById(R.id.tvbrowseplan);

			browsePlanView.setOnClickListener(new PlanOpenListener(this));

			// Operator Spinner
			operatorSpinner = (Spinner) findViewById(R.id.mobspinner);
			operatorSpinner.setFocusable(true);
			operatorSpinner.setFocusableInTouchMode(true);

			// The adapter receives both lists, which must have matching indices.
			operatorSpinner.setAdapter(new OperatorAdapter(this, this, R.layout.oprow, operatorNames, operatorIcons));

		 
	}

	@Override
	protected void onDestroy() {
		// Closed here rather than in onCreate because this activity keeps the database open for
		// its whole life.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


}
