/*
 * Shows a screen that, on creation, takes the "key" extra from the launching intent and the saved
 * username and password from the UserInfo table of CloudRc.db. A non-cancelable spinner is then
 * shown and a Data3GPlansFetcher runs on its own thread. The fetcher and the Data3GOffersHandler
 * each receive this activity, which gives them access to its package-visible fields such as the
 * credentials, key, listView, the string arrays and progressDialog. List item clicks are ignored.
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

public class Data3GActivity extends Activity implements AdapterView.OnItemClickListener {

	ProgressDialog progressDialog;
	 ListView listView;
	 String[] talkTimes,validities,prices,descriptions;
	
	private SQLiteDatabase db;

 	private String TABLE_USER="UserInfo";
 	private String DATABASE_NAME="CloudRc.db";

 	String username="",password="",key="";

	final Context context = this;

	/**
	 * Created alongside the activity, so it is bound to the thread that constructs it.
	 */
	Handler handler = new Data3GOffersHandler(this);

	// Starts the background loading thread
	public void loadData() 
	{
		// The fetcher runs on a new thread; this method returns at once and does not dismiss the
		// spinner.
		new Thread(new Data3GPlansFetcher(this)).start();
	} 	


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data3g);


		//create/open the database
		db = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY,null);
		db.setVersion(1);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		
		// getExtras() is used without a check, so the starting intent must supply extras.
		key=getIntent().getExtras().getString("key");

		//Populate userName and password from database 
		   Cursor cursor=db.rawQuery("SELECT username,password FROM "+TABLE_USER,null);
	       if(cursor!=null)
	       {
		           // Each row overwrites the fields, so with several UserInfo rows the last one is
		           // kept; with no rows both stay empty strings.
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
	       // Closed right after the single read because nothing else in this activity uses the
	       // database.
	       db.close();
	       progressDialog=new ProgressDialog(context);
	       progressDialog.setTitle("Please wait");
	       progressDialog.setMessage("progressing...");
	       progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	       // Non-cancelable, so the spinner stays until other code dismisses it.
	       progressDialog.setCancelable(false);
	       progressDialog.show();
			
		   // Started after the fields are filled and the spinner is up, so the fetcher sees the
		   // credentials and key.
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
