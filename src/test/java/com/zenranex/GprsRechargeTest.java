/*
 * Checks the recharge screens reached as the first GPRS menu item: the mobile and DTH forms, the
 * plan browser and the recharge report. A recharge goes through a confirm dialog and a request,
 * and the test waits for progressDialog to return to null. The balance starts at Rs 500.00 in each
 * test, as the numbers below show. Each successful recharge adds a list row with operator, number,
 * amount, status and remaining balance, coloured by status. The last test feeds replies straight
 * to the form's handler to show how a reply splits into a dialog message and list rows.
 */
package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GprsRechargeTest {

    private GPRSRechargeActivity recharge;

    @Before
    public void openRecharge() throws Exception {
        GPRSActivity gprs = App.gprs();
        App.clickItem(gprs.menuList, 0);
        recharge = App.next(gprs, GPRSRechargeActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the colour the adapter set as the row background; any background other than a
     * ColorDrawable would fail the cast.
     */
    private static int colour(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /**
     * Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
     * outside the visible area can be checked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Fills the mobile form, confirms the recharge and waits for the provider's reply. */
    private static void recharge(GPRSMobileRechargeActivity form, String number, String amount) {
        form.mobileEdit.setText(number);
        form.amountEdit.setText(amount);
        App.click(form, "Recharge");
        assertEquals("Verify Your Recharge Details", App.title(App.dialog()));
        App.answer(null, AlertDialog.BUTTON_POSITIVE);
        App.await(() -> form.progressDialog == null);
    }

    @Test
    public void mobileRechargeIsCheckedConfirmedRecordedAndListed() {
        GPRSMobileRechargeActivity form = App.tab(recharge, "MOBILE", GPRSMobileRechargeActivity.class);
        assertEquals(3, form.operatorSpinner.getAdapter().getCount());
        // There are three mobile operators, with Airtel first and selected by default.
        assertEquals("Airtel", form.operatorSpinner.getSelectedItem());

        App.click(form, "Recharge");
        assertEquals("Mobile Number required!", form.mobileEdit.getError().toString());
        assertEquals("Amount required", form.amountEdit.getError().toString());
        assertNotEquals("Verify Your Recharge Details", App.title(App.dialog()));

        // Index 1 is Vodafone, shown with code VF in the row.
        form.operatorSpinner.setSelection(1);
        recharge(form, "9812345678", "120");

        assertEquals("Recharge Info", App.title(App.dialog()));
        assertEquals("Recharge of Rs 120.00 to 9812345678 done, reference TX1", App.message(App.dialog()));
        assertEquals("", form.mobileEdit.getText().toString());
        View row = row(form.listView, 0);
        assertEquals("Vodafone\nVF", text(row, R.id.ropt));
        assertEquals("9812345678", text(row, R.id.rmob));
        assertEquals("\u20B9120.00", text(row, R.id.ramt));
        assertEquals("SUCCESS\nTX1", text(row, R.id.rstatus));
        // 500.00 − 120.00 leaves 380.00; the rupee sign prefixes both the amount and the balance.
        assertEquals("BALANCE\n\u20B9380.00", text(row, R.id.rubalance));
        // SUCCESS maps to colour index 3, matching the status order checked in the last test.
        assertEquals(form.colors[3], colour(row));

        // 400 exceeds the 380.00 left, so the provider refuses and the form shows the balance.
        recharge(form, "9812345678", "400");
        assertEquals("Insufficient balance: Rs 380.00\n", App.message(App.dialog()));

        // A space inside the number makes it invalid.
        recharge(form, "98123 45678", "10");
        assertEquals("Invalid number 98123 45678\n", App.message(App.dialog()));

        // Dropping the adapter shows that Cancel reloads the list: only the one accepted recharge
        // comes back, because the refused ones were not recorded.
        form.listView.setAdapter(null);
        form.mobileEdit.setText("98");
        App.click(form, "Cancel");
        App.await(() -> form.progressDialog == null);
        assertEquals("", form.mobileEdit.getText().toString());
        assertEquals(1, form.listView.getAdapter().getCount());
    }

    @Test
    public void dthRechargeUsesTheDthOperators() {
        GPRSDTHRechargeActivity form = App.tab(recharge, "DTH", GPRSDTHRechargeActivity.class);
        // DTH offers two operators, where the mobile form has three.
        assertEquals(2, form.operatorSpinner.getAdapter().getCount());

        form.operatorSpinner.setSelection(1);
        form.mobileEdit.setText("30012345");
        form.amountEdit.setText("349");
        App.click(form, "Recharge");
        assertEquals("Verify Your Recharge Details", App.title(App.dialog()));
        App.answer(null, AlertDialog.BUTTON_POSITIVE);
        App.await(() -> form.progressDialog == null);

        assertEquals("Recharge of Rs 349.00 to 30012345 done, reference TX1", App.message(App.dialog()));
        View row = row(form.listView, 0);
        assertEquals("Tata Sky\nTS", text(row, R.id.ropt));
        // 500.00 − 349.00 = 151.00.
        assertEquals("BALANCE\n\u20B9151.00", text(row, R.id.rubalance));
        assertEquals(form.colors[3], colour(row));
    }

    @Test
    public void browsePlanListsEachKindAndPutsThePickedPriceInTheAmount() {
        GPRSMobileRechargeActivity form = App.tab(recharge, "MOBILE", GPRSMobileRechargeActivity.class);
        form.browsePlanView.performClick();
        // Browse Plan starts the plan screen for a result with request code 1, and its title names
        // the operator selected on the form.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        RPlanActivity plans = App.start(RPlanActivity.class, request.intent);
        assertEquals("Airtel Plan Details", plans.getTitle().toString());

        FullTalkTimeActivity full = App.tab(plans, "FULL TALKTIME", FullTalkTimeActivity.class);
        TopUpActivity topup = App.tab(plans, "TOPUP", TopUpActivity.class);
        Data3GActivity data3g = App.tab(plans, "3G/4G", Data3GActivity.class);
        Data2GActivity data2g = App.tab(plans, "2G", Data2GActivity.class);
        OtherActivity special = App.tab(plans, "SPECIAL", OtherActivity.class);
        // Each of the five tabs loads its own plan list, and all five must finish before the lists
        // are read.
        App.await(() -> full.progressDialog == null && topup.progressDialog == null && data3g.progressDialog == null
                && data2g.progressDialog == null && special.progressDialog == null);

        assertEquals(2, full.listView.getAdapter().getCount());
        assertEquals("Rs 500", text(row(full.listView, 1), R.id.rprice));
        assertEquals("Talk Time\n45", text(row(topup.listView, 0), R.id.rtalktime));
        assertEquals("Description\n1 GB at 2G speed", text(row(data2g.listView, 0), R.id.rdescription));
        assertEquals("Validity\n84 days", text(row(special.listView, 0), R.id.rvalidity));
        assertEquals("Rs 199", text(row(data3g.listView, 0), R.id.rprice));
        // An empty description still shows the label and its line break.
        assertEquals("Description\n", text(row(topup.listView, 1), R.id.rdescription));
        assertEquals("Description\n", text(row(data3g.listView, 1), R.id.rdescription));
        assertEquals("Rs 155", text(row(special.listView, 1), R.id.rprice));

        data2g.progressDialog = new ProgressDialog(data2g);
        // An empty reply still ends the wait, because the handler sets progressDialog back to
        // null.
        data2g.handler.handleMessage(message(""));
        assertNull(data2g.progressDialog);
        topup.progressDialog = new ProgressDialog(topup);
        topup.handler.handleMessage(message(""));
        assertNull(topup.progressDialog);

        App.clickItem(data3g.listView, 0);
        // The picked plan's price goes back without the Rs prefix shown in the list.
        assertEquals("199", shadowOf(data3g).getResultIntent().getStringExtra("result"));
        // The tab's result is handed to the plan screen by hand, as the tab host would do. The
        // plan screen then passes it on to the form, whose amount field takes it.
        plans.onActivityResult(1, Activity.RESULT_OK, shadowOf(data3g).getResultIntent());
        App.returnResult(form, request, plans);
        assertEquals("199", form.amountEdit.getText().toString());
    }

    @Test
    public void rechargeReportListsANumbersRecharges() {
        GPRSMobileRechargeActivity form = App.tab(recharge, "MOBILE", GPRSMobileRechargeActivity.class);
        recharge(form, "9898989898", "50");

        GPRSRechargeReportActivity report = App.tab(recharge, "REPORT", GPRSRechargeReportActivity.class);
        report.inputField.setText("9898989898");
        App.click(report, "Submit");
        // The report uses the same row layout and status colours as the form's list.
        App.await(() -> report.progressDialog == null);
        View row = row(report.listView, 0);
        assertEquals("Airtel\nAT", text(row, R.id.ropt));
        assertEquals("9898989898", text(row, R.id.rmob));
        assertEquals("SUCCESS\nTX1", text(row, R.id.rstatus));
        assertEquals(report.colors[3], colour(row));

        report.inputField.setText("90000 00000");
        App.click(report, "Submit");
        App.await(() -> report.progressDialog == null);
        // A number with no records gives a message instead of rows.
        assertEquals("No recharges found for 90000 00000\n", App.message(App.dialog()));
    }

    /** A worker thread's reply to a screen's handler. */
    private static Message message(String text) {
        Message msg = new Message();
        Bundle b = new Bundle();
        // "My Key" is the bundle key from which the screens' handlers read the reply text.
        b.putString("My Key", text);
        msg.setData(b);
        return msg;
    }

    private static void reply(GPRSMobileRechargeActivity form, String text) {
        // A new dialog is set first so that the handler clearing it can be observed.
        form.progressDialog = new ProgressDialog(form);
        form.handler.handleMessage(message(text));
    }

    @Test
    public void replyIsAMessageRowsOrBothAndAStatusPicksTheRowColour() {
        GPRSMobileRechargeActivity form = App.tab(recharge, "MOBILE", GPRSMobileRechargeActivity.class);
        AlertDialog before = App.dialog();

        // Five rows separated by semicolons, each with nine comma-separated fields where the
        // seventh is the status. The statuses run PENDING, SUSPENSE, CANCEL, SUCCESS, FAILURE to
        // match colors 0 to 4.
        reply(form, "d,t,Airtel,AT,1,10,PENDING,R1,90;d,t,Airtel,AT,2,10,SUSPENSE,R2,80;"
                + "d,t,Airtel,AT,3,10,CANCEL,R3,70;d,t,Airtel,AT,4,10,SUCCESS,R4,60;d,t,Airtel,AT,5,10,FAILURE,R5,50;\n");
        // A reply made only of rows opens no new dialog.
        assertEquals(before, App.dialog());
        for (int i = 0; i < 5; i++) {
            assertEquals(form.colors[i], colour(row(form.listView, i)));
        }

        // Plain text with no rows becomes the dialog message and leaves the five rows in place.
        reply(form, "Server busy\n");
        assertEquals("Server busy\n", App.message(App.dialog()));
        assertEquals(5, form.listView.getAdapter().getCount());

        // Text before '#' is the message, and the rows after it replace the whole list, leaving
        // one row.
        reply(form, "Done#d,t,BSNL,BS,6,10,SUCCESS,R6,40;\n");
        assertEquals("Done", App.message(App.dialog()));
        assertEquals(1, form.listView.getAdapter().getCount());
        assertNull(form.progressDialog);

        // An empty reply still clears the wait dialog.
        reply(form, "");
        assertNull(form.progressDialog);
    }
}
