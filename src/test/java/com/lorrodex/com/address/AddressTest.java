/*
 * Exercises the address screens under Robolectric: AddAddressActivity's manual form,
 * AddressDetailActivity's list with its row menus, and the Places autocomplete picker. All of them
 * run against the TestBackend server, whose store the tests read and change directly. Each test
 * first logs the customer in through LoginActivity so the screens find a session, optionally after
 * deleting the customer's seeded address. Helpers lay out the RecyclerView so rows are bound, open
 * a row's popup menu and pick an item, answer a started picker with a result, and grant
 * permissions or a GPS fix before an activity is built. Assertions then compare the screens with
 * the store's address records.
 */
package com.lorrodex.com.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.maps.GooglePlacesAutocompleteAdapter;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.ui.Address.AddAddressActivity;
import com.lorrodex.com.ui.Address.AddressDetailActivity;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.UtilAlert;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Issue 10: the address list, the address form, the Places picker, edit, make default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Fresh server per test, whose store holds the address records the assertions inspect.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * FIELDS and MESSAGES are read by the same index, so FIELDS[i] left empty must produce
     * MESSAGES[i]. The two arrays must stay the same length and order.
     */
    private static final int[] FIELDS = {R.id.edtFullname, R.id.edtFlatno, R.id.edtStreetno, R.id.edtStreetname,
            R.id.edtPlace, R.id.edtCity, R.id.edtState, R.id.edtPostcode, R.id.edtCountry, R.id.edtaddress};
    private static final int[] MESSAGES = {R.string.empty_name, R.string.empty_flatno, R.string.empty_streetno,
            R.string.empty_streetname, R.string.empty_place, R.string.empty_city, R.string.empty_state,
            R.string.empty_postal, R.string.empty_country, R.string.empty_address1};

    /**
     * Set by login and used by mine and secondAddress to select or tag the customer's records.
     */
    private String uid;

    /** Logs the customer in through LoginActivity (optionally without the seeded address first). */
    private void login(boolean withAddress) {
        // Read from the store before any removal, so it matches the userId field of the customer's
        // records.
        uid = backend.server.store().userByEmail("customer@example.com").get("_id").getAsString();
        // With the seeded address removed the customer starts with none, so mine() is empty and a
        // newly added address sits at index 0.
        if (!withAddress) backend.server.store().addresses.removeIf(a -> a.get("userId").getAsString().equals(uid));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email_edt)).setText("customer@example.com");
        ((EditText) a.findViewById(R.id.password_edt)).setText("customer123");
        a.findViewById(R.id.rl_signin).performClick();
        // The login screen finishing marks a handled, successful login with its session stored.
        TestBackend.waitFor(a::isFinishing);
    }

    private List<JsonObject> mine() {
        // Filters the live store each call and returns the stored JsonObject instances themselves,
        // in store order. That is why identity checks such as contains(second) work.
        return backend.server.store().addresses.stream().filter(a -> a.get("userId").getAsString().equals(uid))
                .collect(Collectors.toList());
    }

    private JsonObject secondAddress() {
        // A non-default address with empty manual fields, only googleAddress and geoLocation set,
        // with geoLocation holding longitude first.
        JsonObject a = new JsonParser().parse("{\"_id\":\"a2\",\"fullName\":\"\",\"house_no\":\"\",\"street_no\":\"\","
                + "\"street_name\":\"\",\"place\":\"\",\"city\":\"\",\"state\":\"\",\"postal_code\":\"\",\"country\":\"\","
                + "\"addType\":1,\"googleAddress\":\"1 Market St, Sydney\",\"geoLocation\":[151.2,-33.87],"
                + "\"isDefault\":false}").getAsJsonObject();
        // Tagged with the customer's id so the list request returns it as a second row.
        a.addProperty("userId", uid);
        backend.server.store().addresses.add(a);
        return a;
    }

    private static void type(Activity a, int id, String s) {
        View v = a.findViewById(id);
        // Setting the text without filtering also avoids opening the dropdown.
        if (v instanceof AutoCompleteTextView) ((AutoCompleteTextView) v).setText(s, false); // no web suggestions
        else ((EditText) v).setText(s);
    }

    private static View row(RecyclerView rv, int i) {
        // Measures and lays out at a fixed 1000x3000 so the RecyclerView binds holders. Without
        // the layout, findViewHolderForAdapterPosition returns null and reading itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the row's "more" menu and picks the item with this id. */
    private static void menu(RecyclerView rv, int i, int itemId) {
        // The row's dots open a popup menu, which Robolectric records as the latest PopupWindow
        // with a ListView of MenuItems as its content.
        row(rv, i).findViewById(R.id.img_dot).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Scans the menu items for the id. performItemClick with a view from getView fires the
        // menu's listener as a tap would.
        for (int p = 0; p < list.getAdapter().getCount(); p++)
            if (((MenuItem) list.getAdapter().getItem(p)).getItemId() == itemId) {
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                return;
            }
        // Reached only when the row's menu has no item with that id.
        throw new AssertionError("no such menu item");
    }

    /** Answers the Places picker the screen opened, as a user typing the place in it would. */
    private static void pickPlace(AddressDetailActivity a, int requestCode, String address, String lat, String lng) {
        // The screen must have started the picker for a result with this code; the tests expect 2
        // when adding and 3 when editing.
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, open.requestCode);
        // The picker is built from the exact intent the screen sent, and its text1, text2 and
        // input fields take the address, latitude and longitude before button1 confirms.
        AutocompleteActivity picker = Robolectric.buildActivity(AutocompleteActivity.class, open.intent).setup().get();
        ((EditText) picker.findViewById(android.R.id.text1)).setText(address);
        ((EditText) picker.findViewById(android.R.id.text2)).setText(lat);
        ((EditText) picker.findViewById(android.R.id.input)).setText(lng);
        picker.findViewById(android.R.id.button1).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data back to the screen, as returning from the picker
        // would.
        shadowOf(a).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private AddressDetailActivity list(int rows) {
        // Granted before setup so the list screen's location check passes when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressDetailActivity a = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Waits until the adapter exists and holds exactly rows items, which means the server's
        // address list has been bound.
        TestBackend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Grants fine location and gives the GPS a fix at the Opera House. */
    private static void gpsFix() {
        // Must run before the activity is built, because the form reads location on setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.8568);
        fix.setLongitude(151.2153);
        // Enables GPS and sets its last known fix on the shadow LocationManager, so a query for
        // the last GPS location returns these coordinates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Picks a suggestion in the box as a tap in its list would. The UI waits with a progress dialog
     * while the geocode request (no Google service here) runs, and its failure drops the pick.
     */
    private static void pickFails(AutoCompleteTextView box) {
        // Gives the box's item click listener an adapter with a single suggestion at position 0,
        // so it can read the tapped text.
        ListView list = new ListView(box.getContext());
        list.setAdapter(new ArrayAdapter<>(box.getContext(), R.layout.list_item, R.id.expandedListItem,
                new String[]{"Circular Quay, Sydney NSW 2000"}));
        // Kept so the assertion can tell a newly shown progress dialog from one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        box.getOnItemClickListener().onItemClick(list, null, 0, 0);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait != before && wait.isShowing());
        TestBackend.waitFor(() -> !wait.isShowing());
        // The failed geocode clears the box and toasts the JSONException text.
        assertEquals("", box.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("org.json.JSONException"));
    }

    @Test
    public void formWithoutGpsFixWarnsAndEveryEmptyFieldShowsItsMessage() {
        // The customer has no address, so any saved record would appear in mine().
        login(false);
        // Permission granted but no GPS fix set, so the form warns with location_problem and
        // attaches no suggestion adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        assertEquals(a.getString(R.string.location_problem), ShadowToast.getTextOfLatestToast());
        assertNull(((AutoCompleteTextView) a.findViewById(R.id.edtaddress)).getAdapter());
        // Each round blanks one field with a space and fills the rest with x0 to x9. For example,
        // round 3 leaves the street name empty and must toast empty_streetname.
        for (int empty = 0; empty < FIELDS.length; empty++) {
            for (int f = 0; f < FIELDS.length; f++) type(a, FIELDS[f], f == empty ? " " : "x" + f);
            a.findViewById(R.id.txt_done).performClick();
            assertEquals(a.getString(MESSAGES[empty]), ShadowToast.getTextOfLatestToast());
        }
        // No round saved anything or closed the form.
        assertFalse(a.isFinishing());
        assertTrue(mine().isEmpty());
    }

    @Test
    public void formAddsAddressAtGpsPositionAndItIsListedAndLandingStopsAsking() throws Exception {
        login(false);
        String token = new AppSettings(RuntimeEnvironment.getApplication()).getToken();
        // Home data answers 275 while the customer has no address and 200 once one exists, which
        // is how the landing screen's request for an address is checked.
        assertEquals(275, RestClient.getService().getHomeData(token).execute().body().statusCode);
        // The fix is set before the form is built, so the saved geoLocation comes from it.
        gpsFix();

        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        String[] values = {"Casey Customer", "3", "10", "Bennelong Point", "Opera House", "Sydney", "NSW", "2000",
                "Australia", "Bennelong Point, Sydney NSW 2000"};
        for (int f = 0; f < FIELDS.length; f++) type(a, FIELDS[f], values[f]);
        // This radio choice is saved as addType 2.
        a.findViewById(R.id.rddelegated).performClick();
        a.findViewById(R.id.txt_done).performClick();
        TestBackend.waitFor(a::isFinishing);

        JsonObject saved = mine().get(0);
        assertEquals("Bennelong Point", saved.get("street_name").getAsString());
        assertEquals(2, saved.get("addType").getAsInt());
        // geoLocation is [longitude, latitude]: 151.2153 at index 0 and -33.8568 at index 1,
        // matching the fix.
        assertEquals(151.2153, saved.getAsJsonArray("geoLocation").get(0).getAsDouble(), 1e-9);
        assertEquals(-33.8568, saved.getAsJsonArray("geoLocation").get(1).getAsDouble(), 1e-9);
        // As the customer's only address, it is stored as the default.
        assertTrue(saved.get("isDefault").getAsBoolean());

        AddressDetailActivity d = list(1);
        // The manual fields render as "flat, number street, place, city, state postcode, country".
        assertEquals("3, 10 Bennelong Point, Opera House, Sydney, NSW 2000, Australia", text(d, R.id.txt_address));
        assertEquals(200, RestClient.getService().getHomeData(token).execute().body().statusCode);
    }

    @Test
    public void placesPickerAddsAnAddress() {
        // The seeded address is kept, so the list starts with one row.
        login(true);
        AddressDetailActivity a = list(1);
        a.findViewById(R.id.rl_add).performClick();
        pickPlace(a, 2, "Circular Quay, Sydney NSW 2000", "-33.861", "151.2108");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The picked address is appended after the seeded one and is not default, because a
        // default already exists.
        JsonObject added = mine().get(1);
        assertEquals("Circular Quay, Sydney NSW 2000", added.get("googleAddress").getAsString());
        assertEquals(-33.861, added.getAsJsonArray("geoLocation").get(1).getAsDouble(), 1e-9);
        assertFalse(added.get("isDefault").getAsBoolean());
        assertEquals("Circular Quay, Sydney NSW 2000",
                ((TextView) row(rv, 1).findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void editAnAddressThroughThePicker() {
        login(true);
        JsonObject second = secondAddress();
        AddressDetailActivity a = list(2);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Editing row 1, the second address, opens the picker with request code 3.
        menu(rv, 1, R.id.menuedit);
        pickPlace(a, 3, "5 Macquarie St, Sydney", "-33.8599", "151.2131");
        // second is the store's own object, so this wait sees the server update it in place.
        TestBackend.waitFor(() -> second.get("googleAddress").getAsString().equals("5 Macquarie St, Sydney"));
        assertEquals(151.2131, second.getAsJsonArray("geoLocation").get(0).getAsDouble(), 1e-9);
        // The row text is awaited separately, since the list refreshes only after the update
        // reply.
        TestBackend.waitFor(() -> ((TextView) row(rv, 1).findViewById(R.id.txt_address)).getText().toString()
                .equals("5 Macquarie St, Sydney"));
    }

    @Test
    public void makeDefaultMovesTheHeaderAndDeleteAsksFirst() {
        login(true);
        JsonObject first = mine().get(0), second = secondAddress();
        AddressDetailActivity a = list(2);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // The activity-level txt_address is the header showing the default address, so it switches
        // to the second address.
        menu(rv, 1, R.id.menuMakedefault);
        TestBackend.waitFor(() -> text(a, R.id.txt_address).equals("1 Market St, Sydney"));
        assertTrue(second.get("isDefault").getAsBoolean());
        assertFalse(first.get("isDefault").getAsBoolean());

        // Row 0 is the first address, now not default; deleting it leaves only the second.
        menu(rv, 0, R.id.menuDelete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog is open and nothing has been deleted yet.
        assertEquals(2, mine().size());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, mine().size());
        assertTrue(mine().contains(second));
    }

    @Test
    public void locationGrantedAtTheFormSetsUpSuggestionsAndAFailedGeocodeDropsThePick() {
        login(false);
        // Built without location permission, so the box starts with no adapter.
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        AutoCompleteTextView box = a.findViewById(R.id.edtaddress);
        assertNull(box.getAdapter());
        gpsFix();
        // Delivers a grant to the screen's permission callback directly, as the system would after
        // the prompt; the screen then attaches the Places adapter.
        a.onRequestPermissionsResult(AddAddressActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(box.getAdapter() instanceof GooglePlacesAutocompleteAdapter);

        pickFails(box);
        // Fills every field but the last, edtaddress, so the pick the geocode dropped leaves only
        // the address empty and saving toasts empty_address1.
        for (int f = 0; f < FIELDS.length - 1; f++) type(a, FIELDS[f], "x" + f);
        a.findViewById(R.id.txt_done).performClick();
        assertEquals(a.getString(R.string.empty_address1), ShadowToast.getTextOfLatestToast());
        assertTrue(mine().isEmpty());

        // Building a UtilAlert shows its popup, held in the static popupWindow, whose own
        // edtaddress box is checked in the same way.
        new UtilAlert(null, a, null, 0, 0, null);
        pickFails(UtilAlert.popupWindow.findViewById(R.id.edtaddress));
    }

    @Test
    public void headerDotsWithNoDefaultAddressOpenNoMenu() {
        login(true);
        // Clearing isDefault in the store before the list loads leaves the header with no default
        // address.
        mine().get(0).addProperty("isDefault", false);
        AddressDetailActivity a = list(1);
        a.findViewById(R.id.img_dot).performClick();
        // No row menu was opened in this test, so a null latest popup means the dots opened
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
