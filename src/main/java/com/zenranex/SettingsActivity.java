/*
 * Settings screen backed by the CloudRc.db SQLite file. onCreate opens the database, creates the
 * UserInfo and operators tables if needed, fills the form and spinners from the stored settings
 * row, and loads every operator row into four index-aligned lists. The load button, when some
 * network is connected, shows a blocking progress dialog and starts SettingsFetchTask on a new
 * thread, whose results come back through SettingsResponseHandler. Saving validates the form,
 * rewrites the stored settings and, when operators are held, the operator table, then returns the
 * chosen theme colour to the caller and finishes.
 */
package com.zenranex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SettingsActivity extends Activity 
{
    private SQLiteDatabase database;
    /**
     * Same file name TopUpActivity opens, so both screens share the UserInfo table.
     */
    private String databaseName = "CloudRc.db";
    
    EditText usernameField;
    EditText passwordField;
    EditText appPasswordField;
    Spinner themesSpinner;
    Spinner serverNumberSpinner;
    
    public String savedUsername = "";
    public String savedPassword = "";
    public String savedServerNumber = "";
    public String savedAppPassword = "";
    public String savedThemeName = "";
    public String savedThemeColor = "";
    /**
     * Comma-separated server numbers, stored in the settings column and split into settingsList
     * for the server spinner.
     */
    public String settingsText = "";
        
    /**
     * The four operator lists are index-aligned: position i in each describes the same operator,
     * and btnSave_Click walks them together.
     */
    ArrayList operatorDisplayList = new ArrayList();
    ArrayList operatorNames = new ArrayList();
    ArrayList operatorShortNames = new ArrayList();
    ArrayList operatorTypes = new ArrayList();
    
    /**
     * themeNames and themeColors are parallel, 18 entries each; the theme spinner's position
     * indexes themeColors on save, so both must keep the same order and length.
     */
    String[] themeNames= {"Red","Wine","Pink","Hotpink","Peach","Orange","Brightorange","Yellow","Purple","Skyblue","Royalblue","Bluegreen","Green","Emerald","Grassgreen","Cyangreen","Armygreen","Coffee"};
    int[] themeColors= {Color.parseColor("#e70010"),Color.parseColor("#a20025"),Color.parseColor("#d80073"),Color.parseColor("#f75da5"),Color.parseColor("#ff2c73"),Color.parseColor("#f79a00"),Color.parseColor("#ff8e01"),Color.parseColor("#e4ca00"),Color.parseColor("#bd00ad"),Color.parseColor("#01bcf3"),Color.parseColor("#0050ef"),Color.parseColor("#00b6ad"),Color.parseColor("#009a42"),Color.parseColor("#008a00"),Color.parseColor("#8cc318"),Color.parseColor("#60a917"),Color.parseColor("#6d8764"),Color.parseColor("#844d00")};
    int selectedThemeIndex;
    
    /**
     * Backs the server number spinner; filled from settingsText when a stored row exists.
     */
    ArrayList settingsList = new ArrayList();
        
    ProgressDialog progressDialog;
    
    final Context context = this;
    
    /**
     * Created with this activity so replies from the settings fetch thread can be applied to it.
     */
    Handler handler = new SettingsResponseHandler(this);
    
    /**
     * Keys match the operators table columns.
     */
    private ContentValues getOperatorValues(String name, String shortname, String optype) 
	{
		 ContentValues values = new ContentValues();
		 values.put("name", name);
		 values.put("shortname", shortname);
		 values.put("operatortype", optype);
		 
		 return values;
	}
    
    /**
     * themescolor receives the int colour; settings carries settingsText unchanged.
     */
    private ContentValues getSettingsValues(String username, String password, String servernumber, String apppassword, String themesname, int themescolor, String settings) 
	{
		 ContentValues values = new ContentValues();
		 values.put("username", username);
		 values.put("password", password);
		 values.put("servernumber", servernumber);
		 values.put("applicationpassword", apppassword);
		 values.put("themesname", themesname);
		 values.put("themescolor", themescolor);
		 values.put("settings", settings);
		 
		 return values;
	}
    
    public void btnLoadSettings_Click(View v)
    {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // netFound becomes true if any network reports CONNECTED; the loop checks every entry
	    // rather than stopping at the first.
	    NetworkInfo[] info = cm.getAllNetworkInfo();
	    boolean netFound = false;
	    for (int i = 0; i < info.length; i++)
	     if (info[i].getState() == NetworkInfo.State.CONNECTED)
	     	 netFound = true; 
	    if(netFound)
		 {
	    	// Not cancelable by the user, so it stays up until dismissed from code.
	    	progressDialog = new ProgressDialog(context);
	    	progressDialog.setTitle("Please wait");
	    	progressDialog.setMessage("progressing...");
	    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	progressDialog.setCancelable(false);
	    	progressDialog.show();
	    	// Every click starts a new thread with its own SettingsFetchTask.
	    	Thread thread = new Thread(new SettingsFetchTask(this));
    		thread.start();
		 }
		 else
		 {
		  Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
		 }
    	    	
    }
    
    public void btnSave_Click(View v)
    {
    	// All three checks run, so each empty field shows its own error at once.
    	boolean formHasError = false;
    	if (usernameField.getText().toString().length() == 0) 
		{
			this.usernameField.setError("Username Required!");
			formHasError = true;
		}
		if (passwordField.getText().toString().length() == 0) 
		{
			this.passwordField.setError("Password Required!");
			formHasError = true;
		}
		if (appPasswordField.getText().toString().length() == 0) 
		{
			this.appPasswordField.setError("Application Password Required!");
			formHasError = true;
		}
		if(!formHasError)
    	{
	    	// Theme spinner positions follow themeNames, so this index picks the matching colour.
	    	selectedThemeIndex = themesSpinner.getSelectedItemPosition();
	    	// no server numbers until Load settings has run
	    	String serverNumber = serverNumberSpinner.getSelectedItem() == null ? "" : serverNumberSpinner.getSelectedItem().toString();
	    	database.delete("UserInfo","",null);
	    	ContentValues values = getSettingsValues(usernameField.getText().toString(),passwordField.getText().toString(),serverNumber,appPasswordField.getText().toString(),themesSpinner.getSelectedItem().toString(),themeColors[selectedThemeIndex],settingsText);
			database.insert("UserInfo", null, values);
			
			// An empty operator list leaves the stored operator rows untouched.
			if (!operatorDisplayList.isEmpty()) 
	    	{
				database.delete("Operators","",null);
				
				for (int i=0;i<operatorDisplayList.size();i++) 
		    	{
					// Rows are written from the aligned lists, index by index.
					values = getOperatorValues(operatorNames.get(i).toString(),operatorShortNames.get(i).toString(),operatorTypes.get(i).toString());
	    			database.insert("Operators", null, values);
				}
			}
	    	Toast.makeText(this, "Record Saved", Toast.LENGTH_SHORT).show();
			appPasswordField.setError(null);
			
			// The result extra is the colour int as decimal text; parseColor gives these six-digit
			// colours full alpha, so the text is a negative number.
			Intent i = new Intent();
            i.putExtra("result", String.valueOf(themeColors[selectedThemeIndex]));
            // Inside a parent activity the result is set on the parent so it reaches the caller.
            if(getParent() == null)
            {
                setResult(RESULT_OK, i);
            }
            else
            {
            	getParent().setResult(RESULT_OK, i);
            }
            finish();
    	}

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        
        operatorDisplayList.clear();
        operatorNames.clear();
		operatorShortNames.clear();
		operatorTypes.clear();
		
        usernameField = (EditText) findViewById(R.id.txtusername);
        passwordField = (EditText) findViewById(R.id.txtpassword);
        appPasswordField = (EditText) findViewById(R.id.txtapppwd);
        themesSpinner = (Spinner) findViewById(R.id.spinnerthemes);
        
        // The theme spinner's positions come from themeNames.
        themesSpinner.setAdapter(new ThemeAdapter(this,this,R.layout.operatorrow, themeNames));
        
        serverNumberSpinner = (Spinner) findViewById(R.id.spinnerservernum);
        database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);
        database.execSQL("CREATE TABLE IF NOT EXISTS UserInfo (username TEXT,password TEXT,servernumber TEXT,applicationpassword TEXT,themesname TEXT,themescolor TEXT,settings TEXT)");
        // Each stored row overwrites the form fields, so with several rows the last one wins,
        // while settingsList gains every row's server numbers.
        Cursor cursor = database.rawQuery("SELECT username,password,servernumber,applicationpassword,themesname,themescolor,settings FROM UserInfo",null);
		if (cursor != null) 
		{
			if (cursor.moveToFirst()) 
			{
			    do 
			    { 
			        String serverNumber = cursor.getString(cursor.getColumnIndex("servernumber")); 
			        usernameField.setText(cursor.getString(cursor.getColumnIndex("username")));
			        passwordField.setText(cursor.getString(cursor.getColumnIndex("password")));
			        appPasswordField.setText(cursor.getString(cursor.getColumnIndex("applicationpassword")));
			        String themeName = cursor.getString(cursor.getColumnIndex("themesname"));
			        
			        settingsText = cursor.getString(cursor.getColumnIndex("settings"));
			        // A settingsText of "a,b,c" yields spinner entries a, b and c.
			        settingsList.addAll(Arrays.asList(settingsText.split(",")));
			        
			        // Built only when a stored row exists, so without one the server spinner has
			        // no adapter and no selection.
			        serverNumberSpinner.setAdapter(new ServerNumberAdapter(this,this,R.layout.operatorrow,settingsList));
					ArrayAdapter serverNumberAdapter = (ArrayAdapter) serverNumberSpinner.getAdapter();
					// getPosition gives -1 if the saved server number is not among the entries.
					int spinnerPosition = serverNumberAdapter.getPosition(serverNumber);
					
					serverNumberSpinner.setSelection(spinnerPosition);
					
					// The cast requires ThemeAdapter to be an ArrayAdapter; the saved name is
					// looked up among its items.
					ArrayAdapter themeNameAdapter = (ArrayAdapter) themesSpinner.getAdapter();
					spinnerPosition = themeNameAdapter.getPosition(themeName);
					
					themesSpinner.setSelection(spinnerPosition);
					
			    } 
			    while (cursor.moveToNext());
			}
		}
		cursor.close();
		
		database.execSQL("CREATE TABLE IF NOT EXISTS operators (_id INTEGER PRIMARY KEY,name TEXT,shortname TEXT,operatortype TEXT);");
		cursor = database.rawQuery("SELECT name,shortname,operatortype FROM operators",null);
		if (cursor != null) 
		{

			if (cursor.moveToFirst()) 
			{
			    do 
			    { 
			    	// Display text reads "Name: X\nCode: Y\nType: Z"; the three lists below keep
			    	// the raw column values at the same index.
			    	operatorDisplayList.add("Name: " + cursor.getString(cursor.getColumnIndex("name")) +"\nCode: " + cursor.getString(cursor.getColumnIndex("shortname")) +"\nType: "+ cursor.getString(cursor.getColumnIndex("operatortype")));
			    	operatorNames.add(cursor.getString(cursor.getColumnIndex("name")));
			    	operatorShortNames.add(cursor.getString(cursor.getColumnIndex("shortname")));
			    	operatorTypes.add(cursor.getString(cursor.getColumnIndex("operatortype")));
			        
			    } 
			    while (cursor.moveToNext());
			}
		}
		cursor.close();
		
		// Clears any error markers so the form opens without them.
		usernameField.setError(null);
		passwordField.setError(null);
		appPasswordField.setError(null);
    }
    
    @Override
    protected void onDestroy()
    {
        // Closes the connection opened in onCreate before the activity goes.
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
}
