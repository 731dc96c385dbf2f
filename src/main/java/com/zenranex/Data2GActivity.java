/*
 * Shows a screen that, on creation, reads the stored login from the local CloudRc.db database and
 * the "key" extra from the launching intent. It then puts up a blocking spinner and starts a
 * Data2GFetchTask on a new thread. The task and the Data2GHandler are both built with this
 * activity, so they can reach its package-visible fields such as username, password, key,
 * listView, the string arrays and progressDialog. Clicking a list item does nothing here.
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
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Locale;

public class Data2GActivity extends Activity implements AdapterView.OnItemClickListener {

	ProgressDialog progressDialog;
	 ListView listView;
	 String[] talkTimes,validities,prices,descriptions;
	
	private SQLiteDatabase db;

 	private String TABLE_USER="UserInfo";
 	private String DATABASE_NAME="CloudRc.db";

 	String username="",password="",key="";

	final Context context = this;

	/**
	 * Built with this activity at construction time, so it is bound to the thread that creates the
	 * activity.
	 */
	Handler handler = new Data2GHandler(this);

	// Starts the background loading thread
	public void loadData() 
	{
		// Runs the fetch off the UI thread; nothing in this class waits for it or dismisses the
		// spinner.
		new Thread(new Data2GFetchTask(this)).start();
	} 	


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data2g);


		//create/open the database
		db = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY,null);
		db.setVersion(1);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		
		// The launching intent has to carry extras, since getExtras() is used directly.
		key=getIntent().getExtras().getString("key");

		//Populate userName and password from database 
		   Cursor cursor=db.rawQuery("SELECT username,password FROM "+TABLE_USER,null);
	       if(cursor!=null)
	       {
		           // Every row is visited and each overwrites the fields, so with several UserInfo
		           // rows the last one wins; with none, username and password stay empty strings.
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
	       // The database is only needed for this one read, so it is closed before the fetch
	       // starts.
	       db.close();
	       progressDialog=new ProgressDialog(context);
	       progressDialog.setTitle("Please wait");
	       progressDialog.setMessage("progressing...");
	       progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	       // The user cannot dismiss the spinner, so it stays up until other code dismisses it.
	       progressDialog.setCancelable(false);
	       progressDialog.show();
		   // Called last, so username, password and key are already set and the spinner is showing
		   // when the task starts.
		   loadData();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> i, View v, int pos, long id) {
	}
	 
}
