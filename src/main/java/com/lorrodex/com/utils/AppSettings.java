package com.lorrodex.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

/**
 * The app's stored settings, in one SharedPreferences file whatever context opens it. Plain
 * values are kept under the keys the screens use (LOGIN_STATE, ACCESS_TOKEN, SHAREURLMESSAGE,
 * APPLICATION_STATUS, APPLICATION_MESSAGE); the signed-in user, the approved vendor profile and
 * the vendor-application draft are kept as Gson JSON under "userinfo", "vendorinfo" and
 * "vendordata".
 */
public class AppSettings {

    /**
     * Every stored value lives in this file; renaming it starts from empty settings.
     */
    private static final String PREF_NAME = "HUBAPP";
    private static final String KEY_TOKEN = "ACCESS_TOKEN";
    private static final String KEY_USER = "userinfo";
    private static final String KEY_VENDOR = "vendorinfo";
    private static final String KEY_VENDOR_FORM = "vendordata";

    private static AppSettings instance;

    /**
     * The form's services and occupations are org.json arrays; they are stored as the JSON they
     * hold.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONArray.class, new TypeAdapter<JSONArray>() {
                @Override
                public void write(JsonWriter out, JSONArray value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // Writes the array as raw JSON, so ["a","b"] is stored as an array and not
                        // as a quoted string.
                        out.jsonValue(value.toString());
                    }
                }

                @Override
                public JSONArray read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    try {
                        // Gson reads the element and turns it back into text, because org.json
                        // builds arrays from text.
                        return new JSONArray(new JsonParser().parse(in).toString());
                    } catch (JSONException e) {
                        // Wrapped so Gson sees a parse error as a read failure.
                        throw new IOException(e);
                    }
                }
            })
            .create();

    private final Context appContext;
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        // Keeps the application context, so a singleton built from an activity does not hold on to
        // that activity.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        // A different application context gets a fresh instance; the same one reuses the cached
        // instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void saveString(String key, String value) {
        // apply writes to disk later, but reads through these preferences see the new value at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Gives "" for a key never saved (or cleared).
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void savePersonDetail(UserData userData) {
        saveString(KEY_USER, gson.toJson(userData));
    }

    /**
     * The stored user, or null before the first login.
     */
    public UserData getPersonDetail() {
        return gson.fromJson(getString(KEY_USER), UserData.class);
    }

    public void saveVendorInfo(Vendor vendor) {
        saveString(KEY_VENDOR, gson.toJson(vendor));
    }

    public Vendor getVendorInfo() {
        // Null when no vendor profile is saved, because Gson gives null for the empty default.
        return gson.fromJson(getString(KEY_VENDOR), Vendor.class);
    }

    public void saveVendorData(MetaData.ApplicationForm applicationForm) {
        saveString(KEY_VENDOR_FORM, gson.toJson(applicationForm));
    }

    /**
     * The stored application draft, or a new empty one when none is stored.
     */
    public MetaData.ApplicationForm getvendorData() {
        MetaData.ApplicationForm form = gson.fromJson(getString(KEY_VENDOR_FORM), MetaData.ApplicationForm.class);
        return form != null ? form : new MetaData.ApplicationForm();
    }

    public void clearKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clearSharedpref() {
        // Removes every key in the file, including the token and the login state.
        preferences.edit().clear().apply();
    }
}
