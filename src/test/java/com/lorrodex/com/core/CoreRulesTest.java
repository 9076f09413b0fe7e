/*
 * Checks shared app code under Robolectric. It covers the AppSettings store: plain strings, the
 * signed-in user and vendor form saved as objects, removal of one key and full clearing. It also
 * covers the Utils validators and label formatters, a Parcel round trip of CalendarSyncData, and
 * the fragment-replacing helpers of the SupportActivity, SupportActivityFragment and
 * SupportFragment bases. The screen-base test uses small subclasses declared here and the static
 * shown helper to confirm each fragment is attached.
 */
package com.lorrodex.com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;

import com.google.gson.Gson;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.userHome.CalendarSyncData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.support.SupportActivity;
import com.lorrodex.com.support.SupportActivityFragment;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 2: the stored-settings rules, the Utils helpers that compute and the shared screen bases. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void settingsKeepObjectsGiveDefaultsAndClear() throws Exception {
        // A fresh store gives "" for a missing string and null for a missing user. For the vendor
        // data it gives a form whose services is null, not a null form.
        AppSettings s = new AppSettings(RuntimeEnvironment.getApplication());
        assertEquals("", s.getString("LOGIN_STATE"));
        assertNull(s.getPersonDetail());
        assertNull(s.getvendorData().services);

        s.saveString("ACCESS_TOKEN", "tok1");
        // Gson sets only the fields in the JSON, so accountOnoff keeps its default false, as the
        // check below expects.
        s.savePersonDetail(new Gson().fromJson("{\"_id\":\"u1\",\"name\":\"Ann\",\"countryCode\":\"55\","
                + "\"applicationStatus\":1,\"isUserChange\":true,\"isNotification\":true}", UserData.class));
        MetaData.ApplicationForm form = new MetaData.ApplicationForm();
        // services is an org.json JSONArray; reading price 20 back through getJSONObject shows it
        // returns as a JSONArray.
        form.services = new JSONArray("[{\"id\":\"s1\",\"price\":20}]");
        s.saveVendorData(form);

        // Any context opens the same store.
        AppSettings other = AppSettings.getInstance(Robolectric.setupActivity(android.app.Activity.class));
        // getToken reads the value saved under "ACCESS_TOKEN", here through the second instance.
        assertEquals("tok1", other.getToken());
        UserData u = other.getPersonDetail();
        assertEquals("Ann", u.getName());
        assertEquals("55", u.getCountryCode());
        assertEquals(1, u.getApplicationStatus());
        assertTrue(u.isUserChange() && u.isIsNotification() && !u.isAccountOnoff());
        assertEquals(20, other.getvendorData().services.getJSONObject(0).getInt("price"));

        // Removing "userinfo" drops only the stored user, so the token survives. clearSharedpref
        // then removes every key, and both getters fall back to "".
        s.clearKey("userinfo");
        assertNull(s.getPersonDetail());
        assertEquals("tok1", s.getToken());
        s.saveString("LOGIN_STATE", "no");
        s.clearSharedpref();
        assertEquals("", s.getString("LOGIN_STATE"));
        assertEquals("", s.getToken());
    }

    @Test
    public void emailAndMobileChecks() {
        // Addresses without a domain or with a space fail, and so does an empty string.
        assertTrue(Utils.isValidEmail("customer@example.com"));
        assertFalse(Utils.isValidEmail("customer@"));
        assertFalse(Utils.isValidEmail("customer example.com"));
        assertFalse(Utils.isValidEmail(""));
        // An 11-digit number passes; 7 and 16 digits both fail.
        assertTrue(Utils.isMobileValid("61412345678"));
        assertFalse(Utils.isMobileValid("1234567"));
        assertFalse(Utils.isMobileValid("1234567890123456"));
    }

    @Test
    public void labelFormats() {
        // The singular "Year" is used for 1 and "Years" for 6.
        assertEquals("1 Year", Utils.getYears(1));
        assertEquals("6 Years", Utils.getYears(6));
        // 7.5 becomes a dollar sign with two decimals.
        assertEquals("$7.50", Utils.getAmountDollor(7.5f));
        // A timestamp in this pattern becomes day, short month and year; text that does not parse
        // comes back unchanged.
        assertEquals("01 May 2024", Utils.getbokingdate("2024-05-01T12:00:00.000"));
        assertEquals("soon", Utils.getbokingdate("soon"));
        AddressData a = new Gson().fromJson("{\"house_no\":\"12\",\"street_no\":\"4\",\"street_name\":\"King St\","
                + "\"place\":\"\",\"city\":\"Sydney\",\"state\":\"NSW\",\"postal_code\":\"2000\",\"country\":\"Australia\","
                + "\"googleAddress\":\"4 King St, Sydney\"}", AddressData.class);
        // With street details present, the label joins house number, street number and name, city,
        // state with postcode, and country. The empty place is left out and googleAddress is not
        // used.
        assertEquals("12, 4 King St, Sydney, NSW 2000, Australia", Utils.getAddress(a));
        AddressData g = new Gson().fromJson("{\"googleAddress\":\" 4 King St, Sydney \"}", AddressData.class);
        // With only googleAddress set, it is returned with its surrounding spaces trimmed.
        assertEquals("4 King St, Sydney", Utils.getAddress(g));
    }

    @Test
    public void calendarSyncDataCrossesAParcel() {
        CalendarSyncData d = new Gson().fromJson("{\"isSync\":true,\"syncData\":{\"title\":\"Pipe repair\"}}", CalendarSyncData.class);
        Parcel p = Parcel.obtain();
        // The int written after the object checks that createFromParcel reads exactly what
        // writeToParcel wrote; a read that took too few or too many bytes would not leave 7 next.
        d.writeToParcel(p, 0);
        p.writeInt(7);   // what follows it in the parcel
        // Rewinds to the start, since writing left the position at the end.
        p.setDataPosition(0);
        CalendarSyncData back = CalendarSyncData.CREATOR.createFromParcel(p);
        assertTrue(back.isSync());
        assertEquals("Pipe repair", back.getSyncData().getTitle());
        assertEquals(7, p.readInt());
    }

    /**
     * Empty implementations of the bases' callbacks, just enough to create the activity and
     * fragment.
     */
    public static class Host extends SupportActivity {
        @Override
        public void ClickTabListener() {
        }
    }

    public static class PlainHost extends SupportActivityFragment {
    }

    public static class Part extends SupportFragment {
        @Override
        public void clickListener() {
        }

        @Override
        public void preEffort() {
        }
    }

    @Test
    public void screenBasesShowTheFragmentTheyAreGiven() {
        // setupActivity creates and resumes the host so its fragment manager can commit
        // transactions.
        Host host = Robolectric.setupActivity(Host.class);
        FragmentManager fm = host.getSupportFragmentManager();
        Part part = new Part();
        // Each replace helper is called both from the activity base and from the fragment base.
        // ListFragment and DialogFragment are included; shown checks that even a DialogFragment
        // ends up in the content container.
        host.replaceFragmentOfContainer(fm, part);
        shown(fm, part);
        Fragment list = new ListFragment(), plain = new Fragment(), dialog = new DialogFragment();
        host.replaceFragmentOfContainerwithData(fm, list);
        shown(fm, list);
        part.replaceFragmentOfContainer(fm, plain);
        shown(fm, plain);
        part.replaceFragmentOfContainerwithData(fm, dialog);
        shown(fm, dialog);
        // A second activity base is checked the same way with its own fragment manager.
        PlainHost other = Robolectric.setupActivity(PlainHost.class);
        FragmentManager ofm = other.getSupportFragmentManager();
        Fragment first = new Fragment(), second = new ListFragment();
        other.replaceFragmentOfContainer(ofm, first);
        shown(ofm, first);
        other.replaceFragmentOfContainerwithData(ofm, second);
        shown(ofm, second);
    }

    /** The fragment is on screen, under its class name, in the activity's content view. */
    static void shown(FragmentManager fm, Fragment f) {
        // Replace transactions may be committed asynchronously, so they are run now, before the
        // checks.
        fm.executePendingTransactions();
        assertTrue(f.isAdded());
        // The helpers are expected to tag each fragment with its class name and to place it in
        // android.R.id.content.
        assertSame(f, fm.findFragmentByTag(f.getClass().getName()));
        assertSame(f, fm.findFragmentById(android.R.id.content));
    }
}
