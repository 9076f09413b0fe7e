/*
 * Robolectric tests that log in as a provider, build the provider settings hub and drive each edit
 * screen it opens against an in-process test backend, checking both what the UI shows and what the
 * backend stored. Before each test, openHub grants location permissions, logs in and sets up the
 * hub. open() taps a hub row and takes the intent it starts, which most tests hand to Robolectric
 * to build the next screen. Server replies arrive asynchronously, so steps wait with
 * TestBackend.waitFor or run the main looper with idle(). Popup menus are reached through the
 * window manager's list of root views, and lists are measured and laid out by hand so their rows
 * exist as child views.
 */
package com.lorrodex.com.vendor;

import static com.lorrodex.com.vendor.ApplicationTest.click;
import static com.lorrodex.com.vendor.ApplicationTest.firstService;
import static com.lorrodex.com.vendor.ApplicationTest.idle;
import static com.lorrodex.com.vendor.ApplicationTest.login;
import static com.lorrodex.com.vendor.ApplicationTest.pick;
import static com.lorrodex.com.vendor.ApplicationTest.toast;
import static com.lorrodex.com.vendor.ApplicationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Occupation;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.ui.setting.NotificationActivity;
import com.lorrodex.com.ui.setting.TermConditionActivity;
import com.lorrodex.com.ui.vendor.editApplication.AddSkillActivity;
import com.lorrodex.com.ui.vendor.editApplication.ChangeAddressActivity;
import com.lorrodex.com.ui.vendor.editApplication.DocumentDetailActivity;
import com.lorrodex.com.ui.vendor.editApplication.EditBankDetailActivity;
import com.lorrodex.com.ui.vendor.editApplication.EditSkillActivity;
import com.lorrodex.com.ui.vendor.editApplication.EditWorkExperinceActivity;
import com.lorrodex.com.ui.vendor.editApplication.SkillDetailActivity;
import com.lorrodex.com.ui.vendor.setting.VendorSettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 13: the provider settings hub and its edit screens. */
@RunWith(RobolectricTestRunner.class)
public class VendorSettingTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * TestBackend; vendor() reads its server's store.
     */
    @Rule
    public TestBackend backend = new TestBackend();
    private VendorSettingActivity hub;

    @Before
    public void openHub() {
        // Granted on the shadow application before any activity is built, so permission checks
        // made by the screens find both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Login comes before setup(), which runs the hub through create, start and resume, so the
        // hub loads with the provider's session.
        login("provider@example.com", "provider123");
        hub = Robolectric.buildActivity(VendorSettingActivity.class).setup().get();
    }

    /** Taps a row of the hub and gives the screen it opens. */
    private Intent open(int row) {
        // Waits until a started activity is queued, then takes it with getNextStartedActivity.
        // Unlike peek, this removes it from the queue, so the next open() call sees only the
        // activity its own tap started.
        click(hub.getWindow().getDecorView(), row);
        TestBackend.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return shadowOf(hub).getNextStartedActivity();
    }

    private JsonObject vendor() {
        // Reads the stored vendor record straight from the backend, so assertions check what the
        // server saved rather than what the screen shows.
        return backend.server.store().vendorOf("5e0000000000000000000402");
    }

    private static AlertDialog dialog() {
        // Runs the main looper first, so a dialog shown by a posted click handler exists before
        // the latest one is read. If no new dialog was shown, an older one is returned.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog d) {
        return shadowOf(d).getTitle().toString();
    }

    /** Waits for the dialog titled "Well done" that a saved edit shows. */
    private static AlertDialog wellDone() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.well_done);
        // Matches on the localized title, because a server message dialog may already be the
        // latest one; waiting only for a non-null dialog would return that instead.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && title(ShadowAlertDialog.getLatestAlertDialog()).equals(title));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void layout(View v) {
        // Measures 1000 px wide exactly and at most 4000 px tall, then lays out at the measured
        // height. Without this the list views have created no row children, and getChildAt returns
        // null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1000, v.getMeasuredHeight());
    }

    @Test
    public void hubOpensEachRowScreenWithTheProfile() {
        // rows and screens are parallel arrays: rows[i] must start screens[i]. Each screen
        // receives the same UserHome under "data", checked through the first vendor's bank name.
        int[] rows = {R.id.rl_skill, R.id.rl_work, R.id.rl_bank, R.id.rl_address, R.id.rl_document};
        Class<?>[] screens = {SkillDetailActivity.class, EditWorkExperinceActivity.class, EditBankDetailActivity.class,
                ChangeAddressActivity.class, DocumentDetailActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = open(rows[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            UserHome home = (UserHome) intent.getSerializableExtra("data");
            assertEquals("Harbour Bank", home.getData().getVendor().get(0).getBankName());
        }
        // The notification and terms rows are checked only for the screen they start, not for any
        // extras.
        assertEquals(NotificationActivity.class.getName(), open(R.id.rl_notification).getComponent().getClassName());
        assertEquals(TermConditionActivity.class.getName(), open(R.id.rl_term).getComponent().getClassName());
    }

    /** The occupation list of the skills screen, laid out; taps the named group's menu item. */
    private void menu(SkillDetailActivity a, String occupation, int item) {
        // Lays out the occupation list so its group rows exist, then clicks the dot image of each
        // row whose title equals the occupation, which opens a popup menu.
        ViewGroup list = a.findViewById(R.id.lvExp);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.listTitle);
            if (title != null && title.getText().toString().equals(occupation)) {
                list.getChildAt(i).findViewById(R.id.img_dot).performClick();
            }
        }
        // Idles so the popup window is attached before topWindow() reads it; its ListView adapter
        // items are MenuItems, matched by id.
        idle();
        ListView items = find(topWindow(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
                items.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    /** Waits until the app has handled the server's reply, whose message dialog would else cover the next popup. */
    private static void answered(SkillDetailActivity a) {
        // mProgressDialog is private to the activity, so it is read by reflection; it is cast to
        // Dialog to poll isShowing().
        TestBackend.waitFor(() -> !((Dialog) ReflectionHelpers.getField(a, "mProgressDialog")).isShowing());
    }

    /** The window shown last (a popup's). */
    static View topWindow() {
        // WindowManagerGlobal is a hidden platform class, so it is loaded by name. Its mViews
        // holds root views in the order they were added, so the last one is the newest window,
        // here the popup menu.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                VendorSettingTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        java.util.List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /**
     * Depth-first search that checks v itself before its children and returns the first match, or
     * null if there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ActivityController<SkillDetailActivity> skills() {
        // Builds the skills screen from the intent the hub row starts, then waits for the list's
        // adapter, which is set only once the occupations have loaded.
        ActivityController<SkillDetailActivity> c = Robolectric.buildActivity(SkillDetailActivity.class, open(R.id.rl_skill)).setup();
        TestBackend.waitFor(() -> ((android.widget.ExpandableListView) c.get().findViewById(R.id.lvExp)).getExpandableListAdapter() != null);
        return c;
    }

    @Test
    public void addsAnOccupationAndRefusesAFourth() {
        ActivityController<SkillDetailActivity> c = skills();
        click(c.get().getWindow().getDecorView(), R.id.ll_addskill);
        Intent add = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AddSkillActivity.class.getName(), add.getComponent().getClassName());
        // The backend starts with two occupations: after this one is added the vendor has three,
        // and the new one is at index 2.
        AddSkillActivity a = Robolectric.buildActivity(AddSkillActivity.class, add).setup().get();
        View v = a.getWindow().getDecorView();
        TestBackend.waitFor(() -> ((Spinner) a.findViewById(R.id.spnOccupation)).getCount() > 1);
        pick(v, R.id.spnOccupation, 3);
        type(v, R.id.spnService, "Deep clean");
        type(v, R.id.edtprice, "80");
        pick(v, R.id.spnPriceType, 1);
        // Time position 3 is stored as a serviceTime of 180, as the assertion below checks.
        pick(v, R.id.spnTime, 3);
        click(v, R.id.txt_done);
        TestBackend.waitFor(a::isFinishing);
        JsonArray occs = vendor().getAsJsonArray("occupations");
        assertEquals(3, occs.size());
        assertEquals(180, occs.get(2).getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject().get("serviceTime").getAsInt());

        c.pause().resume();                                   // back on the list, which reloads
        // The pause and resume make the list reload; waiting for three groups ensures the refusal
        // below is judged on the updated count.
        TestBackend.waitFor(() -> ((android.widget.ExpandableListView) c.get().findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount() == 3);
        click(c.get().getWindow().getDecorView(), R.id.ll_addskill);
        // The fourth occupation is refused on the spot: a toast is shown and no screen is started.
        assertEquals(c.get().getString(R.string.cant_add_occupation), toast());
        assertTrue(shadowOf(c.get()).peekNextStartedActivity() == null);
    }

    @Test
    public void defaultsDeletesAndEditsOccupations() {
        SkillDetailActivity a = skills().get();
        // Electrician is stored at index 1. Making it the default must set its isDefault flag and
        // clear the flag on index 0.
        menu(a, "Electrician", R.id.menuDefault);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> vendor().getAsJsonArray("occupations").get(1).getAsJsonObject().get("isDefault").getAsBoolean());
        assertFalse(vendor().getAsJsonArray("occupations").get(0).getAsJsonObject().get("isDefault").getAsBoolean());
        // Each menu action ends with a server message dialog, so every action must be answered
        // before the next popup is opened.
        answered(a);

        menu(a, "Plumber", R.id.menuDelete);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting Plumber leaves one occupation, so the edit below must carry the remaining
        // Electrician record's id.
        TestBackend.waitFor(() -> vendor().getAsJsonArray("occupations").size() == 1);
        answered(a);
        // Edit now opens the remaining occupation, the first on the list.
        menu(a, "Electrician", R.id.menuedit);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditSkillActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("5e0000000000000000000702", ((Occupation) edit.getSerializableExtra("data")).getId());

        EditSkillActivity e = Robolectric.buildActivity(EditSkillActivity.class, edit).setup().get();
        ViewGroup rows = e.findViewById(R.id.parent_linear_layout);
        // The edit screen starts with one row per saved service, here exactly one; the new row
        // from txt_addservice is appended at index 1.
        TestBackend.waitFor(() -> rows.getChildCount() == 1);
        type(rows.getChildAt(0), R.id.edtprice, "75");
        click(e.getWindow().getDecorView(), R.id.txt_addservice);
        View added = rows.getChildAt(1);
        type(added, R.id.spnService, "Safety check");
        type(added, R.id.edtprice, "40");
        // Price-type position 2 is stored as "Hourly" on the second service.
        pick(added, R.id.spnPriceType, 2);
        pick(added, R.id.spnTime, 1);
        click(e.getWindow().getDecorView(), R.id.rl_done);
        wellDone();
        JsonArray services = vendor().getAsJsonArray("occupations").get(0).getAsJsonObject().getAsJsonArray("services");
        assertEquals(2, services.size());
        assertEquals(75, services.get(0).getAsJsonObject().get("price").getAsInt());
        assertEquals("Hourly", services.get(1).getAsJsonObject().get("priceType").getAsString());
    }

    @Test
    public void refusedDeleteAndDefaultCloseTheProgress() {
        SkillDetailActivity a = skills().get();
        // routes and items are parallel. failNext makes only the next call on that route answer
        // 500, so the app must show ApiError.SERVER_ERROR and still close its progress dialog.
        // Server state is unchanged, so Electrician can be reused in both rounds.
        String[] routes = {"POST api/vendors/remove-occupation", "POST api/vendors/make-occupation-default"};
        int[] items = {R.id.menuDelete, R.id.menuDefault};
        for (int i = 0; i < 2; i++) {
            backend.server.failNext(routes[i], 500);
            menu(a, "Electrician", items[i]);
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.waitFor(() -> ApiError.SERVER_ERROR.equals(String.valueOf(shadowOf(dialog()).getMessage())));
            assertFalse(((Dialog) ReflectionHelpers.getField(a, "mProgressDialog")).isShowing());
        }
    }

    @Test
    public void addSkillKeepsATypedRowAndChecksPriceAndType() {
        AddSkillActivity a = Robolectric.buildActivity(AddSkillActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        TestBackend.waitFor(() -> ((Spinner) a.findViewById(R.id.spnOccupation)).getCount() > 1);
        pick(v, R.id.spnOccupation, 5);
        // Waits for the service list of occupation 5 to load before adding a row, so the later
        // switch is a real change of occupation.
        TestBackend.waitFor(() -> firstService(a).equals("Interior painting"));
        click(v, R.id.txt_addservice);
        ViewGroup rows = a.findViewById(R.id.parent_linear_layout);
        // The added row's price type stays on its first entry, "Type".
        type(rows.getChildAt(0), R.id.spnService, "Gutter clean");   // price type left on "Type"
        type(rows.getChildAt(0), R.id.edtprice, "20");
        pick(rows.getChildAt(0), R.id.spnTime, 1);
        pick(v, R.id.spnOccupation, 3);                              // another occupation
        TestBackend.waitFor(() -> firstService(a).equals("House cleaning"));
        // The typed row must survive the switch to occupation 3; only the main row's service is
        // replaced by the new list.
        assertEquals("Gutter clean", ((EditText) rows.getChildAt(0).findViewById(R.id.spnService)).getText().toString());
        type(v, R.id.spnService, "Deep clean");
        // A lone "." is refused as an empty price with a toast, and nothing is sent; 80 then lets
        // the save go through.
        type(v, R.id.edtprice, ".");
        pick(v, R.id.spnPriceType, 1);
        pick(v, R.id.spnTime, 3);
        click(v, R.id.txt_done);
        assertEquals(a.getString(R.string.empty_price), toast());
        type(v, R.id.edtprice, "80");
        click(v, R.id.txt_done);
        TestBackend.waitFor(a::isFinishing);
        // Only one of the two filled rows is stored as a service of the new occupation.
        assertEquals(1, vendor().getAsJsonArray("occupations").get(2).getAsJsonObject().getAsJsonArray("services").size());
    }

    @Test
    public void addSkillWithoutTheOccupationsAsksForOne() {
        // With the occupation list failing, no occupation can be picked, so pressing done must ask
        // for one.
        backend.server.failNext("GET api/vendors/occupation-list", 500);
        AddSkillActivity b = Robolectric.buildActivity(AddSkillActivity.class).setup().get();
        click(b.getWindow().getDecorView(), R.id.txt_done);
        assertEquals(b.getString(R.string.empty_skill_ocap), toast());
    }

    @Test
    public void editSkillKeepsSavedServicesAndChecksThePrice() {
        UserHome home = (UserHome) open(R.id.rl_skill).getSerializableExtra("data");
        // The service list fails, yet the occupation's saved service must still show as a row, as
        // the count below checks after idle().
        backend.server.failNext("GET api/vendors/service-list", 500);
        EditSkillActivity e = Robolectric.buildActivity(EditSkillActivity.class,
                new Intent().putExtra("data", home.getData().getVendor().get(0).getOccupations().get(1))).setup().get();
        ViewGroup rows = e.findViewById(R.id.parent_linear_layout);
        idle();
        assertEquals(1, rows.getChildCount());
        click(e.getWindow().getDecorView(), R.id.txt_addservice);
        View added = rows.getChildAt(1);
        type(added, R.id.spnService, "Safety check");
        type(added, R.id.edtprice, ".");
        pick(added, R.id.spnPriceType, 1);
        pick(added, R.id.spnTime, 1);
        click(e.getWindow().getDecorView(), R.id.rl_done);
        assertEquals(e.getString(R.string.empty_price), toast());
        // After the refused ".", the same row is fixed to 40 and saved, giving this occupation two
        // services.
        type(added, R.id.edtprice, "40");
        click(e.getWindow().getDecorView(), R.id.rl_done);
        wellDone();
        assertEquals(2, vendor().getAsJsonArray("occupations").get(1).getAsJsonObject().getAsJsonArray("services").size());
    }

    @Test
    public void editsWorkExperience() {
        EditWorkExperinceActivity a = Robolectric.buildActivity(EditWorkExperinceActivity.class, open(R.id.rl_work)).setup().get();
        View v = a.getWindow().getDecorView();
        Spinner vehicle = a.findViewById(R.id.spnVehicle);
        // Waits for the vehicle list, then idles so the saved experience and vehicle are applied
        // to the loaded spinners.
        TestBackend.waitFor(() -> vehicle.getCount() > 1);
        idle();
        assertEquals("5", ((EditText) a.findViewById(R.id.edtExp)).getText().toString());
        assertEquals(2, vehicle.getSelectedItemPosition());               // Van
        pick(v, R.id.spnyear, 8);
        // Picking year position 8 rewrites the experience field from 5 to 7, and that value is
        // what gets saved.
        assertEquals("7", ((EditText) a.findViewById(R.id.edtExp)).getText().toString());
        pick(v, R.id.spnVehicle, 0);
        click(v, R.id.txt_done);
        wellDone();
        assertEquals("7", vendor().get("workExperince").getAsString());
        // Vehicle position 0 is saved as an empty vehicleType.
        assertEquals("", vendor().get("vehicleType").getAsString());
    }

    @Test
    public void editsBankDetails() {
        EditBankDetailActivity a = Robolectric.buildActivity(EditBankDetailActivity.class, open(R.id.rl_bank)).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("062000", ((EditText) a.findViewById(R.id.edtBsb)).getText().toString());
        // A BSB of only a space counts as empty and is refused with a toast before any save.
        type(v, R.id.edtBsb, " ");
        click(v, R.id.txt_done);
        assertEquals(a.getString(R.string.empty_bsb), toast());
        type(v, R.id.edtBsb, "063000");
        click(v, R.id.txt_done);
        AlertDialog d = wellDone();
        assertEquals("063000", vendor().get("bsb").getAsString());
        // Confirming the Well done dialog closes the bank screen.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void changesTheServiceAddress() {
        // The same intent builds two address screens in turn, each loading the addresses afresh.
        Intent intent = open(R.id.rl_address);
        // The current address shows selected and counts as the choice.
        ChangeAddressActivity a = Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        layout(list);
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rad_btn)).isChecked());
        click(a.getWindow().getDecorView(), R.id.txt_done);
        wellDone();

        // A new address added through Places, then chosen.
        ShadowAlertDialog.reset();
        ChangeAddressActivity b = Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup().get();
        RecyclerView list2 = b.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> list2.getAdapter() != null);
        click(b.getWindow().getDecorView(), R.id.txt_addaddress);
        Intent places = shadowOf(b).getNextStartedActivity();
        AutocompleteActivity ac = Robolectric.buildActivity(AutocompleteActivity.class, places).setup().get();
        ((EditText) ac.findViewById(android.R.id.text1)).setText("5 Oxford Street, Paddington");
        ((EditText) ac.findViewById(android.R.id.text2)).setText("-33.88");
        ((EditText) ac.findViewById(android.R.id.input)).setText("151.22");
        // The autocomplete screen reads the address from text1, latitude from text2 and longitude
        // from input; button1 sets its result.
        ac.findViewById(android.R.id.button1).performClick();
        // Hands the autocomplete result to the address screen as the reply to the places intent it
        // started, which adds a second address to the list.
        shadowOf(b).receiveResult(places, shadowOf(ac).getResultCode(), shadowOf(ac).getResultIntent());
        TestBackend.waitFor(() -> list2.getAdapter().getItemCount() == 2);
        idle();
        layout(list2);
        // Selecting row 1 makes the new address the choice. The store lookup below finds the
        // address whose _id equals the vendor's addressId.
        list2.getChildAt(1).findViewById(R.id.rad_btn).performClick();
        click(b.getWindow().getDecorView(), R.id.txt_done);
        wellDone();
        JsonObject address = backend.server.store().addresses.stream()
                .filter(x -> x.get("_id").getAsString().equals(vendor().get("addressId").getAsString())).findFirst().get();
        assertEquals("5 Oxford Street, Paddington", address.get("googleAddress").getAsString());
    }

    @Test
    public void viewsAnUploadedDocument() {
        DocumentDetailActivity a = Robolectric.buildActivity(DocumentDetailActivity.class, open(R.id.rl_document)).setup().get();
        // Only a driver licence was uploaded, so its row shows and the diploma row stays gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_driverlicence).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_diploma).getVisibility());
        click(a.getWindow().getDecorView(), R.id.licenceview);
        PopupWindow popup = ReflectionHelpers.getField(a, "popupWindow");
        assertTrue(popup.isShowing());
        ImageView image = popup.getContentView().findViewById(R.id.myImage);
        layout(popup.getContentView());
        // The popup content is laid out first so the image has a size; the pre-draw pass then runs
        // any pre-draw listener on it as a real frame would.
        image.getViewTreeObserver().dispatchOnPreDraw();
        TestBackend.waitFor(() -> {
            idle();                                            // Picasso delivers after a delay
            return image.getDrawable() != null;
        });
        // Tapping ic_del must dismiss the popup window.
        click(popup.getContentView(), R.id.ic_del);
        assertFalse(popup.isShowing());
    }
}
