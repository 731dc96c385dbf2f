/*
 * Mobile recharge form whose title comes from the launching intent's "key" extra. onCreate reads
 * every MOBILE operator name from the operators table of CloudRc.db. It resolves a drawable for
 * each name and passes both index-aligned lists to MobileOperatorAdapter on the spinner. Recharge
 * validates the number, amount and operator, then opens a confirmation dialog handled by
 * MobileRechargeConfirmListener and SmsMobileRechargeCancelListener. Cancel resets the form and
 * returns RESULT_CANCELED. The database handle stays open until onDestroy.
 */
package com.zenranex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class SMSMobileRechargeActivity extends Activity
{
	SQLiteDatabase database;
	private String databaseName = "CloudRc.db";
	
	EditText numberField;
	EditText amountField;
	Spinner operatorSpinner;
	
	/**
	 * Index-aligned lists: entry i of operatorIcons is the drawable id for entry i of
	 * operatorNames.
	 */
	ArrayList operatorNames = new ArrayList();
    ArrayList operatorIcons = new ArrayList();
	
	final Context context = this;
	
	public void btnCancel_Click(View view)
	{
		operatorSpinner.setSelection(0, true);
		numberField.setText("");
		numberField.setError(null);
		amountField.setText("");
		amountField.setError(null);		
		Intent intent = new Intent();
	    // An empty "result" extra together with RESULT_CANCELED tells the caller that no recharge
	    // took place.
	    intent.putExtra("result","");
	    setResult(RESULT_CANCELED, intent);
	    finish();
	}
	
	public void btnRecharge_Click(View view)
	{	
		// Set by any failed check; every check runs so all messages appear at once.
		boolean error=false;
		
		if(numberField.getText().toString().length()==0)
		{
			numberField.setError("Mobile Number required!");
			error=true;
		}
			
		if(amountField.getText().toString().length()==0)
		{
			amountField.setError("Amount required");
			error=true;
		}
		
		// Null when the spinner's adapter is empty, meaning no MOBILE operator rows were found.
		if(operatorSpinner.getSelectedItem()==null)
		{
			Toast.makeText(context, "Operator required!", Toast.LENGTH_SHORT).show();
			error=true;
		}
		
		if(error==false)
		{
			// Clears errors left from an earlier failed attempt.
			numberField.setError(null);
			amountField.setError(null);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("Verify your recharge details");
			// With number 9876543210 and amount 100 the body lists the selected operator, then
			// "Number  : 9876543210", then "Amount  : ₹100".
			String msg="Operator : "+operatorSpinner.getSelectedItem().toString()+"\nNumber  : "+numberField.getText().toString()+"\nAmount  : \u20b9"+amountField.getText().toString();
			alert.setMessage(msg);
			alert.setCancelable(false);
			alert.setPositiveButton("Yes", new MobileRechargeConfirmListener(this));
			alert.setNegativeButton("No", new SmsMobileRechargeCancelListener(this));
			AlertDialog alertDialog = alert.create();
		    alertDialog.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsmobilerecharge);
		       
        Bundle titledata=getIntent().getExtras();
        String title=titledata.getString("key");
        setTitle(title);
                        
        database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		// Requires an operators table with name and operatortype columns; rawQuery throws
		// SQLiteException if it is absent.
		Cursor cursor = database.rawQuery("SELECT name FROM operators WHERE operatortype='MOBILE'",null);			
		 if (cursor != null && cursor.moveToFirst()) 
		 {
			    do 
			    {		    	
			    	 String operatorName=cursor.getString(cursor.getColumnIndex("name"));
			    	 operatorNames.add(operatorName);
			    	 // The first word of the name, lowercased, is the drawable name, so "Xyz
			    	 // Mobile" looks up drawable "xyz"; the id is 0 when no such drawable exists.
			    	 String[] parts = operatorName.split(" ");
			    	 Integer operatorIcon = getResources().getIdentifier(parts[0].toLowerCase() , "drawable", getPackageName());
			    	 operatorIcons.add(operatorIcon);	
			       
			    } while (cursor.moveToNext());
		  }
		cursor.close();
		numberField=(EditText)findViewById(R.id.etmob);
		amountField=(EditText)findViewById(R.id.etamt);
		operatorSpinner=(Spinner)findViewById(R.id.mobspinner1);
		operatorSpinner.setFocusable(true);
		operatorSpinner.setFocusableInTouchMode(true);
		// Receives the activity twice and the row layout oprow, along with the two aligned lists.
		MobileOperatorAdapter myAdapter = new MobileOperatorAdapter(this,SMSMobileRechargeActivity.this,R.layout.oprow,operatorNames,operatorIcons);
        operatorSpinner.setAdapter(myAdapter);
	}

	@Override
	protected void onDestroy() {
		// Releases the handle opened in onCreate, which every query on this screen uses.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
