/*
 * Screen that reads the stored username and password from UserInfo, takes a "key" string from the
 * launching intent, and then shows a blocking progress dialog while TopUpFetchTask runs on a new
 * thread. Replies come back through TopUpResponseHandler, which is created with this activity.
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

public class TopUpActivity extends Activity implements AdapterView.OnItemClickListener
{
	private SQLiteDatabase database;
    private String tableName = "UserInfo";
    /**
     * Same database file as SettingsActivity, where UserInfo is written.
     */
    private String databaseName = "CloudRc.db";
    
    String username="";
    String password="";
    String key="";
    
    String[] talkTimes;
    String[] validities;
    String[] prices;
    String[] descriptions;
    
    ListView listView;
    ProgressDialog progressDialog;
    
    final Context context = this;
    
    Handler handler = new TopUpResponseHandler(this);
    
    public void startLoadThread() 
	{

	    // Each call starts a separate thread with a fresh TopUpFetchTask.
	    new Thread(new TopUpFetchTask(this)).start();

	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        
        database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
		
		// The launching intent must carry extras, since getExtras() returns null otherwise and
		// this line throws.
		key = getIntent().getExtras().getString("key");
        
        // Fields stay empty when no settings row is stored; with several rows the last one wins.
        Cursor cursor = database.rawQuery("SELECT username,password FROM " + tableName,null);
		if (cursor != null) 
		{

			if (cursor.moveToFirst()) 
			{
			    do 
			    { 
			    	username = cursor.getString(cursor.getColumnIndex("username"));
			    	password = cursor.getString(cursor.getColumnIndex("password"));
			        
			    } 
			    while (cursor.moveToNext());
			}
		}
		cursor.close();
		// The database is only needed for the credentials here, so it is closed straight away.
		database.close();
		
		// Shown before the thread starts and not cancelable, so it stays until dismissed from
		// code.
		progressDialog = new ProgressDialog(context);
    	progressDialog.setTitle("Please wait");
    	progressDialog.setMessage("progressing...");
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setCancelable(false);
    	progressDialog.show();
    	
        startLoadThread();
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
}
