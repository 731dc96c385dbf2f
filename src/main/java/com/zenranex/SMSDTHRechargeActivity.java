/*
 * DTH recharge form whose title comes from the launching intent's "key" extra. onCreate loads
 * every DTH operator name from the operators table of CloudRc.db. It looks up a drawable for each
 * name and gives the two index-aligned lists to DthOperatorAdapter on the spinner. Recharge
 * validates the form and opens a confirmation dialog whose Yes and No buttons go to
 * DthRechargeConfirmListener and DthRechargeCancelListener, each given this activity. Cancel
 * clears the form, returns RESULT_CANCELED and finishes. The database stays open from onCreate
 * until onDestroy.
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

public class SMSDTHRechargeActivity extends Activity {

	SQLiteDatabase database;
	private String databaseName = "CloudRc.db";
	
	EditText subscriberIdField;
	EditText amountField;
	Spinner operatorSpinner;
	
	/**
	 * Raw lists kept index-aligned: operatorIcons.get(i) is the drawable id for
	 * operatorNames.get(i).
	 */
	ArrayList operatorNames = new ArrayList();
    ArrayList operatorIcons = new ArrayList();
	
	final Context context = this;
	
	public void btnCancel_Click(View view)
	{
		operatorSpinner.setSelection(0, true);
		subscriberIdField.setText("");
		subscriberIdField.setError(null);
		amountField.setText("");
		amountField.setError(null);		
		// The empty "result" extra lets a caller that reads the extra get "" rather than null.
		Intent intent = new Intent();
	    intent.putExtra("result","");
	    setResult(RESULT_CANCELED, intent);
	    finish();
	}
	
	public void btnRecharge_Click(View view)
	{	
		// error becomes true when any field is empty or no operator is listed; all checks run so every error shows at once.
		boolean error=false;
		
		if(subscriberIdField.getText().toString().length()==0)
		{
			subscriberIdField.setError("Subscriber ID required!");
			error=true;
		}
			
		if(amountField.getText().toString().length()==0)
		{
			amountField.setError("Amount required");
			error=true;
		}
		
		// getSelectedItem() returns null when the adapter holds no operators, i.e. the query found
		// no DTH rows.
		if(operatorSpinner.getSelectedItem()==null)
		{
			Toast.makeText(context, "Operator required!", Toast.LENGTH_SHORT).show();
			error=true;
		}
		
		if(error==false)
		{
			// Clears errors left over from an earlier failed attempt before the dialog appears.
			subscriberIdField.setError(null);
			amountField.setError(null);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("Verify your recharge details");
			// With subscriber ID 1234 and amount 299 the body reads "Operator : <selected name>",
			// "Number  : 1234" and "Amount  : ₹299" on three lines.
			String msg="Operator : "+operatorSpinner.getSelectedItem().toString()+"\nNumber  : "+subscriberIdField.getText().toString()+"\nAmount  : \u20b9"+amountField.getText().toString();
			alert.setMessage(msg);
			// Not cancelable, so the dialog only closes through Yes or No.
			alert.setCancelable(false);
			alert.setPositiveButton("Yes", new DthRechargeConfirmListener(this));
			alert.setNegativeButton("No", new DthRechargeCancelListener(this));
			AlertDialog alertDialog = alert.create();
		    alertDialog.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsdthrecharge);
		       
        Bundle titledata=getIntent().getExtras();
        String title=titledata.getString("key");
        setTitle(title);
                        
        database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		// Requires an operators table with name and operatortype columns already in CloudRc.db;
		// rawQuery throws SQLiteException if it is missing.
		Cursor cursor = database.rawQuery("SELECT name FROM operators WHERE operatortype='DTH'",null);			
		 if (cursor != null && cursor.moveToFirst()) 
		 {
			    do 
			    {		    	
			    	 String operatorName=cursor.getString(cursor.getColumnIndex("name"));
			    	 operatorNames.add(operatorName);
			    	 // The drawable name is the first word of the operator name in lower case, so
			    	 // "Abc Digital" becomes "abc" and a name with no spaces is used whole.
			    	 // getIdentifier returns 0 when no such drawable exists.
			    	 String[] parts = operatorName.split(" ");
			    	 Integer operatorIcon = getResources().getIdentifier(parts[0].toLowerCase() , "drawable", getPackageName());
			    	 operatorIcons.add(operatorIcon);	
			       
			    } while (cursor.moveToNext());
		  }
		cursor.close();
		subscriberIdField=(EditText)findViewById(R.id.etmob);
		amountField=(EditText)findViewById(R.id.etamt);
		operatorSpinner=(Spinner)findViewById(R.id.dthspinner1);
		operatorSpinner.setFocusable(true);
		operatorSpinner.setFocusableInTouchMode(true);
		// The same activity object is passed twice, once as this and once as
		// SMSDTHRechargeActivity.this.
		DthOperatorAdapter myAdapter = new DthOperatorAdapter(this,SMSDTHRechargeActivity.this,R.layout.oprow,operatorNames,operatorIcons);
        operatorSpinner.setAdapter(myAdapter);
	}
	

	@Override
	protected void onDestroy() {
		// Closes the handle that onCreate opened and left open for this screen's lifetime.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
