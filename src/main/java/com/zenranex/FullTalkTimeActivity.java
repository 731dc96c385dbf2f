/*
 * Shows a screen that, on creation, loads the stored login from the UserInfo table in CloudRc.db
 * and reads the "key" extra from its intent. It then shows a spinner the user cannot close and
 * starts a FullTalkTimePlansFetcher on a background thread. The fetcher and the
 * FullTalkTimeOffersHandler are both handed this activity, so they can use its package-visible
 * fields such as username, password, key, listView, the string arrays and progressDialog. Item
 * clicks on the list have no effect.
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

public class FullTalkTimeActivity extends Activity implements AdapterView.OnItemClickListener {

	ProgressDialog progressDialog;
	 ListView listView;
	 String[] talkTimes,validities,prices,descriptions;
	
	private SQLiteDatabase db;

 	private String TABLE_USER="UserInfo";
 	private String DATABASE_NAME="CloudRc.db";

 	String username="",password="",key="";

	final Context context = this;

	/**
	 * Constructed with the activity, so it is bound to the thread that creates the activity.
	 */
	Handler handler = new FullTalkTimeOffersHandler(this);

	public void loadData()
	{
		// Starts the fetcher on its own thread and returns immediately; the spinner is left
		// showing.
		new Thread(new FullTalkTimePlansFetcher(this)).start();
	} 	


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fulltalktime);


		//create/open the database
		db = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY,null);
		db.setVersion(1);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		
		// Assumes the launching intent carries extras, because getExtras() is dereferenced
		// directly.
		key=getIntent().getExtras().getString("key");

		//Populate userName and password from database 
		   Cursor cursor=db.rawQuery("SELECT username,password FROM "+TABLE_USER,null);
	       if(cursor!=null)
	       {
		           // The loop overwrites the fields on each row, so the last UserInfo row is kept;
		           // an empty table leaves both as empty strings.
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
	       // The database serves only this read, so it is closed before any background work
	       // begins.
	       db.close();
	       progressDialog=new ProgressDialog(context);
	       progressDialog.setTitle("Please wait");
	       progressDialog.setMessage("progressing...");
	       progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	       // The user cannot dismiss this spinner; it stays until other code dismisses it.
	       progressDialog.setCancelable(false);
	       progressDialog.show();
			
		   // Runs after the credentials and key are filled in, so the fetcher can use them.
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
