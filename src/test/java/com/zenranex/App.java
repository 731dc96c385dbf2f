package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import provider.ProviderServer;

/** Drives the app the way a person does: its own start, its buttons, lists and dialogs. */
final class App {

    /**
     * The login saved by firstStart. APP_PASSWORD is what later starts must type into the security
     * dialog.
     */
    static final String USER = "1001";
    static final String PASSWORD = "4321";
    static final String APP_PASSWORD = "2468";

    private App() {
    }

    /** Runs the main looper until the condition holds, while worker threads talk to the stand-in. */
    static void await(BooleanSupplier condition) {
        // Worker threads get up to 15 seconds. The condition is polled every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first lets messages that worker threads posted to handlers run before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so onCreate work such as reading the database is
        // done when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity started, as the system would start it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** A tab's screen, built from its spec's intent as the tab host would start it. */
    static <T extends Activity> T tab(Activity host, String tag, Class<T> type) {
        TabHost tabHost = (TabHost) host.findViewById(android.R.id.tabhost);
        Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // Replays the finished screen's result code and intent into the caller's onActivityResult.
        shadowOf(from).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    static void click(Activity activity, String buttonText) {
        Button button = find(activity.getWindow().getDecorView(), buttonText);
        if (button == null) {
            fail("no button " + buttonText);
        }
        button.performClick();
        idle();
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text matches exactly.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickItem(AdapterView<?> list, int position) {
        // A new row view is built for the click, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Types into the dialog's input field and presses one of its buttons. */
    static void answer(String input, int button) {
        AlertDialog dialog = dialog();
        // null presses the button without typing, for dialogs with no input field.
        if (input != null) {
            ((EditText) shadowOf(dialog).getView()).setText(input);
        }
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * The app's own first start: MainActivity opens Settings, which loads the settings from the
     * provider and saves the login; the result goes back to MainActivity.
     */
    static MainActivity firstStart() throws Exception {
        ProviderServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing saved, MainActivity asks for Settings with a result. This request is kept
        // to send the result back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity settings = start(SettingsActivity.class, request.intent);
        click(settings, "Load Settings");
        // Settings load on a worker thread, and the screen sets progressDialog to null when they
        // are done.
        await(() -> settings.progressDialog == null);
        settings.usernameField.setText(USER);
        settings.passwordField.setText(PASSWORD);
        settings.appPasswordField.setText(APP_PASSWORD);
        click(settings, "Save");
        returnResult(main, request, settings);
        return main;
    }

    /** Starts the app again with the saved settings and logs in. */
    static MainActivity login() throws Exception {
        firstStart();
        // The second start finds the saved settings and shows the password dialog, which is
        // answered straight away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(APP_PASSWORD, AlertDialog.BUTTON_POSITIVE);
        return main;
    }

    /** Logs in and opens grid › GPRS. */
    static GPRSActivity gprs() throws Exception {
        MainActivity main = login();
        // Grid item 0 opens GPRS.
        clickItem(main.gridView, 0);
        return next(main, GPRSActivity.class);
    }
}
