/*
 * Exercises MainActivity for both roles under Robolectric against the TestBackend server. For the
 * customer it covers the provider map with marker-tap booking, text search and the filter screen.
 * For the provider it covers the dashboard figures, the availability and role switches, and the
 * new-order alert raised by a push message; the drawer menus and the add-address prompt are also
 * checked. logIn returns the intent LoginActivity starts, so a test can edit the server's store
 * between login and building MainActivity. Tests poll with TestBackend.waitFor wherever the screen
 * updates after a server reply.
 */
package com.lorrodex.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.fcm.NotificationS;
import com.lorrodex.com.ui.Address.AddAddressActivity;
import com.lorrodex.com.ui.FilterActivity;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.order.OrderListActivity;
import com.lorrodex.com.ui.order.WorkOrderActivity;
import com.lorrodex.com.ui.performance.PerformanceReportActivity;
import com.lorrodex.com.ui.setting.FaqActivity;
import com.lorrodex.com.ui.setting.LegalActivity;
import com.lorrodex.com.ui.setting.SettingActivity;
import com.lorrodex.com.ui.ticket.TicketListActivity;
import com.lorrodex.com.ui.vendor.setting.VendorSettingActivity;
import com.lorrodex.com.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import standin.server.Store;

/** Issue 5: the home screen of both roles, its drawer, switches and the new-order alert. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rule's server Store is seeded or edited by the tests before the screens load from it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * PLUMBER and ELECTRICIAN are occupation ids; the tests expect PLUMBER to be the seeded
     * provider's default occupation.
     */
    public static final String CUSTOMER = "5e0000000000000000000401", PROVIDER = "5e0000000000000000000402",
            PLUMBER = "5e0000000000000000000101", ELECTRICIAN = "5e0000000000000000000102";

    /** Logs in through LoginActivity and returns the intent it starts MainActivity with. */
    public static Intent logIn(String email, String password) {
        // Waits for the intent LoginActivity starts and returns it unstarted, leaving the caller
        // to build MainActivity from it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edt)).setText(email);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.rl_signin).performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Builds MainActivity from the login intent so it gets the extras the app passes after
     * sign-in.
     */
    static MainActivity login(String email, String password) {
        return Robolectric.buildActivity(MainActivity.class, logIn(email, password)).setup().get();
    }

    /** A booking of the seeded provider by the seeded customer, stored as the server keeps it. */
    public static JsonObject booking(Store st, int status, boolean accepted, double earning, int minutes, long start) {
        JsonObject b = new JsonObject();
        // The id and serviceNumber come from the current booking count, so successive calls give
        // "b0", "b1"… and 100, 101… as long as bookings are only added.
        b.addProperty("_id", "b" + st.bookings.size());
        b.addProperty("serviceNumber", String.valueOf(100 + st.bookings.size()));
        b.addProperty("bookingStatus", status);
        b.addProperty("accepted", accepted);
        b.addProperty("userId", CUSTOMER);
        b.addProperty("serviceProviderId", PROVIDER);
        b.addProperty("occupationId", PLUMBER);
        b.addProperty("totalEarning", earning);
        b.addProperty("totalTime", minutes);
        b.addProperty("bookingStartTime", start);
        // 60000L keeps the product in long; for example, 120 minutes ends 7200000 ms after start.
        b.addProperty("bookingEndTime", start + minutes * 60000L);
        st.bookings.add(b);
        return b;
    }

    /**
     * getMapAsync hands the map to a callback, so a one-element array carries it out of the
     * lambda. The wait also requires at least one marker, so callers get a map that is already
     * populated.
     */
    static GoogleMap map(MainActivity main) {
        GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        TestBackend.waitFor(() -> m[0] != null && m[0].getMarkers().size() > 0);
        return m[0];
    }

    /**
     * Pops the next started intent from the activity's queue, or null if none is queued.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Reads one of MainActivity's private PopupWindow fields by name; a wrong name becomes an
     * AssertionError that fails the test.
     */
    static PopupWindow popup(MainActivity main, String field) {
        try {
            Field f = MainActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (PopupWindow) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The drawer fragment's root view is expected to be the ExpandableListView of menu groups; the
     * cast fails otherwise.
     */
    static ExpandableListView openDrawer(MainActivity main, int menuButton) {
        main.findViewById(menuButton).performClick();
        return (ExpandableListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    @Test
    public void customerMapShowsNearProvidersAndMarkerTapBooks() {
        MainActivity main = login("customer@example.com", "customer123");
        GoogleMap map = map(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_map1).getVisibility());
        assertEquals(2, map.getMarkers().size());   // the provider 1.2 km away, then home
        assertEquals(-33.8688, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(PROVIDER, map.getMarkers().get(0).getSnippet());
        // Calling the map's own marker listener acts like a tap; the first marker carries the
        // provider id as its snippet.
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
        Intent order = next(main);
        assertEquals(WorkOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(PROVIDER, order.getStringExtra("userId"));
        assertEquals(PLUMBER, order.getStringExtra("serviceId"));   // the provider's default occupation
        main.findViewById(R.id.img_pager).performClick();
        assertEquals("https://example.com/offers", next(main).getDataString());   // the advert's link
    }

    @Test
    public void textSearchAndFilterReloadTheProviders() {
        MainActivity main = login("customer@example.com", "customer123");
        GoogleMap map = map(main);
        // A new token is given to the messaging service. The wait further down checks that the
        // server's devices list gained an entry with this token.
        Robolectric.buildService(NotificationS.class).create().get().onNewToken("token-2");
        AutoCompleteTextView search = main.findViewById(R.id.edtSearch);
        search.setText("switchboard");
        // The suggestion list fills after the server answers; exactly one match is expected for
        // the typed word.
        TestBackend.waitFor(() -> search.getAdapter().getCount() == 1);
        // Calling the field's item listener at position 0 acts like a tap on the first suggestion.
        search.getOnItemClickListener().onItemClick(new ListView(main), null, 0, 0);   // a tap on the suggestion
        TestBackend.waitFor(() -> map.getMarkers().size() == 1);   // nobody offers it: only home is left
        assertEquals("Switchboard upgrade", search.getText().toString());
        TestBackend.waitFor(() -> backend.server.store().devices.stream().anyMatch(d -> d.toString().contains("\"deviceToken\":\"token-2\"")));

        main.findViewById(R.id.img_dot).performClick();
        // The filter is started for a result, so FilterActivity is built from that intent and its
        // result is later delivered back by hand.
        Intent toFilter = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
        Spinner occupation = filter.findViewById(R.id.spnOccupation), service = filter.findViewById(R.id.spnService);
        TestBackend.waitFor(() -> occupation.getCount() == 7);
        // Robolectric's spinner reports a pick at once and again at layout; the real one reports it only at
        // layout, so a second service list cannot arrive after the service is picked.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is set only around the occupation pick and cleared straight after, so the
        // service pick and later tests use the default behaviour.
        occupation.setSelection(2);   // Electrician
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Electrician's service list loads from the server after the pick; the wait lasts until it
        // holds 3 entries.
        TestBackend.waitFor(() -> service.getCount() == 3);
        service.setSelection(1);      // Light installation
        // Lets the selection be reported before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.rl_save).performClick();
        // Delivers the filter's result intent to MainActivity, matched to the intent the filter
        // was started with.
        shadowOf(main).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The reload leaves two markers, one provider plus home, and the search field shows the
        // chosen service's name.
        TestBackend.waitFor(() -> map.getMarkers().size() == 2);
        assertEquals("Light installation", search.getText().toString());
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
        assertEquals(ELECTRICIAN, next(main).getStringExtra("serviceId"));   // the filtered occupation is booked
    }

    @Test
    public void customerDrawerEntriesOpenTheirScreens() {
        MainActivity main = login("customer@example.com", "customer123");
        ExpandableListView menu = openDrawer(main, R.id.imgmenu1);
        assertEquals(View.GONE, main.findViewById(R.id.rl_userSelect).getVisibility());   // not a provider
        // Six groups for a customer. Index 2 in screens is null for the share entry, whose started
        // intent carries an ACTION_SEND in EXTRA_INTENT holding the store's shareUrl setting.
        assertEquals(6, menu.getExpandableListAdapter().getGroupCount());
        Class<?>[] screens = {OrderListActivity.class, TicketListActivity.class, null, SettingActivity.class,
                LegalActivity.class, FaqActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent started = click(main, menu, i);
            if (screens[i] == null) {
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertEquals(backend.server.store().settings.get("shareUrl").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
            // For a customer, the tickets entry opens with pageNo 1; the provider's help entry
            // below opens page 0.
            if (i == 1) assertEquals(1, started.getIntExtra("pageNo", -1));
        }
    }

    static Intent click(MainActivity main, ExpandableListView menu, int group) {
        // performItemClick takes a flat position, so the header row count is added to the group
        // index. The returned intent is whatever the click started, or null if nothing.
        menu.performItemClick(null, menu.getHeaderViewsCount() + group, group);
        return next(main);
    }

    @Test
    public void customerWithoutAddressIsAskedToAddOne() {
        Store st = backend.server.store();
        // With no address stored for the customer, the popupWindow field is expected to show the
        // add-address prompt; its OK button opens AddAddressActivity.
        st.addresses.removeIf(a -> a.get("userId").getAsString().equals(CUSTOMER));
        MainActivity main = login("customer@example.com", "customer123");
        TestBackend.waitFor(() -> popup(main, "popupWindow").isShowing());
        PopupWindow p = popup(main, "popupWindow");
        assertEquals(main.getString(R.string.add_address), ((TextView) p.getContentView().findViewById(R.id.txt_head)).getText().toString());
        p.getContentView().findViewById(R.id.txt_ok).performClick();
        assertEquals(AddAddressActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void providerDashboardShowsFiguresFromLanding() {
        Store st = backend.server.store();
        long now = System.currentTimeMillis();
        // Four bookings: status 0 not accepted, due tomorrow; status 1 accepted, in two days;
        // status 5 accepted with earning 85 over 120 minutes, yesterday; and status 6 not
        // accepted, yesterday. The figures below expect 4 in total, 1 new, 1 current and 2 past,
        // so status 6 counts as past along with 5.
        booking(st, 0, false, 0, 60, now + 86400000L);
        booking(st, 1, true, 0, 60, now + 2 * 86400000L);
        booking(st, 5, true, 85, 120, now - 86400000L);
        booking(st, 6, false, 0, 60, now - 86400000L);
        JsonObject rating = new JsonObject();
        rating.addProperty("vendorUserId", PROVIDER);
        rating.addProperty("occupationId", PLUMBER);
        rating.addProperty("rating", 4);
        st.ratings.add(rating);
        MainActivity main = login("provider@example.com", "provider123");
        // The total-orders figure fills only after the landing reply; the other figures are read
        // once it has appeared.
        TestBackend.waitFor(() -> ((TextView) main.findViewById(R.id.txt_totalorder)).getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_vendor).getVisibility());
        assertEquals("4", text(main, R.id.txt_totalorder));
        assertEquals("1", text(main, R.id.txt_neworder));
        assertEquals("1", text(main, R.id.txt_currentorder));
        assertEquals("2", text(main, R.id.txt_pastorder));
        assertEquals("$85.00", text(main, R.id.txt_totalearning));
        // 66 is 200/3 with the fraction dropped, not rounded up to 67.
        assertEquals(66, ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());   // 2 of 3 offered accepted
        // The single stored rating for the provider's occupation gives a review count of 1.
        assertEquals("1 reviews", text(main, R.id.txt_review));
        assertEquals("Plumber", text(main, R.id.txt_occupatio));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_rating).getVisibility());
        main.findViewById(R.id.txt_performance).performClick();
        assertEquals(PerformanceReportActivity.class.getName(), next(main).getComponent().getClassName());

        ExpandableListView menu = openDrawer(main, R.id.imgmenu2);
        // The provider's menu has five groups; index 2 opens tickets with pageNo 0 and index 4
        // opens the vendor settings.
        assertEquals(5, menu.getExpandableListAdapter().getGroupCount());
        assertEquals(0, click(main, menu, 2).getIntExtra("pageNo", -1));   // help: the provider's tickets
        assertEquals(VendorSettingActivity.class.getName(), click(main, menu, 4).getComponent().getClassName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void providerSwitchesAvailabilityAndRole() {
        MainActivity main = login("provider@example.com", "provider123");
        openDrawer(main, R.id.imgmenu2);
        JsonObject user = backend.server.store().userByEmail("provider@example.com");
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_btn).getVisibility());
        main.findViewById(R.id.switch_btn).performClick();
        // The server's user record and the stored local user are each updated asynchronously, so
        // both are awaited.
        TestBackend.waitFor(() -> !user.get("accountOnoff").getAsBoolean());
        TestBackend.waitFor(() -> !new AppSettings(main).getPersonDetail().isAccountOnoff());

        // The role entry sets isUserChange to false on the server and locally, finishes
        // MainActivity and starts it again; the rebuilt screen shows the customer map.
        main.findViewById(R.id.txt_user).performClick();
        TestBackend.waitFor(main::isFinishing);
        assertFalse(user.get("isUserChange").getAsBoolean());
        assertFalse(new AppSettings(main).getPersonDetail().isUserChange());
        MainActivity asCustomer = Robolectric.buildActivity(MainActivity.class, next(main)).setup().get();
        assertEquals(View.VISIBLE, asCustomer.findViewById(R.id.ll_map).getVisibility());
    }

    @Test
    public void newOrderAlertAcceptsAndRefusesOnTheServer() {
        Store st = backend.server.store();
        JsonObject first = booking(st, 0, false, 68, 120, System.currentTimeMillis() + 86400000L);
        JsonObject second = booking(st, 0, false, 40, 60, System.currentTimeMillis() + 2 * 86400000L);
        MainActivity main = login("provider@example.com", "provider123");
        TestBackend.waitFor(() -> text(main, R.id.txt_totalorder).length() > 0);
        // ShadowMediaPlayer rejects a data source it has no media info for, so the ring tone's URI
        // is registered with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse("android.resource://com.lorrodex.com/raw/hubring")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));   // the device plays the app's ring tone

        // The push posts one notification and shows newOrderPopup with the booking's earning;
        // submit moves the stored status from 0 to 1.
        push(first);
        assertEquals(1, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        PopupWindow alert = popup(main, "newOrderPopup");
        assertTrue(alert.isShowing());
        assertEquals("$68.00", ((TextView) alert.getContentView().findViewById(R.id.txt_totalearning)).getText().toString());
        alert.getContentView().findViewById(R.id.rl_submit).performClick();
        TestBackend.waitFor(() -> first.get("bookingStatus").getAsInt() == 1);
        TestBackend.waitFor(() -> "Booking accepted.".equals(ShadowToast.getTextOfLatestToast()));

        push(first);   // the same booking again: the server refuses a second answer
        popup(main, "newOrderPopup").getContentView().findViewById(R.id.rl_submit).performClick();
        // The server's refusal comes back as an alert dialog carrying its message.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This booking can no longer be changed (scheduled).",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        push(second);
        // Cancel asks for confirmation; the dialog's positive button sends the refusal, which sets
        // status 6.
        popup(main, "newOrderPopup").getContentView().findViewById(R.id.rl_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> second.get("bookingStatus").getAsInt() == 6);
    }

    /** Hands a booking message to the app's messaging service, as Firebase does on the device. */
    static void push(JsonObject b) {
        Bundle data = new Bundle();
        data.putString("id", b.get("_id").getAsString());
        data.putString("skilledOccupation", "Plumber");
        data.putString("service", "Pipe repair");
        // totalEarning is sent as a string; a stored 68 is a double, so getAsString yields "68.0".
        data.putString("totalEarning", b.get("totalEarning").getAsString());
        // A fresh service instance is created and called directly for each push; idling then runs
        // what it posted to the main thread.
        Robolectric.buildService(NotificationS.class).create().get().onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterSavesAfterASwitchToAShorterServiceList() {
        // Only the sign-in is needed here, so the returned intent is not used.
        logIn("customer@example.com", "customer123");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        Spinner occupation = filter.findViewById(R.id.spnOccupation), service = filter.findViewById(R.id.spnService);
        TestBackend.waitFor(() -> occupation.getCount() == 7);
        occupation.setSelection(1);   // Plumber: three services
        // The counts below are one above the service numbers given in the comments: Plumber's
        // three give 4 and Painter's one gives 2.
        TestBackend.waitFor(() -> service.getCount() == 4);
        service.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier pick at index 3 is beyond the new two-entry list. The save must still
        // succeed and report the new occupation with serviceId "0".
        occupation.setSelection(5);   // Painter: one service, none picked yet
        TestBackend.waitFor(() -> service.getCount() == 2);
        filter.findViewById(R.id.rl_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take clicks again in the next test
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("Painter", result.getStringExtra("occupationName"));
        assertEquals("0", result.getStringExtra("serviceId"));
    }

    @Test
    public void providerHomeCopesWithRoleAndVendorChangesAndClosing() {
        Store st = backend.server.store();
        JsonObject user = st.userByEmail("provider@example.com");
        // The login intent is built while isUserChange is false. Setting it true before
        // MainActivity is built makes landing report a provider, so the vendor panel appears.
        user.addProperty("isUserChange", false);
        Intent asCustomer = logIn("provider@example.com", "provider123");
        user.addProperty("isUserChange", true);   // switched back to provider on another device
        MainActivity main = Robolectric.buildActivity(MainActivity.class, asCustomer).setup().get();
        TestBackend.waitFor(() -> main.findViewById(R.id.ll_vendor).getVisibility() == View.VISIBLE);
        ExpandableListView menu = openDrawer(main, R.id.imgmenu1);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);   // settles open
        assertEquals(6, menu.getExpandableListAdapter().getGroupCount());   // the header built as customer stays

        Intent asProvider = logIn("provider@example.com", "provider123");
        // Vendors are cleared only after login, so the occupation shown must come from what login
        // saved.
        st.vendors.clear();   // landing then lists no vendor entry
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, asProvider).setup();
        TestBackend.waitFor(() -> text(c.get(), R.id.txt_totalorder).length() > 0);
        assertEquals("Plumber", text(c.get(), R.id.txt_occupatio));   // the entry saved at login

        // The controller still returns the destroyed instance, so its popup field can be read
        // after the push.
        c.pause().stop().destroy();
        push(booking(st, 0, false, 68, 120, System.currentTimeMillis() + 86400000L));
        assertFalse(popup(c.get(), "newOrderPopup").isShowing());   // a closed home takes no alert
    }
}
