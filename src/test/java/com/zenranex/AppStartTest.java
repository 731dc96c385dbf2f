/*
 * Checks how MainActivity starts. Without saved settings it opens SettingsActivity for a result,
 * and once App.firstStart has saved them it asks for the application password in a dialog. A wrong
 * password closes the app with a toast, the right one leaves a four-item grid, and the grid's
 * fourth item asks before exiting.
 */
package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartOpensSettingsForResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());
        // Nothing is saved yet in this test, so the settings screen is the first thing started.
        assertEquals(1, request.requestCode);
    }

    @Test
    public void wrongApplicationPasswordClosesTheApp() throws Exception {
        App.firstStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = App.dialog();
        assertEquals("Application Security", App.title(dialog));
        // 1111 differs from the saved App.APP_PASSWORD of 2468.
        App.answer("1111", AlertDialog.BUTTON_POSITIVE);

        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rightApplicationPasswordLeavesTheGrid() throws Exception {
        MainActivity main = App.login();

        assertFalse(main.isFinishing());
        assertFalse(App.dialog().isShowing());
        assertEquals(4, main.gridView.getAdapter().getCount());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        MainActivity main = App.login();

        App.clickItem(main.gridView, 3);
        assertEquals("Are you sure you want to exit?", App.message(App.dialog()));
        // Pressing negative keeps the app running; asking again and pressing positive finishes it.
        App.answer(null, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        App.clickItem(main.gridView, 3);
        App.answer(null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
