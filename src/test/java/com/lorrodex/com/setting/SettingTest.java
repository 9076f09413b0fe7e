/*
 * Robolectric tests of the settings screens, profile details, notifications, help texts and
 * payment cards against the in-process test backend. Each test logs the customer in through the
 * real login screen and keeps the user's record from the server store, so it can check both the
 * screen and what the server saved. Helpers add notification and card records for that user
 * straight into the store before a screen loads them, and lay out RecyclerViews at a fixed size so
 * their rows exist for taps and drags.
 */
package com.lorrodex.com.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.payment.AddCardActivity;
import com.lorrodex.com.ui.payment.PaymentDetailActivity;
import com.lorrodex.com.ui.setting.FaqActivity;
import com.lorrodex.com.ui.setting.LegalActivity;
import com.lorrodex.com.ui.setting.MyProfileActivity;
import com.lorrodex.com.ui.setting.NotificationActivity;
import com.lorrodex.com.ui.setting.NotificationDetailActivity;
import com.lorrodex.com.ui.setting.SettingActivity;
import com.lorrodex.com.ui.setting.TermConditionActivity;
import com.lorrodex.com.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Issue 9: settings switches and badge, my details, notifications, FAQ/legal/terms, payment cards. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * A fresh backend per test, whose store is seeded and checked directly.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private static final String CUSTOMER = "customer@example.com";

    /** Logs the customer in through LoginActivity; returns the user's stored server record. */
    private JsonObject login() {
        // Typing into the real login screen stores the session the other screens read; the screen
        // finishing marks the login done.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email_edt)).setText(CUSTOMER);
        ((EditText) a.findViewById(R.id.password_edt)).setText("customer123");
        a.findViewById(R.id.rl_signin).performClick();
        TestBackend.waitFor(a::isFinishing);
        // The tests later read fields of this record after the server has changed them.
        return backend.server.store().userByEmail(CUSTOMER);
    }

    /**
     * Builds a read or unread notification for the user, e.g. note(user, "user", "1", false, day)
     * gets _id "n1user" and dateCreated at 10:00:00 UTC on that day; loginType is the role it
     * belongs to, and the record is returned so a test can look for it in the store later.
     */
    private JsonObject note(JsonObject user, String type, String order, boolean viewed, String date) {
        JsonObject n = new JsonParser().parse("{\"_id\":\"n" + order + type + "\",\"loginType\":\"" + type
                + "\",\"content\":\"Booking " + order + " news\",\"orderId\":\"" + order + "\",\"isView\":" + viewed
                + ",\"dateCreated\":\"" + date + "T10:00:00.000Z\"}").getAsJsonObject();
        n.addProperty("userId", user.get("_id").getAsString());
        backend.server.store().notifications.add(n);
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out at 1000 × 3000 px binds the rows that fit; a position outside them
     * has no view holder and gives a NullPointerException.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger drag up the list: the scroll listener sees the drag start and end. */
    private static void drag(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        // Down at y 900, moved to y 100, then up: an 800 px drag upwards that scrolls the list
        // toward its end.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 900, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /**
     * The content of the last popup window shown anywhere in the app.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void settingsShowVersionBadgeAndSwitchesSaveOnServerAndLocally() throws Exception {
        JsonObject user = login();
        note(user, "user", "1", false, "2024-03-01");
        note(user, "user", "2", false, "2024-03-02");
        note(user, "user", "3", true, "2024-03-03");
        note(user, "sp", "4", false, "2024-03-04");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Only the customer's unread notes count: of the four, one is read and one has the sp
        // role, which leaves 2.
        TestBackend.waitFor(() -> text(a, R.id.txt_notiCount).equals("2"));

        // The calendar-sync switch saves on the server and in the locally stored person detail,
        // then reports through an alert.
        a.findViewById(R.id.switch_btn).performClick();
        TestBackend.waitFor(() -> new AppSettings(a).getPersonDetail().isCalendarSync());
        assertTrue(user.get("isCalendarSync").getAsBoolean());
        assertEquals(a.getString(R.string.sync_on), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        a.findViewById(R.id.switch_noti).performClick();
        TestBackend.waitFor(() -> !new AppSettings(a).getPersonDetail().isIsNotification());
        assertFalse(user.get("isNotification").getAsBoolean());
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertNotNull(version);
        // The version text is "V. " followed by the package's versionName.
        assertEquals("V. " + version, text(a, R.id.txt_version));
    }

    @Test
    public void switchesDropTheirProgressDialogOnAnHttpError() {
        login();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // each switch on then off (or off then on), every reply an HTTP 500
        for (int id : new int[]{R.id.switch_btn, R.id.switch_btn, R.id.switch_noti, R.id.switch_noti}) {
            // failNext covers only the next call, so it is set again before each tap.
            backend.server.failNext(id == R.id.switch_btn ? "POST api/users/calendar-sync" : "POST api/users/manage-notification", 500);
            a.findViewById(id).performClick();
            // The progress dialog is caught straight after the tap and must close on the error
            // reply.
            Dialog progress = ShadowDialog.getLatestDialog();
            TestBackend.waitFor(() -> !progress.isShowing());
        }
    }

    @Test
    public void myDetailsChangeNameMobileAndPhoto() throws Exception {
        JsonObject user = login();
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The customer's country code shows as +61.
        assertEquals("+61", text(a, R.id.txt_councode));

        a.findViewById(R.id.img_nameedit).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.edt_name)).setText(" ");
        // A name of only a space is refused with a toast.
        pop.findViewById(R.id.rl_done).performClick();
        assertEquals(a.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.edt_name)).setText("Casey Newname");
        pop.findViewById(R.id.rl_done).performClick();
        TestBackend.waitFor(() -> text(a, R.id.txt_name).equals("Casey Newname"));
        assertEquals("Casey Newname", user.get("name").getAsString());
        assertEquals("Casey Newname", new AppSettings(a).getPersonDetail().getName());

        a.findViewById(R.id.txt_changemobile).performClick();
        pop = popup();
        assertEquals("+61 412345678", ((TextView) pop.findViewById(R.id.txt_oldno)).getText().toString());
        ((EditText) pop.findViewById(R.id.edt_newno)).setText("12-34");
        // A number with a dash is refused as invalid.
        pop.findViewById(R.id.rl_done).performClick();
        assertEquals(a.getString(R.string.valid_mobile), ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.edt_newno)).setText("0499111222");
        pop.findViewById(R.id.rl_done).performClick();
        TestBackend.waitFor(() -> text(a, R.id.txt_mobile).equals("0499111222"));
        assertEquals("0499111222", user.get("mobile").getAsString());

        // photo: camera/storage granted, "Choose from Gallery", a PNG comes back from the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        a.findViewById(R.id.img_icon).performClick();
        // Item 1 of the photo dialog opens a content picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An empty result is answered with a toast and no upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());   // the picker gave nothing
        assertEquals("No picture was returned", ShadowToast.getTextOfLatestToast());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 × 30 PNG is served from the picker's content URI.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/7");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload is done when the local person detail gets a non-empty picture.
        TestBackend.waitFor(() -> !new AppSettings(a).getPersonDetail().getPicture().isEmpty());
        String stored = user.get("picture").getAsString();
        // The server stores "files/" plus a file key; substring(6) drops that 6-character prefix
        // to find the file, and the local copy puts the server URL in front of the path.
        assertTrue(stored.startsWith("files/"));
        assertTrue(backend.server.store().files.containsKey(stored.substring(6)));
        assertEquals(backend.server.url() + stored, new AppSettings(a).getPersonDetail().getPicture());
    }

    @Test
    public void notificationsListOpenMarksViewedAndDeleteRemoves() {
        JsonObject user = login();
        JsonObject older = note(user, "user", "100001", false, "2024-03-01");
        JsonObject newer = note(user, "user", "100002", false, "2024-03-05");
        // The sp note is not the customer's, so the list holds 2.
        note(user, "sp", "100003", false, "2024-03-06");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());

        // Row 0 is the newer note, as the detail's order number shows; its date appears day first.
        row(rv, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        NotificationDetailActivity d = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        assertEquals("Order N. 100002", text(d, R.id.txt_orderno));
        assertEquals("Booking 100002 news", text(d, R.id.txt_notification));
        assertEquals("05/03/2024", text(d, R.id.txt_date));
        // Opening the note marks it viewed on the server.
        TestBackend.waitFor(() -> newer.get("isView").getAsBoolean());

        // Tapping this view on the older row deletes that note from the server and the list.
        row(rv, 1).findViewById(R.id.img_viewmore).performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(backend.server.store().notifications.contains(older));

        // nothing unread is left for the customer: the settings badge hides
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The newer note was read on opening and the older one deleted, leaving nothing to count.
        TestBackend.waitFor(() -> s.findViewById(R.id.txt_notiCount).getVisibility() == View.GONE);
    }

    @Test
    public void notificationsLoadTheNextPageOnScroll() {
        JsonObject user = login();
        // The adapter field is static and outlives activities, so it is cleared before the first
        // screen is built.
        NotificationActivity.notificationAdapter = null;   // as in a fresh start
        NotificationActivity none = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.waitFor(() -> none.findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        drag(none.findViewById(R.id.mRecyclerView));   // nothing listed yet: the drag loads nothing

        note(user, "user", "1", false, "2024-03-02");
        note(user, "user", "2", false, "2024-03-03");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        // Added after the first page loaded and with the oldest date, so it comes last, on the
        // page the drag asks for.
        note(user, "user", "3", false, "2024-03-01");   // the server says more may follow
        drag(rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The third row holds the note added last.
        assertEquals("Order N. 3", ((TextView) row(rv, 2).findViewById(R.id.txt_orderno)).getText().toString());
    }

    @Test
    public void faqExpandsToAnswersAndLegalAndTermsShowTheirText() {
        login();
        FaqActivity f = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView lv = f.findViewById(R.id.expandableListView);
        TestBackend.waitFor(() -> lv.getExpandableListAdapter() != null);
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        // Four questions; group 1's single answer is shown after expanding it.
        assertEquals(4, ad.getGroupCount());
        assertEquals("When is my card charged?",
                ((TextView) ad.getGroupView(1, false, null, lv).findViewById(R.id.listTitle)).getText().toString());
        assertTrue(lv.expandGroup(1));
        assertEquals(1, ad.getChildrenCount(1));
        assertEquals("Your card is charged when the provider ends the job.",
                ((TextView) ad.getChildView(1, 0, true, null, lv).findViewById(R.id.expandedListItem)).getText().toString());

        LegalActivity l = Robolectric.buildActivity(LegalActivity.class).setup().get();
        TestBackend.waitFor(() -> text(l, R.id.txt_term).contains("independent service providers"));
        // HTML markup in the legal text is rendered, not shown as tags.
        assertFalse(text(l, R.id.txt_term).contains("<p>"));
        TermConditionActivity t = Robolectric.buildActivity(TermConditionActivity.class).setup().get();
        TestBackend.waitFor(() -> text(t, R.id.txt_term).contains("Providers set their own prices"));
    }

    private JsonObject card(JsonObject user, String id, String last4, boolean isDefault) {
        // A masked card number ending in the given four digits, expiring 12/2030, with its own
        // default flag.
        JsonObject c = new JsonParser().parse("{\"_id\":\"" + id + "\",\"number\":\"XXXXXXXXXXXX" + last4
                + "\",\"expMonth\":\"12\",\"expYear\":\"2030\",\"isDefault\":" + isDefault + "}").getAsJsonObject();
        c.addProperty("userId", user.get("_id").getAsString());
        backend.server.store().cards.add(c);
        return c;
    }

    @Test
    public void paymentCardsListMakeDefaultDeleteAndReloadOnReturn() {
        JsonObject user = login();
        JsonObject first = card(user, "c1", "4242", true);
        JsonObject second = card(user, "c2", "1881", false);
        ActivityController<PaymentDetailActivity> c = Robolectric.buildActivity(PaymentDetailActivity.class).setup();
        PaymentDetailActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the second card, c2.
        assertEquals("XXXXXXXXXXXX1881", ((TextView) row(rv, 1).findViewById(R.id.txt_cardno)).getText().toString());

        // Choosing its radio button makes c2 the default on the server and clears c1's flag; the
        // list then checks only row 1.
        row(rv, 1).findViewById(R.id.rad_btn).performClick();
        TestBackend.waitFor(() -> second.get("isDefault").getAsBoolean());
        assertFalse(first.get("isDefault").getAsBoolean());
        TestBackend.waitFor(() -> ((RadioButton) row(rv, 1).findViewById(R.id.rad_btn)).isChecked()
                && !((RadioButton) row(rv, 0).findViewById(R.id.rad_btn)).isChecked());

        // Deleting row 0 (c1) needs the alert's confirmation.
        row(rv, 0).findViewById(R.id.img_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(backend.server.store().cards.contains(first));

        // Adding opens the add-card screen; a card put into the store meanwhile is listed when the
        // screen reloads on resume.
        a.findViewById(R.id.rl_add).performClick();
        assertEquals(AddCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        card(user, "c3", "0005", false);
        c.pause().resume();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }
}
