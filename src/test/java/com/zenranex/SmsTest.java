/*
 * Drives the SMS screen under Robolectric and checks what it sends or shows. Each test first logs
 * in and opens item 1 of the main grid to reach the SMSActivity. Items 0 to 2 open forms for
 * result through form(), which stores the pending request in a field that confirm() later uses to
 * hand the form's result back, so form() must run before confirm(). Items 3 and 4 raise dialogs
 * answered through ask(). Every outgoing SMS is read back from Robolectric's ShadowSmsManager, and
 * an incoming reply is simulated by broadcasting a hand-built PDU.
 */
package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    private SMSActivity sms;
    /**
     * Set by the latest form() call and read when a form's result is returned, so it always refers
     * to the most recently opened form.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void openSms() throws Exception {
        MainActivity main = App.login();
        App.clickItem(main.gridView, 1);
        sms = App.next(main, SMSActivity.class);
    }

    /**
     * ShadowSmsManager keeps only the most recent text message, so each check sees just the last
     * SMS sent.
     */
    private static ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * Because only the last message is kept, asserting the same text again after a cancel or a
     * negative answer shows that no new SMS went out.
     */
    private static void assertSent(String text) {
        assertEquals("9876500001", sent().getDestinationAddress());
        assertEquals(text, sent().getText());
    }

    /** Opens a form from the SMS menu, fills it, confirms, and hands its result back. */
    private <T extends Activity> T form(int item, Class<T> type) {
        App.clickItem(sms.listView, item);
        request = shadowOf(sms).getNextStartedActivityForResult();
        // The SMS screen must start every form with request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return App.start(type, request.intent);
    }

    private void confirm(Activity form, String button) {
        App.click(form, button);
        // The button click raises a confirmation dialog, which is answered with its positive
        // button before the result is passed back, so the SMS exists by the time assertSent runs.
        App.answer(null, AlertDialog.BUTTON_POSITIVE);
        App.returnResult(sms, request, form);
    }

    @Test
    public void mobileRechargeIsSentToTheServerNumber() {
        SMSMobileRechargeActivity form = form(0, SMSMobileRechargeActivity.class);
        assertEquals("SMS | Mobile Recharge", form.getTitle().toString());
        // Three operators are offered here and only two on the DTH form, so the spinners list
        // operators of one kind each.
        assertEquals(3, form.operatorSpinner.getAdapter().getCount());

        App.click(form, "Recharge");
        // Clicking with both fields empty only sets field errors and sends nothing.
        assertEquals("Mobile Number required!", form.numberField.getError().toString());
        assertEquals("Amount required", form.amountField.getError().toString());

        form.numberField.setText("9812345678");
        form.amountField.setText("10");
        confirm(form, "Recharge");
        // The number 9812345678 and the amount 10 both appear in the sent text, after their fixed
        // markers.
        assertSent("AT9812345678A10");

        // A second form is cancelled and its result still returned, yet the last SMS stays the
        // earlier recharge.
        SMSMobileRechargeActivity cancelled = form(0, SMSMobileRechargeActivity.class);
        cancelled.numberField.setText("9000000000");
        App.click(cancelled, "Cancel");
        App.returnResult(sms, request, cancelled);
        assertSent("AT9812345678A10");
    }

    @Test
    public void rechargeWithNoOperatorOfItsKindIsRefused() {
        // Emptying the operators table leaves both forms with no operator to pick, so each refuses
        // with a toast and stays open.
        sms.openOrCreateDatabase("CloudRc.db", Context.MODE_PRIVATE, null).delete("operators", null, null);
        SMSMobileRechargeActivity mobile = form(0, SMSMobileRechargeActivity.class);
        mobile.numberField.setText("9812345678");
        mobile.amountField.setText("10");
        App.click(mobile, "Recharge");
        assertEquals("Operator required!", ShadowToast.getTextOfLatestToast());

        SMSDTHRechargeActivity dth = form(1, SMSDTHRechargeActivity.class);
        dth.subscriberIdField.setText("30012345");
        dth.amountField.setText("349");
        // Clearing the toasts keeps the second check from passing on the toast left by the mobile
        // form.
        ShadowToast.reset();
        App.click(dth, "Recharge");
        assertEquals("Operator required!", ShadowToast.getTextOfLatestToast());
        assertFalse(mobile.isFinishing() || dth.isFinishing());
    }

    @Test
    public void dthRechargeIsSentWithTheDthOperatorCode() {
        SMSDTHRechargeActivity form = form(1, SMSDTHRechargeActivity.class);
        assertEquals(2, form.operatorSpinner.getAdapter().getCount());
        // Picks the second of the two DTH operators, whose code starts the expected text.
        form.operatorSpinner.setSelection(1);
        form.subscriberIdField.setText("30012345");
        form.amountField.setText("349");
        confirm(form, "Recharge");
        assertSent("TS30012345A349");
    }

    @Test
    public void paymentIsSent() {
        SMSFundTransferActivity form = form(2, SMSFundTransferActivity.class);
        App.click(form, "Submit");
        assertEquals("AC No required!", form.userIdField.getError().toString());
        form.userIdField.setText("2001");
        form.amountField.setText("100");
        confirm(form, "Submit");
        assertSent("FT 2001 100");
    }

    /** Answers a menu item's dialog and checks the SMS that was sent last. */
    private void ask(int item, String input, int button, String lastSent) {
        App.clickItem(sms.listView, item);
        App.answer(input, button);
        assertSent(lastSent);
    }

    @Test
    public void miniStatementAndBalanceAreSentAndExitCloses() {
        // An empty answer sends the bare command, and a value sends the command, a space and that
        // value. A negative answer sends nothing, so the last SMS is still SBAL 2001.
        ask(3, "", AlertDialog.BUTTON_POSITIVE, "MINI");
        ask(3, "9812345678", AlertDialog.BUTTON_POSITIVE, "SR 9812345678");
        ask(4, "", AlertDialog.BUTTON_POSITIVE, "BAL");
        ask(4, "2001", AlertDialog.BUTTON_POSITIVE, "SBAL 2001");
        ask(4, "2002", AlertDialog.BUTTON_NEGATIVE, "SBAL 2001");

        // Item 5 closes the SMS screen.
        App.clickItem(sms.listView, 5);
        assertTrue(sms.isFinishing());
    }

    /** A GSM SMS-DELIVER pdu, as the radio hands it on, with a UCS-2 body. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // A service-centre length of 0 means no service-centre address follows, and 0x04 is the
        // first octet of an SMS-DELIVER.
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender's length counts digits, not bytes, and 0x81 gives the number's type.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte with each pair swapped, and an odd count is padded with
        // F. For example, 9876500001 becomes 0x89 0x67 0x05 0x00 0x10.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        // Protocol id 0, then data coding 0x08 for UCS-2, then the seven-octet timestamp.
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x21, 0x01, 0x03, 0x00, 0x00});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length counts octets, so "Balance 500.00" gives 28. Only the low byte is
        // written.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }

    @Test
    public void incomingRepliesAreListedAtOnce() {
        assertEquals(0, sms.messageView.getAdapter().getCount());
        Intent reply = new Intent("android.provider.Telephony.SMS_RECEIVED");
        reply.putExtra("pdus", new Object[] {pdu("9876500001", "Balance 500.00")});
        reply.putExtra("format", "3gpp");

        // The broadcast reaches the app's receiver only after the main looper runs, hence
        // App.idle() before the checks.
        RuntimeEnvironment.getApplication().sendBroadcast(reply);
        App.idle();

        assertEquals(1, sms.messageList.size());
        String shown = (String) sms.messageView.getAdapter().getItem(0);
        // The date depends on the clock, so only the prefix and the body at the end are checked.
        assertTrue(shown, shown.startsWith("From: 9876500001\tDate: "));
        assertTrue(shown, shown.endsWith("\nBalance 500.00"));
    }
}
