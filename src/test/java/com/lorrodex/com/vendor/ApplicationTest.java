/*
 * Exercises the four-page provider application form (skills, work, bank and documents) held in a
 * ViewPager, against the TestBackend rule's server. The page fragments and some private fields
 * (serviceModals, popupWindow) are reached by name through reflection. type only sets text, while
 * pick and click also idle the main looper for 50 ms so posted listeners and callbacks run.
 * openForm grants the runtime permissions, logs in and waits until the occupation list arrives.
 * The full test fills every page, submits, checks the stored user and vendor, and follows the
 * thank-you and home screens to the status screen. The others cover a typed row kept across an
 * occupation change, a failed occupation load, a camera result after recreation and each page's
 * validation messages.
 */
package com.lorrodex.com.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.navigation.NavigationActivity;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationFormActivity;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationStatusActivity;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.ThankuStatusActivity;
import com.lorrodex.com.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Issue 12: the provider application form (skills, work, bank, documents), its submission and status. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Rule
    public TestBackend backend = new TestBackend();
    private ApplicationFormActivity form;
    private ActivityController<ApplicationFormActivity> controller;

    static void idle() {
        // idleFor also runs tasks posted with a delay inside those 50 ms, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Logs in through LoginActivity, which stores the token and the user. */
    static void login(String email, String password) {
        // setup takes the login screen through its whole lifecycle before the fields are filled.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email_edt)).setText(email);
        ((EditText) a.findViewById(R.id.password_edt)).setText(password);
        a.findViewById(R.id.rl_signin).performClick();
        // The wait ends when the login screen finishes, after the server has answered.
        TestBackend.waitFor(a::isFinishing);
        shadowOf(a).getNextStartedActivity();             // MainActivity
    }

    /**
     * No idle is done here, because setting text posts nothing the callers wait on.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void pick(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        // Idling after setSelection lets the spinner's selection listener run before the next
        // step.
        idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first service of the catalogue a skills screen last loaded, or "". */
    static String firstService(Object screen) {
        // Index 0 is passed over, so a list of one entry or none gives "", which the callers'
        // waits never match.
        java.util.List<ServiceModal> list = ReflectionHelpers.getField(screen, "serviceModals");
        return list.size() > 1 ? list.get(1).getServiceName() : "";
    }

    private Fragment step(String field) {
        // The fields skill, work, bank and document of the form hold the page fragments, and their
        // views are the pages' roots.
        return ReflectionHelpers.getField(form, field);
    }

    private int page() {
        // In the tests, index 0 is skills, 1 work, 2 bank and 3 documents.
        return ((ViewPager) form.findViewById(R.id.vpappForm)).getCurrentItem();
    }

    private void openForm() {
        // Granting location, camera and storage up front lets the form's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("customer@example.com", "customer123");
        // The controller is kept so a test can recreate the activity later.
        form = (controller = Robolectric.buildActivity(ApplicationFormActivity.class).setup()).get();
        View s = step("skill").getView();
        // More than one entry means the occupations arrived, since the spinner also holds a first
        // entry before loading.
        TestBackend.waitFor(() -> ((Spinner) s.findViewById(R.id.spnOccupation)).getCount() > 1);
    }

    /** One occupation on the skills page: its service row (Fixed, 2 hours) and the place. */
    private void fillSkill(View s, int occupation, String service, String price) {
        pick(s, R.id.spnOccupation, occupation);
        // spnService is filled as text through type, which casts it to EditText.
        type(s, R.id.spnService, service);
        type(s, R.id.edtprice, price);
        pick(s, R.id.spnPriceType, 1);
        pick(s, R.id.spnTime, 2);
        type(s, R.id.edtCity, "Sydney");
        type(s, R.id.edtState, "NSW");
        type(s, R.id.edtPostcode, "2000");
    }

    private View popupOf(String field) {
        // The popup's content view holds the buttons that decide what follows a done tap.
        return ((PopupWindow) ReflectionHelpers.getField(step(field), "popupWindow")).getContentView();
    }

    /** Taps the document's Upload, takes a photo with the camera and waits for its upload. */
    private void upload(View d, int id) {
        // The counts taken first make the wait look for a new toast and let the store be checked
        // to grow by exactly one file.
        int files = backend.server.store().files.size(), toasts = ShadowToast.shownToastCount();
        click(d, id);
        // The camera result carries an 8x8 bitmap in the "data" extra, as a camera capture without
        // an output file returns a thumbnail.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(form.getString(R.string.document_uploaded), toast());
        assertEquals(files + 1, backend.server.store().files.size());
    }

    @Test
    public void fillsTheFourStepsAndSubmits() {
        openForm();
        View s = step("skill").getView();
        // Occupation position 1 is the one the summary later names "Plumber".
        fillSkill(s, 1, "Leak repair", "50");
        type(s, R.id.edtIndname, "Construction");
        click(s, R.id.txt_addservice);
        // The added service row is child 0 of parent_linear_layout.
        View row = ((android.view.ViewGroup) s.findViewById(R.id.parent_linear_layout)).getChildAt(0);
        type(row, R.id.spnService, "Tap fitting");
        type(row, R.id.edtprice, "30");
        pick(row, R.id.spnPriceType, 2);
        pick(row, R.id.spnTime, 1);
        click(s, R.id.txt_done);
        click(popupOf("skill"), R.id.txt_done);          // add another occupation
        // After adding, the occupation spinner loads again for the next entry, and the pager stays
        // on the skills page.
        TestBackend.waitFor(() -> ((Spinner) s.findViewById(R.id.spnOccupation)).getCount() > 1);
        assertEquals(0, page());
        ExpandableListAdapter summary = ((ExpandableListView) s.findViewById(R.id.lvExp)).getExpandableListAdapter();
        assertEquals("Plumber", summary.getGroup(0));
        // Group 0 sums up the first occupation.
        assertEquals(4, summary.getChildrenCount(0));      // two services, industry, sub-industry
        // Position 3 gives the second occupation, and cancel on the popup saves it and moves to
        // the work page.
        fillSkill(s, 3, "Deep clean", "80");
        click(s, R.id.txt_done);
        click(popupOf("skill"), R.id.txt_cancel);        // save and continue
        assertEquals(1, page());

        View w = step("work").getView();
        TestBackend.waitFor(() -> ((Spinner) w.findViewById(R.id.spnVehicle)).getCount() > 1);
        pick(w, R.id.spnmonth, 1);
        pick(w, R.id.spnyear, 4);
        // The experience field is filled from the month and year spinners. These positions give
        // "3", the value later found on the vendor.
        assertEquals("3", ((EditText) w.findViewById(R.id.edtExp)).getText().toString());
        type(w, R.id.edtAbn, "51824753556");
        // Position 2 maps to the vehicle id checked on the stored vendor.
        pick(w, R.id.spnVehicle, 2);
        click(w, R.id.txt_done);
        assertEquals(2, page());

        View b = step("bank").getView();
        type(b, R.id.edtBankName, "Harbour Bank");
        type(b, R.id.edtAccountname, "Casey Customer");
        type(b, R.id.edtBsb, "062000");
        type(b, R.id.edtAccountno, "11112222");
        click(b, R.id.txt_done);
        assertEquals(3, page());

        View d = step("document").getView();
        RecyclerView list = d.findViewById(R.id.mRecyclerView);
        // The document page starts with the one saved address.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(d, R.id.txt_addaddress);
        Intent places = shadowOf(form).getNextStartedActivity();
        // The autocomplete screen built from the form's intent takes the address text and the two
        // coordinates, and its result is handed back to the form as the activity result.
        AutocompleteActivity ac = Robolectric.buildActivity(AutocompleteActivity.class, places).setup().get();
        ((EditText) ac.findViewById(android.R.id.text1)).setText("1 Market Street, Sydney");
        ((EditText) ac.findViewById(android.R.id.text2)).setText("-33.87");
        ((EditText) ac.findViewById(android.R.id.input)).setText("151.20");
        ac.findViewById(android.R.id.button1).performClick();
        shadowOf(form).receiveResult(places, shadowOf(ac).getResultCode(), shadowOf(ac).getResultIntent());
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        // Measure and layout make the RecyclerView create its row views so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Choosing the new row 1 is why the stored addressId must differ from the saved address
        // checked below.
        list.getChildAt(1).findViewById(R.id.rad_btn).performClick();
        for (int id : new int[]{R.id.proofidUpload, R.id.proofbackidUpload, R.id.proofaddressUpload, R.id.licenceUpload}) {
            upload(d, id);
        }
        click(d, R.id.licenceview);                       // the uploaded picture, full screen
        assertTrue(((PopupWindow) ReflectionHelpers.getField(step("document"), "popupWindow")).isShowing());
        // rl_done submits the application, and the next started activity is the thank-you screen.
        click(d, R.id.rl_done);
        TestBackend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(ThankuStatusActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        JsonObject user = backend.server.store().userByEmail("customer@example.com");
        // Status 2 is the value the drawer later reads as in progress. The first occupation keeps
        // both of its service rows.
        assertEquals(2, user.get("applicationStatus").getAsInt());
        JsonObject v = backend.server.store().vendorOf(user.get("_id").getAsString());
        JsonArray occs = v.getAsJsonArray("occupations");
        assertEquals(2, occs.size());
        assertEquals(2, occs.get(0).getAsJsonObject().getAsJsonArray("services").size());
        assertEquals("3", v.get("workExperince").getAsString());
        assertEquals("5e0000000000000000000302", v.get("vehicleType").getAsString());
        assertEquals("Harbour Bank", v.get("bankName").getAsString());
        assertFalse(v.get("drivingLicence").getAsString().isEmpty());
        assertFalse(v.get("addressId").getAsString().equals("5e0000000000000000000501"));

        // The thank-you screen goes back to the main screen, whose drawer now tells the
        // application is in progress and opens the status screen.
        ThankuStatusActivity thanks = Robolectric.buildActivity(ThankuStatusActivity.class).setup().get();
        // rl_save starts the main screen and finishes the thank-you screen.
        click(thanks.getWindow().getDecorView(), R.id.rl_save);
        Intent main = shadowOf(thanks).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(thanks.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The home screen stores fresh person details with status 2, and the drawer text depends
        // on them.
        TestBackend.waitFor(() -> new AppSettings(home).getPersonDetail().getApplicationStatus() == 2);
        ((NavigationActivity) home).imgmenu.performClick();
        idle();
        TextView vendor = home.findViewById(R.id.txt_vendor);
        assertEquals(home.getString(R.string.tap_to_progress), vendor.getText().toString());
        vendor.performClick();
        Intent status = shadowOf(home).getNextStartedActivity();
        assertEquals(ApplicationStatusActivity.class.getName(), status.getComponent().getClassName());
        ApplicationStatusActivity st = Robolectric.buildActivity(ApplicationStatusActivity.class, status).setup().get();
        // An empty second step image means the status screen has marked only the first.
        assertNull(((ImageView) st.findViewById(R.id.img_two)).getDrawable());   // only "submitted" is marked
    }

    @Test
    public void skillStepKeepsATypedRow() {
        openForm();
        View s = step("skill").getView();
        // Occupation 5 loads a painting catalogue and occupation 3 a cleaning one, and each wait
        // confirms that catalogue was swapped in.
        pick(s, R.id.spnOccupation, 5);
        TestBackend.waitFor(() -> firstService(step("skill")).equals("Interior painting"));
        click(s, R.id.txt_addservice);
        android.view.ViewGroup rows = s.findViewById(R.id.parent_linear_layout);
        type(rows.getChildAt(0), R.id.spnService, "Tap fitting");
        pick(s, R.id.spnOccupation, 3);
        TestBackend.waitFor(() -> firstService(step("skill")).equals("House cleaning"));
        // The text typed into the added row must survive the catalogue reload.
        assertEquals("Tap fitting", ((EditText) rows.getChildAt(0).findViewById(R.id.spnService)).getText().toString());
    }

    @Test
    public void skillStepWithoutTheOccupationsAsksForOne() {
        login("customer@example.com", "customer123");
        // The next occupation-list request gets a 500, so the spinner stays unfilled. openForm is
        // not used because its wait would never end.
        backend.server.failNext("GET api/vendors/occupation-list", 500);
        ApplicationFormActivity failed = Robolectric.buildActivity(ApplicationFormActivity.class).setup().get();
        click(((Fragment) ReflectionHelpers.getField(failed, "skill")).getView(), R.id.txt_done);
        // Done with no occupation loaded gives the same message as done with none picked.
        assertEquals(failed.getString(R.string.empty_skill_ocap), toast());
    }

    @Test
    public void aPictureReturnedToARecreatedFormIsStored() {
        openForm();
        // onNext jumps straight to the documents page without filling the earlier ones.
        form.onNext(3);
        idle();
        click(step("document").getView(), R.id.proofidUpload);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The camera intent is taken before recreation, and its result goes to the new instance.
        form = controller.recreate().get();               // e.g. turned while the camera is open
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The stored vendor data gets an http URL only once the upload has finished and the result
        // was saved.
        TestBackend.waitFor(() -> String.valueOf(new AppSettings(form).getvendorData().proofIdwithPhoto).startsWith("http"));
    }

    @Test
    public void eachStepShowsItsMessage() {
        openForm();
        View s = step("skill").getView();
        click(s, R.id.txt_done);
        assertEquals(form.getString(R.string.empty_skill_ocap), toast());
        pick(s, R.id.spnOccupation, 1);
        type(s, R.id.spnService, "Leak repair");
        type(s, R.id.edtprice, "50");
        pick(s, R.id.spnPriceType, 1);
        // Only the duty hours are missing at this point, so their message shows first.
        click(s, R.id.txt_done);                          // the service row has no duty hours
        assertEquals(form.getString(R.string.empty_mintime), toast());
        pick(s, R.id.spnTime, 1);
        // A price of "." is rejected as empty, and the pager stays on skills.
        type(s, R.id.edtprice, ".");
        type(s, R.id.edtCity, "Sydney");
        type(s, R.id.edtState, "NSW");
        type(s, R.id.edtPostcode, "2000");
        click(s, R.id.txt_done);
        assertEquals(form.getString(R.string.empty_price), toast());
        assertEquals(0, page());

        form.onNext(1);
        idle();
        View w = step("work").getView();
        click(w, R.id.txt_done);
        assertEquals(form.getString(R.string.empty_experience), toast());
        // Picking a month and a year fills the experience, so the next message is about the ABN.
        pick(w, R.id.spnmonth, 3);
        pick(w, R.id.spnyear, 2);
        click(w, R.id.txt_done);
        assertEquals(form.getString(R.string.empty_abn), toast());
        assertEquals(1, page());

        form.onNext(2);
        idle();
        View b = step("bank").getView();
        int[] fields = {R.id.edtBankName, R.id.edtAccountname, R.id.edtBsb, R.id.edtAccountno};
        int[] messages = {R.string.empty_bank_name, R.string.empty_account_name, R.string.empty_bsb, R.string.empty_account_no};
        // Each done tap names the first field still empty, and the loop then fills it with "1".
        // The page moves only once all four are set.
        for (int i = 0; i < fields.length; i++) {
            click(b, R.id.txt_done);
            assertEquals(form.getString(messages[i]), toast());
            assertEquals(2, page());
            type(b, fields[i], "1");
        }
        click(b, R.id.txt_done);
        assertEquals(3, page());

        View d = step("document").getView();
        click(d, R.id.rl_done);
        // Done without a chosen address asks for one before the documents are checked.
        assertEquals(form.getString(R.string.select_address), toast());
        RecyclerView list = d.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.rad_btn).performClick();
        click(d, R.id.rl_done);
        assertEquals(form.getString(R.string.empty_documents), toast());
        // With an address but no documents, nothing is started.
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    }
}
