/*
 * Runs the SMS menu: it reads the server number from CloudRc.db, sends each request as a text
 * message to that number and shows incoming replies in a second list. Menu clicks go to
 * SmsMenuItemClickListener, and forms started for a result come back through onActivityResult with
 * request code 1 to be sent by sendRequest. SmsReceiver, built with this activity, is registered
 * in onCreate and unregistered in onDestroy, while refreshList redraws messageList.
 */
package com.zenranex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * SMS menu: each request goes by SMS to the saved server number, and the replies that arrive while
 * the screen is open are listed under the menu.
 */
public class SMSActivity extends Activity
{
	ListView listView;
	ListView messageView;
	/**
	 * refreshList wraps this list in a new adapter on each call, so changes show only after it
	 * runs.
	 */
	ArrayList<String> messageList = new ArrayList<String>();

	private SQLiteDatabase database;
	private String tableName = "UserInfo";
	private String databaseName = "CloudRc.db";

	String serverNumber = "";

	final Context context = this;
	SmsReceiver receiver = new SmsReceiver(this);

	public void refreshList()
	{
		messageView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messageList));
	}

	public void sendRequest(String request)
	{
		// No sent or delivery intents are passed, so this activity is never told whether the
		// message went out.
		SmsManager.getDefault().sendTextMessage(serverNumber, null, request, null, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 is one of the SMS forms; its "result" extra is the request text.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			sendRequest(data.getStringExtra("result"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms);

		database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);

		// With several rows the last server number wins; with none it stays an empty string.
		Cursor cursor = database.rawQuery("SELECT servernumber FROM " + tableName, null);
		if (cursor != null && cursor.moveToFirst())
		{
			do
			{
				serverNumber = cursor.getString(cursor.getColumnIndex("servernumber"));
			} while (cursor.moveToNext());
		}

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new SmsMenuItemClickListener(this));
		messageView = (ListView) findViewById(R.id.messageList);
		refreshList();

		// Listens for the platform's incoming-SMS broadcast action only while this activity
		// exists.
		registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
}
