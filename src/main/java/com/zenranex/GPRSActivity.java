/*
 * Presents the GPRS menu for the login kept in the local CloudRc.db database. onCreate reads the
 * username and password once and hands menu clicks to GPRSMenuClickListener. A balance request
 * goes through loadBalance, which shows a modal spinner and runs GPRSBalanceFetcher on a new
 * thread, alongside a GPRSBalanceHandler built around this activity.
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
import android.widget.ListView;

import java.util.Locale;

/**
 * GPRS menu: Recharge, Payment, Balance and Exit, over the login saved in settings.
 */
public class GPRSActivity extends Activity
{
	ListView menuList;
	ProgressDialog progressDialog;

	private SQLiteDatabase database;
	private String tableName = "UserInfo";
	private String databaseName = "CloudRc.db";

	/**
	 * These stay empty strings when UserInfo has no rows; otherwise they hold the last row's
	 * values, since the loop overwrites them on each row.
	 */
	String userName = "";
	String password = "";
	String subscriberId = "";

	final Context context = this;
	Handler handler = new GPRSBalanceHandler(this);

	/**
	 * Shows a blocking spinner and asks the balance on a worker thread; the handler closes the
	 * dialog.
	 */
	public void loadBalance()
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("progressing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so Back cannot dismiss the spinner while the worker thread is still
		// running.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new Thread(new GPRSBalanceFetcher(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gprs);

		database = openOrCreateDatabase(databaseName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		database.setVersion(1);
		database.setLocale(Locale.getDefault());
		database.setLockingEnabled(true);

		Cursor cursor = database.rawQuery("SELECT username,password FROM " + tableName, null);
		if (cursor != null && cursor.moveToFirst())
		{
			do
			{
				userName = cursor.getString(cursor.getColumnIndex("username"));
				password = cursor.getString(cursor.getColumnIndex("password"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The database is closed right after this single read; nothing else in this class uses it
		// again.
		database.close();

		menuList = (ListView) findViewById(R.id.menuList);
		menuList.setOnItemClickListener(new GPRSMenuClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
}
