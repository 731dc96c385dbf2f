/*
 * Drives a payment form with a user-ID field and an amount field. onCreate loads the stored
 * username and password from CloudRc.db and then closes the database. Submitting validates both
 * fields and shows a confirmation dialog whose buttons are handled by PaymentDialogOkListener and
 * PaymentDialogCancelListener. sendPayment shows a spinner and runs PaymentRequestTask on a new
 * thread, and Cancel clears the form and runs PaymentSummaryTask. Those tasks and
 * PaymentResultHandler are given this activity, so they can use its fields and addCell.
 */
package com.zenranex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

public class GPRSPaymentActivity extends Activity 
{
	 TableLayout tableLayout;
	 ProgressDialog progressDialog;
	 EditText userIdEdit;
	 EditText amountEdit;

	 private SQLiteDatabase db;

	 private String TABLE_USER="UserInfo";
	 private String DATABASE_NAME="CloudRc.db";

	 String username="",password="";

	 final Context context = this;

	 Handler handler = new PaymentResultHandler(this);
 

	  public void sendPayment() 
	  {
		 progressDialog=new ProgressDialog(context);
		 progressDialog.setTitle("Please wait");
		 progressDialog.setMessage("progressing...");
		 progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 progressDialog.setCancelable(false);
		 progressDialog.show();
		 // The spinner is shown before the thread starts and is not dismissed here.
		 new Thread(new PaymentRequestTask(this)).start();
	  } 	

	  // Adds a styled text cell to a table row
	  public void addCell(TableRow tableRow,TextView textView,String value,int color,int background,int gravity)
	  {
		   textView.setText(value);
		   // Each cell takes only the space its text needs.
		   TableRow.LayoutParams layoutParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);            
		   // The 1-pixel side margins here and the 1-pixel top and bottom row padding let the
		   // row's black background show between and around cells as thin grid lines.
		   layoutParams.setMargins(1,0,1,0);
		   textView.setLayoutParams(layoutParams);
		   textView.setGravity(gravity);
		   textView.setTextColor(color);  
		   textView.setBackgroundColor(background);
		   textView.setPadding(10, 0, 10, 0);
		   // Row padding and background are set again on every call, which gives the same result
		   // each time.
		   tableRow.setPadding(0, 1, 0, 1);
		   tableRow.setBackgroundColor(Color.BLACK);
		   tableRow.addView(textView);    
		}

	  public void reloadList() 
	  {
		 // Shows no spinner itself; btnCancel_Click shows one first.
		 new Thread(new PaymentSummaryTask(this)).start();
	  } 

	  // Method called when Cancel button is pressed to clear data from edit boxes
	  public void btnCancel_Click(View v) 
	  {
		 userIdEdit.setText("");
		 userIdEdit.setError(null);
		 amountEdit.setText("");
		 amountEdit.setError(null);

		 progressDialog=new ProgressDialog(v.getContext());
		 progressDialog.setTitle("Please wait");
		 progressDialog.setMessage("progressing...");
		 progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 progressDialog.setCancelable(false);
		 progressDialog.show();

		// Called after the spinner is shown, so the screen is blocked while the summary reloads.
		reloadList();
	  }

	  // Alert dialog box to confirm the transaction
	  public void btnSubmit_Click(View v) 
	  {
	    boolean err=false;

	    // Both fields are checked before deciding, so both errors can show together.
	    if(userIdEdit.getText().toString().length()==0)
	    {
	        userIdEdit.setError("UserID required!");
	        err=true;
	    }

	    if(amountEdit.getText().toString().length()==0) 
		{
			amountEdit.setError("Amount required");
			err=true;
		}

	    if(!err)
	    {
	    	userIdEdit.setError(null);
			amountEdit.setError(null);
			
			AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(context);
			dialogBuilder.setTitle("Verify Your Payment Details");
			dialogBuilder.setMessage("To UserID : "+userIdEdit.getText()+"\nAmount    : \u20b9"+amountEdit.getText());
			dialogBuilder.setCancelable(false);
			
			dialogBuilder.setPositiveButton("Yes",new PaymentDialogOkListener(this));
			dialogBuilder.setNegativeButton("No",new PaymentDialogCancelListener(this));
			
			dialogBuilder.create().show();		    
	    }
   }

	@Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.activity_gprspayment);


		   //create/open a database
		   db = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY,null);
		   db.setVersion(1);
		   db.setLocale(Locale.getDefault());
		   db.setLockingEnabled(true);

		   //Populate userName and password from database 
		   Cursor cursor=db.rawQuery("SELECT username,password FROM "+TABLE_USER,null);
		   if(cursor!=null)
		   {
			           // Each row overwrites the fields, so the last UserInfo row wins; with no
			           // rows both stay empty strings.
			           if (cursor.moveToFirst()) 
			           {
			               do 
			               {
			            	    username=cursor.getString(cursor.getColumnIndex("username"));
			            	    password=cursor.getString(cursor.getColumnIndex("password"));
			               }while(cursor.moveToNext());
			           }
		   }
		   cursor.close();
		   // Closed straight after the read because this activity does not use the database again.
		   db.close();

		   //Initialize controllers
		   userIdEdit = (EditText)findViewById(R.id.etUserID);
		   // Looked up after setContentView, so both views exist in the inflated layout.
		   amountEdit = (EditText)findViewById(R.id.etAmt);
  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
