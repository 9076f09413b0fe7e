/*
 * Walks a customer's booking across WorkOrderActivity, SelectPaymentActivity and AddCardActivity
 * against the TestBackend server. A @Before step logs the customer in through LoginActivity. Most
 * tests then open the work order with a provider and service id, pick tomorrow at 10:00, select a
 * service and save, which starts the payment screen. Each started intent is fed into the next
 * activity by hand. Static helpers type, click and lay out list rows, idling the main looper after
 * clicks, while TestBackend.waitFor polls until replies from the server are handled. The store is
 * read and changed under its lock, and assertions check both screen texts and the kept records:
 * uploaded files, cards, coupons, bookings and notifications.
 */
package com.lorrodex.com.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.order.SelectPaymentActivity;
import com.lorrodex.com.ui.order.WorkOrderActivity;
import com.lorrodex.com.ui.payment.AddCardActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import standin.server.Store;

/** Issue 6: a customer builds a work order for a provider, adds a card, pays (with a coupon) and books. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public TestBackend backend = new TestBackend();
    /**
     * Sent as the userId and serviceId extras of the work order. PROVIDER is also the user the
     * booking notification must reach.
     */
    public static final String PROVIDER = "5e0000000000000000000402", ELECTRICIAN = "5e0000000000000000000102";
    Store store;

    @Before
    public void logInCustomer() {
        store = backend.server.store();
        // Every test starts with the customer's session saved.
        logIn("customer@example.com", "customer123");
    }

    /** Logs in through LoginActivity, which stores the session the screens read. */
    public static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_edt, email);
        type(login, R.id.password_edt, password);
        login.findViewById(R.id.rl_signin).performClick();
        TestBackend.waitFor(login::isFinishing);
        shadowOf(login).getNextStartedActivity();   // MainActivity, not opened here
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs tasks posted by the click, such as toasts and dialogs, so the next assertion
        // sees them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row view at the position. */
    public static View row(Activity a, int recycler, int position) {
        return row((RecyclerView) a.findViewById(recycler), position);
    }

    public static View row(RecyclerView rv, int position) {
        // AT_MOST lets the list size to its content up to 3000, and laying out at the measured
        // height binds holders for the rows shown.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(Activity a, int recycler, int position) {
        row(a, recycler, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a message dialog (not a picker) to show; returns its message and closes it. */
    public static String awaitMessage() {
        // A non-empty message is required so picker dialogs, which are AlertDialogs without a
        // message, are not taken. Dismissing lets the next call wait for a fresh dialog.
        TestBackend.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0;
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    /** The marker tap's intent: the provider and the occupation searched for (Electrician, not their default). */
    WorkOrderActivity openWorkOrder() {
        // rdMyaddress showing the customer's address means the address list has arrived, so the
        // screen is ready.
        WorkOrderActivity w = Robolectric.buildActivity(WorkOrderActivity.class, workOrderIntent()).setup().get();
        TestBackend.waitFor(() -> text(w, R.id.rdMyaddress).contains("George Street"));
        return w;
    }

    static Intent workOrderIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), WorkOrderActivity.class)
                .putExtra("userId", PROVIDER).putExtra("serviceId", ELECTRICIAN);
    }

    /** Picks tomorrow in the date dialog and 10:00 in the start time dialog. */
    static void pickDateAndStart(WorkOrderActivity w) {
        // One day after now, in the default time zone.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        click(w, R.id.txt_date);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(w, R.id.txt_starttime);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 10:00 given in 24-hour form.
        t.updateTime(10, 0);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity a) {
        // peek waits without consuming, and get then removes the intent, so a later call sees the
        // next start.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A work order for the Electrician service, tomorrow 10:00 at home; returns the payment screen it opens. */
    ActivityController<SelectPaymentActivity> paymentScreen() {
        // Takes the full happy path: date, start time, first service row, then save.
        WorkOrderActivity w = openWorkOrder();
        pickDateAndStart(w);
        clickRow(w, R.id.mRecyclerView, 0);
        click(w, R.id.rl_save);
        ActivityController<SelectPaymentActivity> p = Robolectric.buildActivity(SelectPaymentActivity.class, nextStarted(w)).setup();
        // The latest dialog after setup is the payment screen's progress dialog; its closing means
        // the card and price data are shown.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return p;
    }

    @Test
    public void workOrderIsCheckedUploadsItsFileAndLeadsToPayment() {
        WorkOrderActivity w = openWorkOrder();
        // The name and occupation come from the provider's reply; the occupation is the searched
        // Electrician service.
        assertEquals("Pat Provider", text(w, R.id.txt_name));
        assertEquals("Electrician", text(w, R.id.txt_occupatio));
        RecyclerView services = w.findViewById(R.id.mRecyclerView);
        assertEquals(1, services.getAdapter().getItemCount());   // the Electrician's own service, not the Plumber's
        click(w, R.id.rl_save);
        // Saving with no date only toasts empty_date.
        assertEquals(w.getString(R.string.empty_date), ShadowToast.getTextOfLatestToast());

        pickDateAndStart(w);
        click(w, R.id.rl_save);
        // With a date but no service, the screen shows a message dialog instead of moving on.
        assertEquals(w.getString(R.string.select_service), awaitMessage());
        clickRow(w, R.id.mRecyclerView, 0);
        // The one-hour service added to a 10:00 start gives 11:00 AM and "1 hours". A second tap
        // deselects it to "0 hours", and a third selects it again.
        assertEquals("11:00 AM", text(w, R.id.txt_endtime));
        assertEquals("1 hours", text(w, R.id.txt_totaltime));
        clickRow(w, R.id.mRecyclerView, 0);
        assertEquals("0 hours", text(w, R.id.txt_totaltime));
        clickRow(w, R.id.mRecyclerView, 0);
        // Choosing the retail address later appears as IsVendorAddress true in the payment intent.
        click(w, R.id.rdRetailAddress);
        type(w, R.id.edt_comment, "Ring twice");

        // Granted before the attach tap, so it goes straight to the file picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(w, R.id.img_attach);
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");   // no file path: copied to the cache
        // The bytes are registered before the result arrives, so the screen reads them when it
        // copies the picked file.
        shadowOf(w.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF plan".getBytes()));
        Intent pick = shadowOf(w).getNextStartedActivity();
        assertEquals("*/*", pick.getType());   // a type the file pickers serve
        // Returns the picked uri as the result data, as a file picker would.
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.waitFor(() -> text(w, R.id.txt_success).equals("Uploaded successfully"));

        click(w, R.id.rl_save);
        Intent pay = nextStarted(w);
        assertEquals(SelectPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("IsVendorAddress", false));
        assertEquals("5e0000000000000000000502", pay.getStringExtra("addressId"));
        assertEquals("Ring twice", pay.getStringExtra("comment"));
        // The attachment extra is a URL under the server's files/ path, and stripping that prefix
        // gives the key of the stored upload.
        String file = pay.getStringExtra("attachment").replace(backend.server.url() + "files/", "");
        synchronized (store) {
            assertEquals("%PDF plan", new String(store.files.get(file)));   // served back at the URL the booking keeps
        }
        // dropDate minus picDate is 3,600,000 ms, the one hour from 10:00 to 11:00.
        assertEquals(3600000, pay.getLongExtra("dropDate", 0) - pay.getLongExtra("picDate", 0));
        // The service charge is passed on as a float of 5.
        assertEquals(5f, pay.getFloatExtra("serviceCharge", 0), 0);
    }

    @Test
    public void addressPickedInThePopupStaysWhenTheRadiosAreToggled() {
        synchronized (store) {
            // A non-default copy of the seeded address with its own id and street, so the popup
            // lists it as row 1.
            JsonObject office = store.addresses.get(0).deepCopy();
            office.addProperty("_id", "5e0000000000000000000509");
            office.addProperty("street_name", "Kent Street");
            office.addProperty("isDefault", false);
            store.addresses.add(office);
        }
        WorkOrderActivity w = openWorkOrder();
        pickDateAndStart(w);
        clickRow(w, R.id.mRecyclerView, 0);
        click(w, R.id.txt_myaddress);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The radio in row 1 selects the added address, and done applies it to the form.
        row((RecyclerView) popup.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.rad_btn).performClick();
        popup.findViewById(R.id.txt_done).performClick();
        assertTrue(text(w, R.id.rdMyaddress).contains("Kent Street"));
        // Toggling the radios away and back must keep the popup's choice, which is checked through
        // addressId and IsVendorAddress false.
        click(w, R.id.rdRetailAddress);
        click(w, R.id.rdMyaddress);
        click(w, R.id.rl_save);
        Intent pay = nextStarted(w);
        assertFalse(pay.getBooleanExtra("IsVendorAddress", true));
        assertEquals("5e0000000000000000000509", pay.getStringExtra("addressId"));
    }

    @Test
    public void serverRefusesAnOfflineProvider() {
        WorkOrderActivity w = openWorkOrder();
        synchronized (store) {
            // Switched off after the screen has opened, so only the availability check made on
            // save sees it.
            store.userByEmail("provider@example.com").addProperty("accountOnoff", false);
        }
        pickDateAndStart(w);
        clickRow(w, R.id.mRecyclerView, 0);
        click(w, R.id.rl_save);
        assertEquals("This provider is offline at the moment.", awaitMessage());
        assertNull(shadowOf(w).getNextStartedActivity());
        // The next POST to this route answers 500. The wait only checks that the progress dialog
        // closes after that failure.
        backend.server.failNext("POST api/vendors/vendor-avilablity", 500);
        click(w, R.id.rl_save);
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the progress dialog
    }

    @Test
    public void addressFieldTappedBeforeTheAddressesArrive() {
        // Only create() runs, and the address field is tapped as soon as the provider's name
        // appears, before the addresses are loaded.
        WorkOrderActivity w = Robolectric.buildActivity(WorkOrderActivity.class, workOrderIntent()).create().get();
        TestBackend.waitFor(() -> text(w, R.id.txt_name).equals("Pat Provider"));
        click(w, R.id.txt_myaddress);   // the provider is shown, its reply has just asked for the addresses
        // The address still fills in once its reply arrives.
        TestBackend.waitFor(() -> text(w, R.id.rdMyaddress).contains("George Street"));
    }

    @Test
    public void summaryShowsThePickedDayWestOfGreenwich() {
        // The default zone is saved and restored in finally, so later tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            WorkOrderActivity w = openWorkOrder();
            pickDateAndStart(w);
            clickRow(w, R.id.mRecyclerView, 0);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            // The expected text uses the same pattern in New York time: "EEE,d MMM" of tomorrow,
            // then the start and end times.
            assertEquals(new SimpleDateFormat("EEE,d MMM").format(c.getTime()) + ", 10:00 AM to 11:00 AM", text(w, R.id.txt_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void payWithAddedCardAndCouponBooksTheProvider() {
        ActivityController<SelectPaymentActivity> c = paymentScreen();
        SelectPaymentActivity p = c.get();
        // $60.00 of services plus the $5.00 fee gives $65.00.
        assertEquals("$5.00", text(p, R.id.txt_servicefee));
        assertEquals("$65.00", text(p, R.id.txt_total));
        // ll_default stays hidden while the customer has no card.
        assertEquals(View.GONE, p.findViewById(R.id.ll_default).getVisibility());
        click(p, R.id.rl_save);
        assertEquals("Please select a card", ShadowToast.getTextOfLatestToast());

        type(p, R.id.edt_applycoupan, "NOPE");
        click(p, R.id.txt_apply);
        assertEquals("This coupon code is not valid.", awaitMessage());
        type(p, R.id.edt_applycoupan, "SAVE10");
        click(p, R.id.txt_apply);
        // SAVE10 takes 10% of $65.00, which is $6.50, leaving $58.50.
        TestBackend.waitFor(() -> text(p, R.id.txt_total).equals("$58.50"));
        assertEquals("Coupon applied.", awaitMessage());
        assertEquals("-$6.50", text(p, R.id.txt_applycoupan));
        click(p, R.id.txt_apply);                     // now "Cancel"
        assertEquals("$65.00", text(p, R.id.txt_total));
        type(p, R.id.edt_applycoupan, "SAVE10");
        click(p, R.id.txt_apply);
        TestBackend.waitFor(() -> text(p, R.id.txt_total).equals("$58.50"));

        click(p, R.id.rdAddcard);
        addCard(nextStarted(p), "4111 1111 1111 1111");
        // Cycles the screen through pause and resume, as returning from the card screen would,
        // after which the new card's number shows.
        c.pause().resume();
        TestBackend.waitFor(() -> text(p, R.id.txt_cardno).endsWith("1111"));
        click(p, R.id.rdHome);                        // the only card, tapped again
        click(p, R.id.rl_save);
        TestBackend.waitFor(p::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        synchronized (store) {
            JsonObject b = store.bookings.get(0);
            // The booking keeps the coupon, the discounted amount and the chosen card id.
            assertEquals(0, b.get("bookingStatus").getAsInt());
            assertEquals("SAVE10", b.get("couponCode").getAsString());
            assertEquals(58.5, b.get("payAmount").getAsDouble(), 0.001);
            assertEquals(store.cards.get(0).get("_id").getAsString(), b.get("cardId").getAsString());
            // The first notification goes to the provider.
            assertEquals(PROVIDER, store.notifications.get(0).get("userId").getAsString());
        }
    }

    @Test
    public void couponLargerThanTheServicesLeavesTheChargeToPay() {
        synchronized (store) {
            JsonObject flat = store.coupons.get(1).deepCopy();   // FLAT5
            flat.addProperty("code", "FLAT62");
            flat.addProperty("value", 62);
            store.coupons.add(flat);
        }
        SelectPaymentActivity p = paymentScreen().get();
        type(p, R.id.edt_applycoupan, "FLAT62");
        click(p, R.id.txt_apply);
        assertEquals("Coupon applied.", awaitMessage());
        assertEquals("$3.00", text(p, R.id.txt_total));   // $60.00 services + $5.00 charge - $62.00
    }

    /** Fills AddCardActivity (started as its caller starts it) and saves; returns it once it closed. */
    static AddCardActivity addCard(Intent start, String number) {
        // Built from the caller's start intent, so it sees the same extras.
        AddCardActivity a = Robolectric.buildActivity(AddCardActivity.class, start).setup().get();
        type(a, R.id.edt_cardno, number);
        // Expiry is given as MM/YY.
        type(a, R.id.edt_expiry, "08/29");
        type(a, R.id.edt_cvv, "123");
        click(a, R.id.rl_save);
        TestBackend.waitFor(a::isFinishing);
        return a;
    }

    @Test
    public void addedCardsAreCheckedListedAndChosen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class);
        AddCardActivity bad = Robolectric.buildActivity(AddCardActivity.class, start).setup().get();
        // Each case breaks one field, a four-digit number, an expiry with a four-digit year, or a
        // two-digit CVV, and must toast that field's message.
        String[][] cases = {{"4111", "08/29", "123", bad.getString(R.string.valid_card_number)},
                {"4111111111111111", "8/2029", "123", bad.getString(R.string.valid_expiry)},
                {"4111111111111111", "08/29", "12", bad.getString(R.string.valid_cvv)}};
        for (String[] k : cases) {
            type(bad, R.id.edt_cardno, k[0]);
            type(bad, R.id.edt_expiry, k[1]);
            type(bad, R.id.edt_cvv, k[2]);
            click(bad, R.id.rl_save);
            assertEquals(k[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(bad.isFinishing());
        // The first card saved becomes the default, and the second shows that a number typed with
        // spaces is accepted.
        addCard(start, "4111111111111111");
        addCard(start, "5555 5555 5555 4444");
        synchronized (store) {
            // The stored number is masked to its last four digits.
            assertEquals("XXXXXXXXXXXX4444", store.cards.get(1).get("number").getAsString());
        }

        SelectPaymentActivity p = paymentScreen().get();
        TestBackend.waitFor(() -> text(p, R.id.txt_cardno).endsWith("1111"));   // the default card
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_other).getVisibility());
        // The non-default card is the single row under ll_other.
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.mRecyclerView1)).getAdapter().getItemCount());
        View other = row(p, R.id.mRecyclerView1, 0);
        assertEquals("XXXXXXXXXXXX4444", ((TextView) other.findViewById(R.id.txt_bookname)).getText().toString());
        // Choosing the other card's radio makes the booking carry the second card's id.
        other.findViewById(R.id.rad_btn).performClick();
        click(p, R.id.rl_save);
        TestBackend.waitFor(p::isFinishing);
        synchronized (store) {
            assertEquals(store.cards.get(1).get("_id").getAsString(), store.bookings.get(0).get("cardId").getAsString());
        }
    }
}
