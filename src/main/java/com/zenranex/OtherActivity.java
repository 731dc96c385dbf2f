/*
 * Plan list screen for the operator named in the launching intent's "key" extra. onCreate reads
 * that key and the stored username and password from CloudRc.db, then shows a blocking spinner and
 * starts a PlanDetailsFetcher thread. The fetcher and the OtherPlansHandler in a field are both
 * given this activity. The plan arrays start out null.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.Locale;

public class OtherActivity extends Activity implements OnItemClickListener{

	ListView listView;
	ProgressDialog progressDialog;
	
	/**
	 * Parallel arrays with no initial value; they stay null until something assigns them.
	 */
	String[] talkTimes;
	String[] prices;
	String[] descriptions;
	
	String[] validities;
	
	private SQLiteDatabase database;
	private String tableName = "UserInfo";
	private String databaseName = "CloudRc.db";
	
	String username = "";
	String password = "";
	String planKey = "";
	
	final Context context = this;
	/**
	 * Created when the activity object is constructed and given this activity.
	 */
	Handler handler = new OtherPlansHandler(this);
	
	/**
	 * Starts the fetch thread.
	 */
	public void loadData()
	{
		Thread fetcher=new Thread(new PlanDetailsFetcher(this));
		fetcher.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);		
	
		database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		Bundle plandata=getIntent().getExtras();
		// getExtras() is null when the intent carries no extras, so this screen must be launched
		// with a "key" extra; RPlanActivity passes the capitalised operator name.
		planKey=plandata.getString("key");
		
		// The last row's credentials win; with no rows both stay "".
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
		database.close();
		
		// Shown before the thread starts, so the spinner covers the whole fetch; being
		// non-cancelable, it stays until other code dismisses it.
		progressDialog=new ProgressDialog(context);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
				
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
}
