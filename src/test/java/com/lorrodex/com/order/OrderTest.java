/*
 * Robolectric tests that drive the order screens of both roles against an in-process test backend,
 * checking what the screens show and what the backend's store records afterwards. Before each test
 * both parties log in through the app's REST service and the customer gets a card, which book()
 * then charges to create a two-hour booking. Tests move a booking through its states either with
 * the provider's API calls or by writing bookingStatus straight into the store record. A screen
 * loads the data of whoever logged in last, so each test calls logIn for a role before building
 * that role's activities. The store's records are shared with the server, so the tests read and
 * change them inside synchronized(store) blocks.
 */
package com.lorrodex.com.order;

import static com.lorrodex.com.booking.BookingTest.PROVIDER;
import static com.lorrodex.com.booking.BookingTest.awaitMessage;
import static com.lorrodex.com.booking.BookingTest.click;
import static com.lorrodex.com.booking.BookingTest.logIn;
import static com.lorrodex.com.booking.BookingTest.nextStarted;
import static com.lorrodex.com.booking.BookingTest.row;
import static com.lorrodex.com.booking.BookingTest.text;
import static com.lorrodex.com.booking.BookingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.fragment.CurrentOrderFragment;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiService;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.ui.RateReview.RateReviewActivity;
import com.lorrodex.com.ui.RateReview.RateReviewDetailActivity;
import com.lorrodex.com.ui.order.EndOrderActivity;
import com.lorrodex.com.ui.order.OrderDetailActivity;
import com.lorrodex.com.ui.order.OrderDetailVendor;
import com.lorrodex.com.ui.order.OrderListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.server.Store;

