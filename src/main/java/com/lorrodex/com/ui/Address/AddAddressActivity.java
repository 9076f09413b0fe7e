/*
 * Shows a form that creates or edits a postal address and posts it to the server as JSON. onCreate
 * binds the views and calls ClickTabListener. That method reads the "type" extra (0 add, 1 edit),
 * wires the address suggestion box through addAddress(), fills the fields from the passed
 * AddressData when editing, and installs the save handler. On save, checkValidField copies the
 * trimmed field text into fields; a JSON body is then built from them and sent through
 * addAddress(body) or editAddress(body). The lat and lng fields are shared and set from the device
 * position, the stored address or a geocode reply for a picked suggestion, and the last writer
 * wins.
 */
package com.lorrodex.com.ui.Address;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.maps.GPSTracker;
import com.lorrodex.com.maps.GooglePlacesAutocompleteAdapter;
import com.lorrodex.com.maps.JsonTask;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ClickTabListener is an override of a method from the inherited type, and getUserAuth comes from
 * there too; the screen needs ButterKnife binding done before either view-touching method runs.
 */
public class AddAddressActivity extends PermissionActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    /**
     * Bound to the txt_done id, so the layout id and field name differ.
     */
    @BindView(R.id.txt_done)
    RelativeLayout save_btn;
    /**
     * One dialog reference is shared by the geocode lookup and the save request, and each reply
     * dismisses whichever dialog was stored last.
     */
    private Dialog mProgressDialog;
    /**
     * 0 adds a new address and 1 edits the one passed as "data"; any other value passes validation
     * but sends nothing.
     */
    int type = 0;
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
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rdHome)
    RadioButton rdHome;
    @BindView(R.id.rdWork)
    RadioButton rdWork;
    @BindView(R.id.rddelegated)
    RadioButton rddelegated;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.txt_btn)
    TextView txt_btn;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    /**
     * Set only in edit mode, where its id is sent back as addId.
     */
    AddressData models;

    /**
     * Kept as strings because they go into the JSON body as text; "0" is sent if nothing sets
     * them.
     */
    String lat="0", lng="0";
    /**
     * The same code is checked in onRequestPermissionsResult to rerun setup after a grant.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Its trimmed text becomes the googleAddress value, and a picked suggestion triggers a geocode
     * lookup.
     */
    @BindView(R.id.edtaddress)
    AutoCompleteTextView edtaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address2);
        // Binding must precede ClickTabListener, which dereferences the bound views at once.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }

    @Override
    public void ClickTabListener() {
        back_img.setOnClickListener(this);
        // Extras may be absent, so type then stays 0 and the screen opens in add mode.
        Intent b = getIntent();
        Bundle bdl = b.getExtras();
        textView_hometitle.setText(getString(R.string.add_new_address));

        if (bdl != null) {
            type = bdl.getInt("type", 0);
        }
        // Runs before the edit prefill so that stored coordinates below replace the device
        // position set inside addAddress().
        addAddress();
        if (type == 1) {
            models = (AddressData) b.getSerializableExtra("data");
            edtFullname.setText(models.getFullName());
            edtFlatno.setText(models.getHouseNo());
            edtStreetno.setText(models.getStreetNo());
            edtStreetname.setText(models.getStreetName());
            edtPlace.setText(models.getPlace());
            edtCity.setText(models.getCity());
            edtState.setText(models.getState());
            edtPostcode.setText(models.getPostalCode());
            edtCountry.setText(models.getCountry());
            // Stored types 0, 1 and 2 map to home, work and delegated; any other value leaves
            // every button unchecked.
            if (models.getAddType()==0){
                rdHome.setChecked(true);
            }else if (models.getAddType()==1){
                rdWork.setChecked(true);
            }
            else if (models.getAddType()==2){
                rddelegated.setChecked(true);
            }
            // Seeds workPlace so that saving without a checked button keeps the stored type.
            workPlace=models.getAddType();
            edtaddress.setText(models.getgoogleAddress());

            // geo location is stored as [lng, lat]
            lat=String.valueOf(models.getGeoLocation().get(1));

            // Index 0 holds the longitude, so a stored pair [72.8, 19.0] gives lat "19.0" and lng
            // "72.8".
            lng=String.valueOf(models.getGeoLocation().get(0));



            // Moves the cursor to the end of the prefilled name.
            edtFullname.setSelection(edtFullname.getText().toString().length());

            txt_btn.setText("Save & go");
        }

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkValidField()) {
                    // Returns -1 when no button is checked, so workPlace keeps its earlier value:
                    // 0 when adding, the stored type when editing.
                    int selectedId = rgGroup.getCheckedRadioButtonId();
                    if (selectedId!=-1) {
                        if (selectedId == R.id.rdHome){
                            workPlace=0;
                        }
                        else if (selectedId == R.id.rdWork){
                            workPlace=1;
                        }
                        else if (selectedId == R.id.rddelegated){
                            workPlace=2;
                        }
                    }

                    // The string values come from fields that checkValidField has just refreshed,
                    // so this map must be built after that call.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("fullName", fullName);
                    params.put("house_no", flatNo);
                    params.put("street_no", streetNo);
                    params.put("street_name", streetName);
                    params.put("place", place);
                    params.put("city", city);
                    params.put("state", state);
                    params.put("postal_code", postalcode);
                    params.put("country", country);
                    params.put("addType", workPlace);
                    params.put("googleAddress", caddress);
                    params.put("lat", lat);
                    params.put("lng", lng);

                    // The server gets addId only on edit; the add request has no id.
                    if(type==1){
                        params.put("addId", models.getId());
                    }


                    // JSONObject converts the map, so addType goes out as a number while lat and
                    // lng go out as strings.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());

                    // The dialog is shown before the call, and each callback of the chosen request
                    // dismisses it.
                    if(type==0) {
                        mProgressDialog = Utils.callTransparentDialog(AddAddressActivity.this);
                        addAddress(body);
                    }else if(type==1){
                        mProgressDialog = Utils.callTransparentDialog(AddAddressActivity.this);
                        editAddress(body);
                    }
                }
            }
        });
    }

    /**
     * Written only by checkValidField and read by the save handler.
     */
    String fullName, flatNo, streetNo, streetName, place, city, state, postalcode, country;

    /**
     * Reads every field, then reports only the first empty one in form order; for example, with a
     * name but an empty flat number it toasts empty_flatno and returns false.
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
        boolean validate = true;
         if (fullName.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_name));
        } else if (flatNo.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_flatno));
        } else if (streetNo.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_streetno));
        } else if (streetName.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_streetname));
        } else if (place.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_place));
        } else if (city.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_city));
        } else if (state.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_state));
        } else if (postalcode.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_postal));
        } else if (country.isEmpty()) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_country));
        }else if (caddress.isEmpty()|| caddress.equalsIgnoreCase("")) {
            validate = false;
            Utils.showToast(this, getString(R.string.empty_address1));
        }
        return validate;
    }

    /**
     * Written by checkValidField and by a suggestion pick, and sent as googleAddress.
     */
    String caddress = "";
    /**
     * Address type sent as addType: 0 home, 1 work, 2 delegated.
     */
    int workPlace=0;
    /**
     * Overload of addAddress(RequestBody): this one only sets up location and suggestions, while
     * the other posts the form.
     */
    public void addAddress() {

        edtaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard so the form is visible while the lookup runs.
                Utils.hideSoftKeyboard(AddAddressActivity.this);

                try {
                    // The selected suggestion text becomes the googleAddress sent on save, unless
                    // the box is edited afterwards.
                    caddress = (String) parent.getItemAtPosition(position);

                    edtaddress.setText(caddress);

                    // The geocode request runs off the UI thread; the progress dialog keeps the
                    // form from being saved until its reply has set lat/lng.
                    mProgressDialog = Utils.callTransparentDialog(AddAddressActivity.this);
                    // The address text is URL-encoded into the query, so spaces and commas survive
                    // in the request.
                    new JsonTask() {
                        @Override
                        protected void onPostExecute(String str) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            try {
                                // A failed request gives a null str, read as empty input.
                                JSONObject jo = new JSONObject(str == null ? "" : str);

                                // Each result overwrites lat and lng in turn, so with two results
                                // the second one's location is kept.
                                JSONArray ja = jo.getJSONArray("results");
                                if (ja.length() == 0)
                                    throw new JSONException(jo.optString("status"));
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jo1 = ja.getJSONObject(i);
                                    JSONObject smallObj = jo1.getJSONObject("geometry");

                                    JSONObject resu = smallObj.getJSONObject("location");

                                    // getString returns the number's text, which matches the
                                    // string type of lat and lng.
                                    lat = resu.getString("lat");
                                    lng = resu.getString("lng");
                                }
                            } catch (JSONException e) {
                                // A failed request, no results or bad JSON shows the exception
                                // text and clears the picked address, so that it is not saved with
                                // the previous coordinates.
                                caddress = "";
                                edtaddress.setText("");
                                Toast.makeText(AddAddressActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute(new String[]{"https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&address=" + URLEncoder.encode(caddress, "utf-8")});

                } catch (Exception e) {
                }

            }
        });

        // When permission is missing, this only fires the request and returns false; the screen's
        // setup runs again from onRequestPermissionsResult once the user grants it.
        if (checkLocationPermission()) {
            // GPSTracker is built only after the permission check passes.
            GPSTracker gpsTracker = new GPSTracker(AddAddressActivity.this);
            double currentLatitude = gpsTracker.getLatitude();
            double currentLongitude = gpsTracker.getLongitude();

            if (Utils.checkConnectivity(this)) {
                // GPSTracker gives 0,0 when it has no position.
                if (currentLatitude == 0 && currentLongitude == 0)
                    Toast.makeText(this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                else {
                     lat = String.valueOf(currentLatitude);
                     lng = String.valueOf(currentLongitude);

                    // The suggestion adapter is given the current lat and lng strings, and it is
                    // installed only when a nonzero position and a connection exist.
                    edtaddress.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.list_item, lat, lng));


                    try {
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(this, Locale.getDefault());

                        // A geocoder failure is only logged, and lat and lng keep the device
                        // position set above.
                        addresses = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);

                        if (addresses != null && addresses.size() > 0) {
                            addresses.get(0).getAddressLine(0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else
                Toast.makeText(this, getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Both branches send the same request, so a denial with rationale asks again; it returns true
     * only when the permission is already held.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(AddAddressActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(AddAddressActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(AddAddressActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // The caller skips location setup, which then waits for the permission result.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to the parent first so its own permission handling still runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the setup again so that addAddress() now seeds lat/lng and sets the suggestion
        // adapter, and in edit mode the stored coordinates again replace the device location.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ClickTabListener();
        }
    }



    /**
     * Posts a new address with the user's auth value; a body statusCode of 200 closes the screen,
     * another code shows the server messages, and an unsuccessful HTTP reply only dismisses the
     * dialog.
     */
    public void addAddress(RequestBody body) {

        Call<ApiResponse> call = RestClient.getService().addAddress(getUserAuth(), body);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // Success is judged by the statusCode field in the body, not by the HTTP code
                    // alone.
                    if (apiResponse.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(AddAddressActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A canceled call is silent; other failures are logged and passed to ApiError for
                // display.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddAddressActivity.this, t);
                }
            }
        });
    }


    /**
     * Mirrors addAddress(RequestBody) with the edit endpoint and handles replies the same way; the
     * server finds the record through the addId placed in the body.
     */
    public void editAddress(RequestBody body) {

        Call<ApiResponse> call = RestClient.getService().editAddress(getUserAuth(), body);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(AddAddressActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddAddressActivity.this, t);
                }
            }
        });
    }
}
