/*
 * Home screen that opens CloudRc.db, creates the UserInfo table if needed and loads the stored
 * settings row. If username, password, server number or application password is empty, it starts
 * SettingsActivity for a result with request code 1. Otherwise it paints the background in the
 * theme colour and shows a non-cancelable numeric password prompt handled by
 * LoginDialogClickListener. Both paths then build a grid of four icons tinted with the theme
 * colour, and clicks go to MainMenuItemClickListener. A returned settings result re-applies its
 * colour to both the background and the grid.
 */
package com.zenranex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class MainActivity extends Activity{

	GridView gridView;
	GridImageAdapter iconAdapter;
	RelativeLayout mainLayout;
	
    SQLiteDatabase database;
    String tableName = "UserInfo";
	private String databaseName = "CloudRc.db";
	
	public String username="";
	public String password="";
	public String serverNumber="";
	public String applicationPassword="";
	public String themeName="";
	public String themeColor="";
	
	/**
	 * Grid icons in display order; a grid position indexes into this order.
	 */
	int[] icons = { R.drawable.gprs,R.drawable.sms,R.drawable.settings, R.drawable.exit };

	final Context context = this;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    // Code 1 matches the startActivityForResult call that opens SettingsActivity in onCreate.
	    if (requestCode == 1)
	    {
	    	if(resultCode == RESULT_OK)
	    	{    			        	
		        // The extra must be a decimal int string such as "-1638384"; parseInt throws
		        // NumberFormatException on anything else. The adapter takes the colour in its
		        // constructor, so it is rebuilt rather than updated.
		        themeColor=data.getStringExtra("result");
		        mainLayout.setBackgroundColor(Integer.parseInt(themeColor));
		        iconAdapter=new GridImageAdapter(this,icons,Integer.parseInt(themeColor));
		        gridView=(GridView)findViewById(R.id.gridView1);
		        gridView.setAdapter(iconAdapter);		        
	        }	     
	    }
	    
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back navigation is disabled on the main screen
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mainLayout=(RelativeLayout)findViewById(R.id.mainact);
		
		database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
					
		getResources().getIdentifier("gprs" , "drawable", getPackageName());
		// Creating the table when it is absent makes the first run's query return zero rows
		// instead of failing.
		database.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (username TEXT,password TEXT, servernumber TEXT,applicationpassword TEXT,themesname TEXT,themescolor TEXT,settings TEXT)");
		Cursor cursor = database.rawQuery("SELECT username,password,servernumber,applicationpassword,themesname,themescolor,settings FROM "+ tableName,null );			
		 // With several rows each column ends up holding the last row's value.
		 if (cursor != null && cursor.moveToFirst()) 
		 {
			    do 
			    {		    	
			    	 username=cursor.getString(cursor.getColumnIndex("username"));
			    	 password=cursor.getString(cursor.getColumnIndex("password"));
			         serverNumber=cursor.getString(cursor.getColumnIndex("servernumber"));		        
			         applicationPassword=cursor.getString(cursor.getColumnIndex("applicationpassword"));
			         themeName=cursor.getString(cursor.getColumnIndex("themesname"));	
			         themeColor=cursor.getString(cursor.getColumnIndex("themescolor"));	
			       
			    } while (cursor.moveToNext());
		  }
		 cursor.close();
		 // No row, or a row with an empty colour, takes the first theme's colour.
		 if("".equals(themeColor))
		 {
			 // parseColor("#e70010") gives 0xFFE70010, which is -1638384 as a signed int, so the
			 // text stored is "-1638384" and parseInt turns it back into the same colour.
			 themeColor=String.valueOf(Color.parseColor("#e70010"));
		 }
		 // Any empty required field counts as unfinished setup, so Settings opens and no password
		 // prompt is shown. The background is only set in the other branch.
		 if("".equals(username) || "".equals(password) || "".equals(serverNumber) || "".equals(applicationPassword))
		 {
			startActivityForResult(new Intent(context,SettingsActivity.class), 1);
		 }
		 else
		 {
			mainLayout.setBackgroundColor(Integer.parseInt(themeColor)); 
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("Application Security");
			alert.setMessage("Enter application password");
			alert.setCancelable(false);
			final EditText pwt = new EditText(context);
			// Numeric password input masks the digits and offers a number keypad; the listener
			// receives the field so it can read the entry.
			pwt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			alert.setView(pwt);
			alert.setPositiveButton("Login", new LoginDialogClickListener(this,pwt));
			AlertDialog alertDialog = alert.create();
		    alertDialog.show();
		}
		 
		// Runs in both branches, so the grid is built even while Settings is being opened.
		iconAdapter=new GridImageAdapter(this,icons,Integer.parseInt(themeColor));
		gridView=(GridView)findViewById(R.id.gridView1);
		gridView.setAdapter(iconAdapter);
		gridView.setOnItemClickListener(new MainMenuItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
