/*
 * Report screen that reads the saved username and password from the UserInfo table of CloudRc.db
 * when it is created. Pressing submit shows a blocking spinner and starts a background thread
 * running RechargeReportTask. That task and the RechargeReportHandler held in a field are both
 * given this activity. onCreate must have run before submit, because it sets the credentials and
 * inputField.
 */
package com.zenranex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Locale;

public class GPRSRechargeReportActivity extends Activity  
{
	EditText inputField;
	ProgressDialog progressDialog;
	ListView listView;
	 
	/**
	 * Parallel string arrays with no initial value; they stay null until something assigns them.
	 */
	String[] amounts;
	String[] operators;
	String[] dates;
	String[] statuses;
	String[] numbers;
	String[] balances;
	
	private SQLiteDatabase database;
	private String tableName = "UserInfo";
	private String databaseName = "CloudRc.db";
	
	String username = "";
	String password = "";
	/**
	 * Five opaque colours written as ARGB ints, each with alpha byte 0xFF.
	 */
	int[] colors = new int[] { 0xFF999999,0xFF4682B4,0xFFF20056,0xFF005A04,0xFFFF3333 }; 
	
	final Context context = this;
	/**
	 * Built once, when the activity object is constructed, and handed this activity.
	 */
	Handler handler = new RechargeReportHandler(this);
	
	public void loadReport()
	{
		 		
		// Each call starts a fresh thread, so every submit begins its own fetch.
		Thread fetcher=new Thread(new RechargeReportTask(this));
		fetcher.start();
	}
	
	public void btnSubmit_Click(View view)
	{
		progressDialog=new ProgressDialog(view.getContext());
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the user cannot dismiss it; it stays until other code dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		loadReport();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gprsrechargereport);
		
		database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		// With several rows the loop keeps overwriting, so the last row's values win; with no rows
		// both fields stay "".
		Cursor cursor = database.rawQuery("SELECT username,password FROM "+ tableName,null );			
		if (cursor != null && cursor.moveToFirst()) 
		{
			do
		    {		    	
		    	 username=cursor.getString(cursor.getColumnIndex("username"));
		    	 password=cursor.getString(cursor.getColumnIndex("password"));
		       
		    } while (cursor.moveToNext());
		}
		cursor.close();
		// Closed straight after the read, so no other method here can use this handle later.
		database.close();
		inputField=(EditText)findViewById(R.id.editText1);	
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
