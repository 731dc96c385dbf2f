/*
 * Checks the GPRS payment form and payment report, both tabs of GPRSFundsActivity, which opens as
 * the second GPRS menu item after a login. Each payment goes through Submit, a confirm dialog and
 * then a request. The request's end is seen when progressDialog returns to null, after which the
 * reply fills a table that has a header row.
 */
package com.zenranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GprsPaymentTest {

    private GPRSFundsActivity funds;

    @Before
    public void openPayment() throws Exception {
        GPRSActivity gprs = App.gprs();
        App.clickItem(gprs.menuList, 1);
        funds = App.next(gprs, GPRSFundsActivity.class);
    }

    /**
     * Row 0 is the header, so the first data row is 1.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private static void pay(GPRSPaymentActivity form, String userId, String amount) {
        form.userIdEdit.setText(userId);
        form.amountEdit.setText(amount);
        App.click(form, "Submit");
        assertEquals("Verify Your Payment Details", App.title(App.dialog()));
        App.answer(null, AlertDialog.BUTTON_POSITIVE);
        App.await(() -> form.progressDialog == null);
    }

    @Test
    public void paymentIsCheckedConfirmedMovedAndTabled() {
        GPRSPaymentActivity form = App.tab(funds, "PAYMENT", GPRSPaymentActivity.class);

        App.click(form, "Submit");
        assertEquals("UserID required!", form.userIdEdit.getError().toString());
        assertEquals("Amount required", form.amountEdit.getError().toString());
        // With both fields empty, Submit stops at the field errors and no confirm dialog appears.
        assertNotEquals("Verify Your Payment Details", App.title(App.dialog()));

        pay(form, "2001", "100");
        assertEquals("Payment Info", App.title(App.dialog()));
        assertEquals("Transferred Rs 100.00 to 2001 (Mohan Stores)", App.message(App.dialog()));
        assertEquals("", form.userIdEdit.getText().toString());
        assertEquals(2, form.tableLayout.getChildCount());
        assertEquals("Date", cell(form.tableLayout, 0, 0));
        assertEquals("Reason", cell(form.tableLayout, 0, 8));
        // Column 2 holds the paying login 1001, column 5 the payee name and column 6 the amount
        // with two decimals.
        assertEquals("1001", cell(form.tableLayout, 1, 2));
        assertEquals("Mohan Stores", cell(form.tableLayout, 1, 5));
        assertEquals("100.00", cell(form.tableLayout, 1, 6));

        pay(form, "9999", "10");
        assertEquals("Unknown user id 9999\n", App.message(App.dialog()));
        // User 1001 starts at Rs 500.00 and the earlier Rs 100 leaves 400.00, so 401 is refused
        // and the message shows that balance.
        pay(form, "2002", "401");
        assertEquals("Insufficient balance: Rs 400.00\n", App.message(App.dialog()));

        // Clearing the table first shows that Cancel rebuilds it from the provider: the header
        // plus the one accepted payment, with payee 2001 in column 4.
        form.tableLayout.removeAllViews();
        form.userIdEdit.setText("2002");
        App.click(form, "Cancel");
        App.await(() -> form.progressDialog == null);
        assertEquals("", form.userIdEdit.getText().toString());
        assertEquals(2, form.tableLayout.getChildCount());
        assertEquals("2001", cell(form.tableLayout, 1, 4));
    }

    @Test
    public void paymentReportListsThePaymentsThatMatch() {
        GPRSPaymentActivity form = App.tab(funds, "PAYMENT", GPRSPaymentActivity.class);
        pay(form, "2001", "100");
        pay(form, "2002", "50");

        GPRSPaymentReportActivity report = App.tab(funds, "REPORT", GPRSPaymentReportActivity.class);
        // Filtering on 2002 returns only the Rs 50 payment, so the table is the header plus one
        // row.
        report.reportEdit.setText("2002");
        App.click(report, "Submit");
        App.await(() -> report.progressDialog == null);

        assertEquals(2, report.tableLayout.getChildCount());
        assertEquals("TName", cell(report.tableLayout, 0, 5));
        assertEquals("Asha Mobiles", cell(report.tableLayout, 1, 5));
        assertEquals("50.00", cell(report.tableLayout, 1, 6));
    }
}
