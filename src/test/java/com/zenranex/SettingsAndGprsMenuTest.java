/*
 * Checks SettingsActivity and the GPRS menu against the provider server, which is started before
 * each test. Settings opens from MainActivity's first start for a result, and Load Settings
 * fetches server numbers and operators in the background. Save validates the fields, writes the
 * login, server number, theme and operators to CloudRc.db, and returns the chosen theme colour.
 * The last test logs in and asks for balances through the GPRS menu.
 */
package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.SpinnerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import provider.ProviderServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndGprsMenuTest {

    private MainActivity main;
    private ShadowActivity.IntentForResult request;
    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        ProviderServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        request = shadowOf(main).getNextStartedActivityForResult();
        settings = App.start(SettingsActivity.class, request.intent);
    }

    /**
     * Opens the same CloudRc.db file the activities use and returns the first column of the first
     * row, which suits COUNT(*) queries.
     */
    private int count(String sql) {
        Cursor cursor = settings.openOrCreateDatabase("CloudRc.db", Context.MODE_PRIVATE, null).rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void loadSettingsFillsServerNumbersAndOperatorsSkippingGmail() {
        App.click(settings, "Load Settings");
        App.await(() -> settings.progressDialog == null);

        SpinnerAdapter numbers = settings.serverNumberSpinner.getAdapter();
        assertEquals(2, numbers.getCount());
        assertEquals("9876500001", numbers.getItem(0));
        assertEquals("9876500002", numbers.getItem(1));
        // The raw server list is kept with each number followed by a comma.
        assertEquals("9876500001,9876500002,", settings.settingsText);
        assertEquals(5, settings.operatorNames.size());
        // Each operator appears as name, code and type on separate lines; index 3 is a DTH
        // operator.
        assertEquals("Name: Dish TV\nCode: DT\nType: DTH", settings.operatorDisplayList.get(3));
    }

    @Test
    public void loadSettingsWithoutConnectionSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Every network is marked disconnected, so the connectivity check fails before any
            // request is made.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }

        App.click(settings, "Load Settings");

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // No wait dialog is shown when the connectivity check fails.
        assertNull(settings.progressDialog);
    }

    @Test
    public void loadSettingsWhenTheProviderCannotBeReachedClosesTheWait() throws Exception {
        // With the provider down, the wait dialog still closes, a toast appears and the server
        // number list gets no adapter. The finally block restarts the provider even when an
        // assertion fails.
        ProviderServer.stop();
        try {
            App.click(settings, "Load Settings");
            App.await(() -> settings.progressDialog == null);
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertNull(settings.serverNumberSpinner.getAdapter());
        } finally {
            ProviderServer.start();
        }
    }

    @Test
    public void saveBeforeLoadKeepsTheLoginAndTheNextStartAsksForSettingsAgain() {
        settings.usernameField.setText(App.USER);
        settings.passwordField.setText(App.PASSWORD);
        settings.appPasswordField.setText(App.APP_PASSWORD);

        App.click(settings, "Save");

        assertTrue(settings.isFinishing());
        // Without Load Settings, the server number is saved as an empty string.
        assertEquals(1, count("SELECT COUNT(*) FROM UserInfo WHERE username='1001' AND servernumber=''"));
        App.returnResult(main, request, settings);
        // The next start opens Settings again, so a row with an empty server number does not count
        // as finished setup.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void saveWithEmptyFieldsShowsErrorsAndSavesNothing() {
        App.click(settings, "Load Settings");
        App.await(() -> settings.progressDialog == null);
        settings.passwordField.setText(App.PASSWORD);

        App.click(settings, "Save");

        assertEquals("Username Required!", settings.usernameField.getError().toString());
        // Only the empty username and application password are flagged; the filled password is
        // not.
        assertNull(settings.passwordField.getError());
        assertEquals("Application Password Required!", settings.appPasswordField.getError().toString());
        // Nothing is written and the screen stays open when required fields are empty.
        assertEquals(0, count("SELECT COUNT(*) FROM UserInfo"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void saveStoresLoginAndOperatorsAndRecoloursTheMainScreen() {
        App.click(settings, "Load Settings");
        App.await(() -> settings.progressDialog == null);
        settings.usernameField.setText(App.USER);
        settings.passwordField.setText(App.PASSWORD);
        settings.appPasswordField.setText(App.APP_PASSWORD);
        // Index 9 is the Skyblue theme, as the saved themesname below shows.
        settings.themesSpinner.setSelection(9);
        App.idle();
        SpinnerAdapter themes = settings.themesSpinner.getAdapter();
        for (int i = 0; i < themes.getCount(); i++) {
            themes.getDropDownView(i, null, settings.themesSpinner); // the list opened again, left on Skyblue
        }

        App.click(settings, "Save");

        assertEquals(1, count("SELECT COUNT(*) FROM UserInfo WHERE username='1001' AND servernumber='9876500001' AND themesname='Skyblue'"));
        // Save also stores the loaded operators, two of which are DTH.
        assertEquals(2, count("SELECT COUNT(*) FROM operators WHERE operatortype='DTH'"));
        String colour = shadowOf(settings).getResultIntent().getStringExtra("result");
        // The colour goes back as its int value in decimal; 0xff01bcf3 has the sign bit set, so
        // the string is -16663309.
        assertEquals(String.valueOf(0xff01bcf3), colour);

        App.returnResult(main, request, settings);
        // MainActivity applies the returned colour to its layout background and to the grid icons,
        // as the first icon shows.
        assertEquals(0xff01bcf3, ((ColorDrawable) main.mainLayout.getBackground()).getColor());
        View icon = main.gridView.getAdapter().getView(0, null, main.gridView);
        assertEquals(0xff01bcf3, ((ColorDrawable) icon.getBackground()).getColor());
    }

    @Test
    public void gprsMenuOpensWithALoginAndAsksBalances() throws Exception {
        GPRSActivity gprs = App.gprs();
        assertEquals(4, gprs.menuList.getAdapter().getCount());

        App.clickItem(gprs.menuList, 2);
        // An empty user id asks for the logged-in user's own balance, here 1001 at Rs 500.00.
        App.answer("", AlertDialog.BUTTON_POSITIVE);
        App.await(() -> gprs.progressDialog == null);
        assertEquals("Balance Info", App.title(App.dialog()));
        assertEquals("Balance of 1001 (Ravi Traders): Rs 500.00\n", App.message(App.dialog()));

        App.clickItem(gprs.menuList, 2);
        App.answer("2001", AlertDialog.BUTTON_POSITIVE);
        App.await(() -> gprs.progressDialog == null);
        // Another known id, 2001, reports its own name and balance.
        assertEquals("Balance of 2001 (Mohan Stores): Rs 250.00\n", App.message(App.dialog()));

        App.clickItem(gprs.menuList, 2);
        App.answer("1002", AlertDialog.BUTTON_POSITIVE);
        App.await(() -> gprs.progressDialog == null);
        // An unknown id comes back as a message.
        assertEquals("Unknown user id 1002\n", App.message(App.dialog()));

        // The fourth menu item, Exit, finishes the activity without asking.
        App.clickItem(gprs.menuList, 3);
        assertTrue(gprs.isFinishing());
    }
}
