package com.lorrodex.com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 2: the stored-settings rules and the Utils helpers that compute. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void settingsKeepObjectsGiveDefaultsAndClear() throws Exception {
        AppSettings s = new AppSettings(RuntimeEnvironment.getApplication());
        assertEquals("", s.getString("LOGIN_STATE"));
        assertNull(s.getPersonDetail());
        assertNull(s.getvendorData().services);

        s.saveString("ACCESS_TOKEN", "tok1");
        s.savePersonDetail(new Gson().fromJson("{\"_id\":\"u1\",\"name\":\"Ann\",\"countryCode\":\"55\","
                + "\"applicationStatus\":1,\"isUserChange\":true,\"isNotification\":true}", UserData.class));
        MetaData.ApplicationForm form = new MetaData.ApplicationForm();
        form.services = new JSONArray("[{\"id\":\"s1\",\"price\":20}]");
        s.saveVendorData(form);

        // Any context opens the same store.
        AppSettings other = AppSettings.getInstance(Robolectric.setupActivity(android.app.Activity.class));
        assertEquals("tok1", other.getToken());
        UserData u = other.getPersonDetail();
        assertEquals("Ann", u.getName());
        assertEquals("55", u.getCountryCode());
        assertEquals(1, u.getApplicationStatus());
        assertTrue(u.isUserChange() && u.isIsNotification() && !u.isAccountOnoff());
        assertEquals(20, other.getvendorData().services.getJSONObject(0).getInt("price"));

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
        assertTrue(Utils.isValidEmail("customer@example.com"));
        assertFalse(Utils.isValidEmail("customer@"));
        assertFalse(Utils.isValidEmail("customer example.com"));
        assertFalse(Utils.isValidEmail(""));
        assertTrue(Utils.isMobileValid("61412345678"));
        assertFalse(Utils.isMobileValid("1234567"));
        assertFalse(Utils.isMobileValid("1234567890123456"));
    }

    @Test
    public void labelFormats() {
        assertEquals("1 Year", Utils.getYears(1));
        assertEquals("6 Years", Utils.getYears(6));
        assertEquals("$7.50", Utils.getAmountDollor(7.5f));
        assertEquals("01 May 2024", Utils.getbokingdate("2024-05-01T12:00:00.000"));
        assertEquals("soon", Utils.getbokingdate("soon"));
        AddressData a = new Gson().fromJson("{\"house_no\":\"12\",\"street_no\":\"4\",\"street_name\":\"King St\","
                + "\"place\":\"\",\"city\":\"Sydney\",\"state\":\"NSW\",\"postal_code\":\"2000\",\"country\":\"Australia\","
                + "\"googleAddress\":\"4 King St, Sydney\"}", AddressData.class);
        assertEquals("12, 4 King St, Sydney, NSW 2000, Australia", Utils.getAddress(a));
        AddressData g = new Gson().fromJson("{\"googleAddress\":\" 4 King St, Sydney \"}", AddressData.class);
        assertEquals("4 King St, Sydney", Utils.getAddress(g));
    }
}