/** Issue 7: order lists, the detail screens of both roles, service progress, invoice, rating and reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Starts the test backend for each test; its server's store and failNext hook are what the
     * tests seed, inspect and break.
     */
    @Rule
    public TestBackend backend = new TestBackend();
    /**
     * The server's data; book() returns its booking records themselves, so a server-side change
     * shows up in the object a test holds, and a test's write changes what the server answers.
     */
    Store store;
    /**
     * The app's own REST service, used to set up the state the screens then show.
     */
    ApiService api;
    /**
     * Auth tokens from the logins in sessions(), passed as the first argument of each API call
     * made for that role.
     */
    String customer, provider;

    /**
     * Builds a JSON request body from alternating keys and values, e.g. json("bookingId", "x")
     * gives {"bookingId":"x"}; an odd count of arguments throws ArrayIndexOutOfBoundsException and
     * a key that is not a String throws ClassCastException.
     */
    static RequestBody json(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return RequestBody.create(MediaType.parse("application/json"), o.toString());
    }

    /** Both parties' tokens, through the app's own login call; the customer gets a card. */
    @Before
    public void sessions() throws Exception {
        // JUnit makes a new instance, and so a new rule field, for each test, so the store is
        // fetched again in every setup.
        store = backend.server.store();
        api = RestClient.getService();
        // body() is read without a status check, so a refused login ends the setup with a
        // NullPointerException rather than an assertion message.
        customer = api.userLogin(json("email", "customer@example.com", "password", "customer123")).execute().body().authToken;
        provider = api.userLogin(json("email", "provider@example.com", "password", "provider123")).execute().body().authToken;
        // book() pays with the store's first card, so this card must exist before any booking.
        api.addCard(customer, json("number", "4111111111111111", "expMonth", "08", "expYear", "29")).execute();
    }

    /** Books 2 h of the provider's hourly Pipe repair ($40/h, +$5 charge) tomorrow at the hour, as the payment screen does. */
    JsonObject book(int hour) throws Exception {
        // Tomorrow at the given hour; minutes and seconds keep the current clock's values, and the
        // booking ends 7200000 ms (2 h) after it starts.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        // A single hourly line at $40 for 2 h; with the +$5 charge the customer's total comes to 2
        // × 40 + 5 = $85, a figure several tests assert.
        JSONArray services = new JSONArray("[{_id:'5e0000000000000000000801',serviceId:'5e0000000000000000000201',"
                + "serviceName:'Pipe repair',price:40,priceType:'Hourly',serviceTime:120}]");
        String card;
        // Locked because the card list belongs to the server's store.
        synchronized (store) {
            card = store.cards.get(0).get("_id").getAsString();
        }
        // The booking call must report statusCode 200 in its body, so a refused booking fails the
        // test here rather than at a later screen.
        assertEquals(200, api.bookOrder(customer, json("serviceProviderId", PROVIDER, "occupationId", "5e0000000000000000000101",
                "services", services, "IsVendorAddress", false, "isComment", "", "attachment", "", "couponCode", "",
                "cardId", card, "addressId", "5e0000000000000000000501", "bookingStartTime", c.getTimeInMillis(),
                "bookingEndTime", c.getTimeInMillis() + 7200000)).execute().body().statusCode);
        // The new booking is taken as the last one in the store's list, which holds as long as
        // nothing else is added meanwhile.
        synchronized (store) {
            return store.bookings.get(store.bookings.size() - 1);
        }
    }

    RequestBody idOf(JsonObject booking) throws Exception {
        return json("bookingId", booking.get("_id").getAsString());
    }

    /**
     * The record is the server's own and may be changed by it, so the read holds the store's lock.
     */
    int status(JsonObject booking) {
        synchronized (store) {
            return booking.get("bookingStatus").getAsInt();
        }
    }

    /** Shows the tab and returns its list once it has loaded (or its no_txt is shown). */
    static View tab(OrderListActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Runs the pending main-thread work so the page change and its fragment's creation happen
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The shown page is taken as the first fragment whose user-visible hint is set; get()
        // throws NoSuchElementException if none is.
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint).findFirst().get();
        View v = f.getView();
        // The list loads asynchronously, so the wait ends either when the rows get an adapter or
        // when the empty-state text shows; a tab with no orders can keep a null adapter, as
        // concludeAndReload checks.
        TestBackend.waitFor(() -> ((RecyclerView) v.findViewById(R.id.mRecyclerView)).getAdapter() != null
                || v.findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        return v;
    }

    /** Opens the order list as the drawer does and taps the first row of the tab; returns what it starts. */
    static Intent openFromList(int position) {
        // A new list is built for whichever role logged in last, so logIn must come first.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        row((RecyclerView) tab(list, position).findViewById(R.id.mRecyclerView), 0).performClick();
        // The activity is only requested; the caller builds it from the returned intent with
        // Robolectric.
        return nextStarted(list);
    }

    /** The next call to the booking route answers 500: the tap frees the screen and says the server failed. */
    void serverFails(Activity a, int id, String route) {
        // Only the next call to that route fails, so a later tap in the same test reaches the
        // server normally.
        backend.server.failNext("POST api/booking/" + route, 500);
        a.findViewById(id).performClick();
        // The latest dialog right after the tap is the one the screen shows while waiting; it is
        // caught before the reply arrives so its dismissal can be checked.
        Dialog busy = ShadowDialog.getLatestDialog();
        assertEquals(ApiError.SERVER_ERROR, awaitMessage());
        // The screen must dismiss its waiting dialog on a failed reply too.
        assertFalse(busy.isShowing());
    }

    @Test
    public void tabsListTheRolesBookingsOfTheirStatus() throws Exception {
        // Two bookings: the unanswered one stays in tab 0 (new), the accepted one moves to tab 1
        // (current), and tab 2 stays empty.
        JsonObject fresh = book(10), accepted = book(14);
        api.acceptOrder(provider, idOf(accepted)).execute();
        logIn("customer@example.com", "customer123");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View newTab = tab(list, 0);
        RecyclerView rows = newTab.findViewById(R.id.mRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        View r = row(rows, 0);
        assertEquals("Pat Provider", ((TextView) r.findViewById(R.id.txt_name)).getText().toString());
        // $ 85.00 is 2 h at $40 plus the $5 charge.
        assertEquals("Order N. " + fresh.get("serviceNumber").getAsString() + " | $ 85.00",
                ((TextView) r.findViewById(R.id.txt_orderNo)).getText().toString());
        assertEquals(list.getString(R.string.newor), ((TextView) r.findViewById(R.id.txt_type)).getText().toString());

        RecyclerView current = tab(list, 1).findViewById(R.id.mRecyclerView);
        assertEquals(1, current.getAdapter().getItemCount());
        row(current, 0).performClick();
        Intent detail = nextStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals(accepted.get("serviceNumber").getAsString(), text(d, R.id.txt_orderId));
        // A booking that is accepted but not started shows as scheduled.
        assertEquals(d.getString(R.string.scheduled), text(d, R.id.txt_status));

        // Nothing has concluded, so the third tab shows only its empty text.
        assertEquals(View.VISIBLE, tab(list, 2).findViewById(R.id.no_txt).getVisibility());
    }

    @Test
    public void providerStartsUpdatesHoursAndEndsAService() throws Exception {
        JsonObject b = book(10);
        api.acceptOrder(provider, idOf(b)).execute();
        logIn("provider@example.com", "provider123");
        Intent open = openFromList(1);
        assertEquals(OrderDetailVendor.class.getName(), open.getComponent().getClassName());
        ActivityController<OrderDetailVendor> c = Robolectric.buildActivity(OrderDetailVendor.class, open).setup();
        OrderDetailVendor d = c.get();
        // The provider's earning is the $80 of service less 15%: 80 × 0.85 = $68.
        assertEquals("$68.00", text(d, R.id.txt_totalearning));
        assertEquals(d.getString(R.string.start_service), text(d, R.id.btn_txt));
        // A failing start first; the button must stay on start service so the second tap can
        // retry.
        serverFails(d, R.id.rl_save, "start-booking");
        click(d, R.id.rl_save);
        // The label turning to end service marks the reply; bookingStatus 2 then means started,
        // both in the store and in the current-orders list the fragment keeps statically.
        TestBackend.waitFor(() -> text(d, R.id.btn_txt).equals(d.getString(R.string.end_service)));
        assertEquals(2, status(b));
        assertEquals(2, CurrentOrderFragment.orderModalList.get(0).getBookingStatus());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_updatehour).getVisibility());

        click(d, R.id.rl_updatehour);
        // The first row holds the single service line, prefilled with its 2 booked hours.
        EndOrderActivity e = Robolectric.buildActivity(EndOrderActivity.class, nextStarted(d)).setup().get();
        LinearLayout rows = e.findViewById(R.id.parent_linear_layout);
        EditText hours = rows.getChildAt(0).findViewById(R.id.edt_hours);
        assertEquals("2", hours.getText().toString());
        // An empty hours field is refused with a toast before any request.
        hours.setText("");
        click(e, R.id.rl_save);
        assertEquals(e.getString(R.string.empty_hours), ShadowToast.getTextOfLatestToast());
        // 3 h 30 min is 3.5 h, the figure the store checks below are computed from.
        hours.setText("3");
        ((EditText) rows.getChildAt(0).findViewById(R.id.edt_minutes)).setText("30");
        click(e, R.id.rl_save);
        // The hours screen finishes once the server has accepted the update.
        TestBackend.waitFor(e::isFinishing);
        synchronized (store) {
            assertEquals(140.0, b.get("servicesAmtTotal").getAsDouble(), 0.001);   // 3.5 h at $40
            assertEquals(119.0, b.get("totalEarning").getAsDouble(), 0.001);   // $140 less the 15% fee
        }
        // The still-open detail shows the new figures after a pause and resume, as the assertions
        // below check.
        c.pause().resume();
        assertEquals("$119.00", text(d, R.id.txt_totalearning));
        assertEquals("3 hr 30 min", text(d, R.id.txt_totaltime));
        assertEquals("$140.00", text(d, R.id.txt_totalprice));   // the rows' sum: 3.5 h at $40

        // The same route failing, then succeeding; after ending, the app returns to the main
        // screen and the booking's status is 5 (concluded).
        serverFails(d, R.id.rl_save, "end-booking");
        click(d, R.id.rl_save);
        assertEquals(MainActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        assertEquals(5, status(b));
        // The ended booking now lies in tab 2, where the provider's detail offers the invoice;
        // only its failure path is checked here.
        serverFails(Robolectric.buildActivity(OrderDetailVendor.class, openFromList(2)).setup().get(), R.id.rl_genrate, "get-invoice");
    }

    @Test
    public void startingABookingTheCustomerCancelledShowsWhy() throws Exception {
        JsonObject b = book(10);
        api.acceptOrder(provider, idOf(b)).execute();
        logIn("provider@example.com", "provider123");
        // The detail is opened while the booking is still accepted, so it offers start service.
        OrderDetailVendor d = Robolectric.buildActivity(OrderDetailVendor.class, openFromList(1)).setup().get();
        synchronized (store) {
            b.addProperty("bookingStatus", 3);   // cancelled by the customer meanwhile
        }
        click(d, R.id.rl_save);
        // The server's refusal text reaches the user, and the button stays on start service.
        assertEquals("This booking can no longer be changed (cancelled).", awaitMessage());
        assertEquals(d.getString(R.string.start_service), text(d, R.id.btn_txt));
    }

    @Test
    public void customerGetsInvoiceAndRatesAConcludedOrder() throws Exception {
        JsonObject b = book(10);
        api.acceptOrder(provider, idOf(b)).execute();
        // Accepted, started and finished through the provider's API, which puts the order in the
        // customer's past tab.
        api.startService(provider, idOf(b)).execute();
        api.finishOrder(provider, idOf(b)).execute();
        logIn("customer@example.com", "customer123");
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, openFromList(2)).setup().get();
        assertEquals(d.getString(R.string.conculded), text(d, R.id.txt_status));
        // $85 paid in all splits into $80 of service and the $5 charge.
        assertEquals("$85.00", text(d, R.id.txt_totalpaid1));
        assertEquals("$80.00", text(d, R.id.txt_totalpaid));   // 2 h at $40
        assertEquals("$5.00", text(d, R.id.txt_servicefee));
        // A failing invoice first, then one that goes through and is logged on the server under
        // the customer's role.
        serverFails(d, R.id.rl_genrate, "get-invoice");
        click(d, R.id.rl_genrate);
        assertEquals("Please, check your email.", awaitMessage());
        synchronized (store) {
            assertEquals("user", store.invoices.get(0).get("loginType").getAsString());
        }

        // The same button now opens the rating screen for this booking's id.
        click(d, R.id.rl_save);
        Intent rate = nextStarted(d);
        assertEquals(b.get("_id").getAsString(), rate.getStringExtra("bookingId"));
        RateReviewActivity r = Robolectric.buildActivity(RateReviewActivity.class, rate).setup().get();
        // Saving with no rating chosen is refused with a toast.
        click(r, R.id.rl_save);
        assertEquals(r.getString(R.string.empty_rating), ShadowToast.getTextOfLatestToast());
        // The fourth hand picks a rating of 4, stored with the review once the screen finishes.
        click(r, R.id.img_hand4);
        type(r, R.id.edt_review, "Quick and tidy");
        click(r, R.id.rl_save);
        TestBackend.waitFor(r::isFinishing);
        synchronized (store) {
            assertEquals(4, store.ratings.get(0).get("rating").getAsInt());
        }
        // the detail left open still offers the button: a second rating is refused by the server
        click(d, R.id.rl_save);
        RateReviewActivity again = Robolectric.buildActivity(RateReviewActivity.class, nextStarted(d)).setup().get();
        click(again, R.id.img_hand5);
        click(again, R.id.rl_save);
        // The server's refusal text is shown for the second rating.
        assertEquals("You have already rated this booking.", awaitMessage());

        // A freshly opened detail of the rated order hides the rating button.
        OrderDetailActivity reopened = Robolectric.buildActivity(OrderDetailActivity.class, openFromList(2)).setup().get();
        assertEquals(View.GONE, reopened.findViewById(R.id.rl_save).getVisibility());
    }

    @Test
    public void reloadedListsDropGoneOrdersAndOngoingOnesOfferChat() throws Exception {
        // The customer's started booking shows a chat link in the current tab before it ends.
        JsonObject ongoing = book(10);
        api.acceptOrder(provider, idOf(ongoing)).execute();
        api.startService(provider, idOf(ongoing)).execute();
        logIn("customer@example.com", "customer123");
        OrderListActivity mine = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals(View.VISIBLE, row((RecyclerView) tab(mine, 1).findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ll_chat).getVisibility());
        concludeAndReload(mine, ongoing);

        // A second booking, accepted only, is then checked from the provider's side.
        JsonObject scheduled = book(14);
        api.acceptOrder(provider, idOf(scheduled)).execute();
        logIn("provider@example.com", "provider123");
        OrderListActivity theirs = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Only the scheduled booking is current, the first having concluded above.
        assertEquals(1, ((RecyclerView) tab(theirs, 1).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        concludeAndReload(theirs, scheduled);
    }

    /** The booking ends on the server; showing the upcoming tab again leaves no row of it. */
    void concludeAndReload(OrderListActivity list, JsonObject b) {
        synchronized (store) {
            // 5 is the concluded status, written into the server's record directly.
            b.addProperty("bookingStatus", 5);
        }
        // Switching away and back makes tab 1 show again, which reloads its list.
        tab(list, 2);
        View v = tab(list, 1);
        TestBackend.waitFor(() -> v.findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        // An emptied list drops its adapter rather than keeping an empty one.
        assertNull(((RecyclerView) v.findViewById(R.id.mRecyclerView)).getAdapter());
    }

    @Test
    public void answeringANewOrderWhenTheServerFailsFreesTheScreen() throws Exception {
        // The unanswered booking sits in the provider's new tab, where tapping a row opens a popup
        // to accept or refuse.
        book(10);
        logIn("provider@example.com", "provider123");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = tab(list, 0).findViewById(R.id.mRecyclerView);
        backend.server.failNext("POST api/booking/accept-booking", 500);
        row(rows, 0).performClick();
        // Accept in the popup, answered with 500.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_submit).performClick();
        Dialog accepting = ShadowDialog.getLatestDialog();
        // Its waiting dialog must close although the accept failed.
        TestBackend.waitFor(() -> !accepting.isShowing());

        backend.server.failNext("POST api/booking/refuse-booking", 500);
        row(rows, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_cancel).performClick();
        // Refusing asks for confirmation first; idling lets the waiting dialog show before it is
        // taken.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog refusing = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !refusing.isShowing());
        // Both answers failed, so the booking is still listed.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFailedDownloadIsReportedAsFailed() throws Exception {
        JsonObject b = book(10);
        api.acceptOrder(provider, idOf(b)).execute();
        synchronized (store) {
            b.addProperty("attachment", "files/none.pdf");   // not on the server
        }
        // Permissions are granted so the download starts rather than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NotificationManager m = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager n = shadowOf(m);
        // Download progress is shown as notification id 0; the check passes once its text reads
        // Download failed.
        BooleanSupplier failed = () -> n.getNotification(0) != null
                && "Download failed".equals(String.valueOf(n.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        logIn("customer@example.com", "customer123");
        // The same attachment is tried from the customer's detail and then from the provider's.
        click(Robolectric.buildActivity(OrderDetailActivity.class, openFromList(1)).setup().get(), R.id.ll_download);
        TestBackend.waitFor(failed);
        // Cleared so the provider's check cannot pass on the customer's notification.
        m.cancelAll();
        logIn("provider@example.com", "provider123");
        click(Robolectric.buildActivity(OrderDetailVendor.class, openFromList(1)).setup().get(), R.id.ll_download);
        TestBackend.waitFor(failed);
    }

    @Test
    public void reviewsListShowsAProvidersRatings() {
        synchronized (store) {
            // Two ratings for the provider's occupation: 5 with "Great", and 3 with "Late" created
            // a day later.
            for (int i = 0; i < 2; i++) {
                JsonObject x = new JsonObject();
                x.addProperty("vendorUserId", PROVIDER);
                x.addProperty("occupationId", "5e0000000000000000000101");
                x.addProperty("rating", 5 - 2 * i);
                x.addProperty("review", i == 0 ? "Great" : "Late");
                x.addProperty("created", "2024-02-0" + (i + 1) + "T10:00:00.000Z");
                store.ratings.add(x);
            }
        }
        logIn("customer@example.com", "customer123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RateReviewDetailActivity.class)
                .putExtra("ocuupationId", "5e0000000000000000000101").putExtra("userId", PROVIDER);
        RateReviewDetailActivity a = Robolectric.buildActivity(RateReviewDetailActivity.class, i).setup().get();
        // The average of the two is (5 + 3) / 2 = 4.0.
        TestBackend.waitFor(() -> text(a, R.id.txt_total).equals("4.0"));
        assertEquals("2 reviews", text(a, R.id.txt_review));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        assertEquals("Late", ((TextView) row(list, 0).findViewById(R.id.txt_rating)).getText().toString());   // newest first
        // Row 1 is the older rating of 5.
        assertEquals("5.0", ((TextView) row(list, 1).findViewById(R.id.txt_ratingno)).getText().toString());

        // An occupation with no ratings gives an empty list and a count starting at 0.
        i.putExtra("ocuupationId", "5e0000000000000000000102");
        RateReviewDetailActivity none = Robolectric.buildActivity(RateReviewDetailActivity.class, i).setup().get();
        TestBackend.waitFor(() -> none.findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        assertTrue(text(none, R.id.txt_review).startsWith("0"));
    }
}
