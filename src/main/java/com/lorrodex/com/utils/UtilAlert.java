/*
 * Shows an add-or-edit address form in a dialog, checks it and hands the result to a
 * caller-supplied listener as a JSON request body. The constructor builds the dialog and binds its
 * views, then calls addAddress. addAddress sets up a geocoding request for each suggestion picked
 * in the autocomplete field, and it seeds lat/lng from the device position when location
 * permission is granted. In edit mode the constructor then fills the form from an AddressData,
 * which overwrites those coordinates. On save, checkValidField copies the trimmed text into
 * fields, and the click handler puts them into a map together with the address type and
 * coordinates.
 */
package com.lorrodex.com.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.maps.GPSTracker;
import com.lorrodex.com.maps.GooglePlacesAutocompleteAdapter;
import com.lorrodex.com.maps.JsonTask;
import com.lorrodex.com.modal.address.AddressData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilAlert {
    /**
     * Shared by all instances so that building a new form can dismiss the one still showing; it
     * keeps the last dialog built even after that dialog is dismissed.
     */
    public static Dialog popupWindow;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rdHome)
    RadioButton rdHome;
    @BindView(R.id.rdWork)
    RadioButton rdWork;
    @BindView(R.id.rddelegated)
    RadioButton rddelegated;
    @BindView(R.id.edtFullname)
    EditText edtFullname;
    @BindView(R.id.edtFlatno)
    EditText edtFlatno;
    @BindView(R.id.edtStreetno)
    EditText edtStreetno;
    @BindView(R.id.edtStreetname)
    EditText edtStreetname;
    @BindView(R.id.edtPlace)
    EditText edtPlace;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.edtPostcode)
    EditText edtPostcode;
    @BindView(R.id.edtCountry)
    EditText edtCountry;
    @BindView(R.id.txt_done)
    RelativeLayout save_btn;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.txt_btn)
    TextView txt_btn;
    @BindView(R.id.edtaddress)
    AutoCompleteTextView edtaddress;
    /**
     * Trimmed copies of the form text, filled by checkValidField and read by the save handler;
     * caddress is also set when a suggestion is picked and cleared when geocoding fails.
     */
    String place, state, postalcode, country, caddress;

    /**
     * Coordinates are kept as strings and sent as they are; "0" remains only if neither the device
     * position, the stored address nor a geocoded suggestion has set them.
     */
    String lat = "0";
    String lng = "0";
    /**
     * Address type code sent as addType: 0 for rdHome, 1 for rdWork, 2 for rddelegated.
     */
    int workPlace = 0;
    private AppCompatActivity activity;
    private final UtilAlert.OnItemClickListener1 listener;
    String flatNo, streetNo, streetName, city, fullName;

    /**
     * Passed to requestPermissions, so the activity's permission result callback receives this
     * code back.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * popuponly picks the mode: 1 fills the form from models and sends its id as addId; any other
     * value adds a new address.
     */
    public UtilAlert(View view, AppCompatActivity activity, AddressData models, int position, int popuponly, UtilAlert.OnItemClickListener1 listener) {
        this.activity = activity;
        this.listener = listener;
        // Only one form is kept open: any dialog from an earlier instance is closed before the new
        // one replaces it.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new Dialog(activity);
        popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupWindow.setCancelable(false);
        popupWindow.setContentView(R.layout.activity_add_address);
        // Copies the current window attributes first so that only width, height and gravity
        // change; the dialog spans the screen width and is as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popupWindow.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        popupWindow.getWindow().setAttributes(layoutParams);
        // The window resizes when the keyboard opens, so the lower fields stay reachable.
        popupWindow.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run before addAddress and the prefill below, because both use the bound views,
        // which are null until then.
        ButterKnife.bind(this, popupWindow);

        // Runs before the prefill so that in edit mode the stored coordinates replace any taken
        // from the device position.
        addAddress();

        // Edit mode: prefill the form with the existing address
        if (popuponly == 1) {
            edtFullname.setText(models.getFullName());
            edtFlatno.setText(models.getHouseNo());
            edtStreetno.setText(models.getStreetNo());
            edtStreetname.setText(models.getStreetName());
            edtPlace.setText(models.getPlace());
            edtCity.setText(models.getCity());
            edtState.setText(models.getState());
            edtPostcode.setText(models.getPostalCode());
            edtCountry.setText(models.getCountry());
            // A type outside 0 to 2 checks no button here, but workPlace still takes that value.
            if (models.getAddType() == 0) {
                rdHome.setChecked(true);
            } else if (models.getAddType() == 1) {
                rdWork.setChecked(true);
            } else if (models.getAddType() == 2) {
                rddelegated.setChecked(true);
            }
            workPlace = models.getAddType();
            edtaddress.setText(models.getgoogleAddress());
            // The stored location holds longitude first: for [77.59, 12.97], lat becomes "12.97"
            // and lng becomes "77.59".
            lat = String.valueOf(models.getGeoLocation().get(1));
            lng = String.valueOf(models.getGeoLocation().get(0));
            // Puts the cursor after the prefilled name.
            edtFullname.setSelection(edtFullname.getText().toString().length());
            txt_btn.setText("Save & go");
        }

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkValidField()) {
                    // When no button is checked (-1), workPlace keeps its earlier value: 0 for a
                    // new address, or the stored type in edit mode.
                    int selectedId = rgGroup.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        if (selectedId == R.id.rdHome) {
                            workPlace = 0;
                        } else if (selectedId == R.id.rdWork) {
                            workPlace = 1;
                        } else if (selectedId == R.id.rddelegated) {
                            workPlace = 2;
                        }
                    }
                    // These fields were just refreshed by checkValidField, so the map holds the
                    // trimmed form text; lat and lng come from the last source that set them.
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("fullName", fullName);
                    hashMap.put("house_no", flatNo);
                    hashMap.put("street_no", streetNo);
                    hashMap.put("street_name", streetName);
                    hashMap.put("place", place);
                    hashMap.put("city", city);
                    hashMap.put("state", state);
                    hashMap.put("postal_code", postalcode);
                    hashMap.put("country", country);
                    hashMap.put("addType", workPlace);
                    hashMap.put("googleAddress", caddress);
                    hashMap.put("lat", lat);
                    hashMap.put("lng", lng);
                    if (popuponly == 1) {
                        hashMap.put("addId", models.getId());
                    }
                    // The map becomes a JSON object string, sent with a UTF-8 JSON media type.
                    final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(hashMap)).toString());
                    // The dialog is not dismissed here, and the listener always receives position
                    // 1.
                    listener.onItemClick1(models, body, 1, popuponly);
                }
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }


    /**
     * Reads every field into its string field, then checks them in form order and stops at the
     * first empty one, so one tap shows at most one toast. Returns true only when all ten are
     * non-empty after trimming, so text made only of whitespace counts as empty.
     */
    private boolean checkValidField() {
        fullName = edtFullname.getText().toString().trim();
        flatNo = edtFlatno.getText().toString().trim();
        streetNo = edtStreetno.getText().toString().trim();
        streetName = edtStreetname.getText().toString().trim();
        place = edtPlace.getText().toString().trim();
        city = edtCity.getText().toString().trim();
        state = edtState.getText().toString().trim();
        postalcode = edtPostcode.getText().toString().trim();
        country = edtCountry.getText().toString().trim();
        caddress = edtaddress.getText().toString().trim();
        boolean result = true;

        if (fullName.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_name));
            result = false;
        } else if (flatNo.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_flatno));
            result = false;
        } else if (streetNo.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_streetno));
            result = false;
        } else if (streetName.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_streetname));
            result = false;
        } else if (place.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_place));
            result = false;
        } else if (city.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_city));
            result = false;
        } else if (state.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_state));
            result = false;
        } else if (postalcode.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_postal));
            result = false;
        } else if (country.isEmpty()) {
            Utils.showToast(activity, activity.getString(R.string.empty_country));
            result = false;
        } else if (caddress.isEmpty() || caddress.equalsIgnoreCase("")) {
            Utils.showToast(activity, activity.getString(R.string.empty_address1));
            result = false;
        }
        return result;
    }


    public void addAddress() {
        edtaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Hides the keyboard so the picked text is visible.
                Utils.hideSoftKeyboard(activity);
                try {
                    caddress = (String) adapterView.getItemAtPosition(position);
                    edtaddress.setText(caddress);
                    // URL-encodes the picked text so that its spaces and commas survive as a
                    // single query parameter.
                    final String geocodeUrl = "https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_API_KEY&address=" + URLEncoder.encode(caddress, "utf-8");
                    // The HTTP task runs off the UI thread; the progress dialog keeps the form
                    // from being saved until its reply has set lat/lng.
                    final Dialog progress = Utils.callTransparentDialog(activity);
                    new JsonTask() {
                        @Override
                        protected void onPostExecute(String strFromServer) {
                            progress.dismiss();
                            try {
                                JSONObject result;
                                JSONArray results;
                                // A failed request gives null, read as empty input.
                                JSONObject reply = new JSONObject(strFromServer == null ? "" : strFromServer);
                                // A reply without a "results" array throws here and falls into the
                                // clearing catch below.
                                results = reply.getJSONArray("results");
                                // An empty list becomes an exception that carries the reply's
                                // status text, so it takes the same clearing path.
                                if (results.length() == 0)
                                    throw new JSONException(reply.optString("status"));
                                // Take the coordinates of the geocoding results
                                for (int i = 0; i < results.length(); i++) {
                                    // Each pass overwrites lat and lng, so when there are several
                                    // results the coordinates of the last one are kept.
                                    result = results.getJSONObject(i);
                                    JSONObject geometry = result.getJSONObject("geometry");
                                    JSONObject location = geometry.getJSONObject("location");
                                    lat = location.getString("lat");
                                    lng = location.getString("lng");
                                }
                            } catch (JSONException e) {
                                // A failed request, no results or bad JSON clears the picked
                                // address, so that it is not saved with the previous lat/lng.
                                caddress = "";
                                edtaddress.setText("");
                                // The toast shows the exception text, for example the status of an
                                // empty reply.
                                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute(geocodeUrl);
                } catch (Exception e) {

                }
            }
        });

        // Without permission this starts a request and skips the position setup; the user's answer
        // does not re-run it for this dialog.
        if (checkLocationPermission()) {
            GPSTracker gpsTracker = new GPSTracker(activity);
            double lat = gpsTracker.getLatitude();
            double lon = gpsTracker.getLongitude();

            if (Utils.checkConnectivity(activity)) {
                // A position of exactly 0,0 is treated as no fix, so lat/lng and the suggestion
                // adapter stay unset.
                if (lat == 0 && lon == 0) {
                    Toast.makeText(activity, activity.getString(R.string.location_problem),
                            Toast.LENGTH_LONG).show();
                } else {
                    // this. is needed because the local doubles shadow the string fields.
                    this.lat = String.valueOf(lat);
                    this.lng = String.valueOf(lon);
                    // The suggestion adapter is installed only when online with a fix, and it
                    // receives the current position as strings.
                    edtaddress.setAdapter(new GooglePlacesAutocompleteAdapter(activity, R.layout.list_item, this.lat, this.lng));
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(activity, Locale.getDefault());

                    try {
                        // Asks for at most one address; an IOException is only printed.
                        addresses = geocoder.getFromLocation(lat, lon, 1);

                        if (addresses != null && addresses.size() > 0) {

                            addresses.get(0).getAddressLine(0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else
                Toast.makeText(activity, activity.getString(R.string.internet_connection),
                        Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a permission
     * request and returns false at once, before the user answers.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }


    }


    /**
     * Receives the address passed in, the built request body, a position value and the popuponly
     * mode when the user saves a valid form.
     */
    public interface OnItemClickListener1 {
        void onItemClick1(AddressData response, RequestBody requestBody, int position, int popuponly);
    }
}
