/*
 * Shows a payment report screen. onCreate loads the stored username and password from CloudRc.db,
 * closes the database and finds the report input field. Pressing submit shows a spinner and starts
 * PaymentReportTask on a new thread; that task and PaymentReportHandler are given this activity,
 * so they can reach its fields and its addCell helper for building table rows.
 */
package com.zenranex;

import android.app.Activity;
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

public class GPRSPaymentReportActivity extends Activity 
{
		 TableLayout tableLayout;
		 EditText reportEdit;
		 ProgressDialog progressDialog;

		 private SQLiteDatabase db;

		 private String TABLE_USER="UserInfo";
		 private String DATABASE_NAME="CloudRc.db";

		 String username="",password="";

		 final Context context = this;

		 Handler handler = new PaymentReportHandler(this);
	 
	 public void loadReport() 
	 {
		// Runs the report task off the UI thread; it is only started from btnSubmit_Click here.
		new Thread(new PaymentReportTask(this)).start();
	  } 	

	   public void addCell(TableRow tableRow,TextView textView,String value,int color,int background,int gravity)
	   {
	   	textView.setText(value);
	   	// Each cell is sized to its own text.
	   	TableRow.LayoutParams layoutParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);            
	   	// Together with the 1-pixel row padding, these margins leave gaps through which the row's
	   	// black background shows as grid lines.
	   	layoutParams.setMargins(1,0,1,0);
	   	textView.setLayoutParams(layoutParams);
	   	textView.setGravity(gravity);
	   	textView.setTextColor(color);  
	   	textView.setBackgroundColor(background);
	   	textView.setPadding(10, 0, 10, 0);
	   	tableRow.setPadding(0, 1, 0, 1);
	   	tableRow.setBackgroundColor(Color.BLACK);
	   	tableRow.addView(textView);    
	   }

	   public void btnSubmit_Click(View v) 
	   {
		   progressDialog=new ProgressDialog(this);
		   progressDialog.setTitle("Please wait");
		   progressDialog.setMessage("progressing...");
		   progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		   // This spinner is cancelable, so the user can close it while the report is still
		   // loading.
		   progressDialog.setCancelable(true);
		   progressDialog.show();	 
	
		   loadReport();
	   }


	   @Override
	   protected void onCreate(Bundle savedInstanceState) 
	   {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.activity_gprspaymentreport);

		   //create/open a database
		   db = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY,null);
		   db.setVersion(1);
		   db.setLocale(Locale.getDefault());
		   db.setLockingEnabled(true);
		   
		   //Populate userName and password from database 
		   Cursor cursor=db.rawQuery("SELECT username,password FROM "+TABLE_USER,null);
		   if(cursor!=null)
		   {
		   	           // The last UserInfo row wins when there are several; an empty table leaves
		   	           // both fields as empty strings.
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
		   // The database serves only this read, so it is closed at once.
		   db.close();

			reportEdit = (EditText)findViewById(R.id.editText1);
	   }

	@Override
	   public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	 
}
