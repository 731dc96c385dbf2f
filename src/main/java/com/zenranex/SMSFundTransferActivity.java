/*
 * Fund transfer form whose title comes from the launching intent's "key" extra. Submit checks that
 * the user ID and amount are both non-empty. It then opens a non-cancelable confirmation dialog
 * whose Yes and No buttons go to FundTransferConfirmListener and FundTransferCancelListener, each
 * given this activity. Cancel clears the fields, returns RESULT_CANCELED with an empty "result"
 * and finishes.
 */
package com.zenranex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

public class SMSFundTransferActivity extends Activity {

	EditText userIdField;
	EditText amountField;
	final Context context = this;
	
	public void btnCancel_Click(View view)
	{
		userIdField.setText("");
		userIdField.setError(null);
		amountField.setText("");
		amountField.setError(null);		
		// Sending "" instead of no extra means a caller reading "result" never gets null.
		Intent intent = new Intent();
	    intent.putExtra("result","");
	    setResult(RESULT_CANCELED, intent);
	    finish();
	}
	
	public void btnSubmit_Click(View view)
	{
		// Both checks always run so both errors can show together; only emptiness is tested, and
		// the text is not parsed.
		boolean error=false;
		
		if(userIdField.getText().toString().length()==0)
		{
			userIdField.setError("AC No required!");
			error=true;
		}
			
		if(amountField.getText().toString().length()==0)
		{
			amountField.setError("Amount required");
			error=true;
		}
		
		if(error==false)
		{
			userIdField.setError(null);
			amountField.setError(null);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("Verify your fund transfer details");
			// With user ID 42 and amount 500 the body is "UserID : 42" then "Amount : ₹500".
			String msg="UserID : "+userIdField.getText().toString()+"\nAmount : \u20b9"+amountField.getText().toString();
			alert.setMessage(msg);
			alert.setCancelable(false);
			alert.setPositiveButton("Yes", new FundTransferConfirmListener(this));
			alert.setNegativeButton("No", new FundTransferCancelListener(this));
			AlertDialog alertDialog = alert.create();
		    alertDialog.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smsfundtransfer);
		
		// getExtras() is null without extras, so the launching intent must carry a "key" string.
		Bundle titledata=getIntent().getExtras();
        String title=titledata.getString("key");
        setTitle(title);
        
        userIdField=(EditText)findViewById(R.id.etUserID);
        amountField=(EditText)findViewById(R.id.etAmt);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
