/*
 * Lets a vendor pick one of their saved addresses, or add a new one through Google Places
 * autocomplete, and sends the chosen address id to the server. The UserHome in the launching
 * intent gives the vendor's current address id. Every onResume reloads the address list,
 * preselects the entry whose id matches that current id, and stores it in addressId. Tapping a row
 * overwrites addressId, and done posts it after checking it is not empty. A picked place fills
 * googleAddress, lat and lng, which addAddress posts before fetching the list again.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.SelectAddressAdapter;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.address.AddressModal;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAddressActivity extends PermissionActivity implements SelectAddressAdapter.OnItemClickListener {

    AddressData model;
    UserHome userHome;
    /**
     * Id that done will save. It stays empty until a list load finds the vendor's current address
     * or the user taps a row, and checkValidField blocks done while it is empty.
     */
    String addressId = "";
    /**
     * The activity itself, handed to each new adapter so row taps reach onItemClick.
     */
    private SelectAddressAdapter.OnItemClickListener listner = this;
    /**
     * Shared by all requests and replaced whenever onResume or done starts one; each callback
     * dismisses whichever dialog is current if it is still showing.
     */
    private Dialog mProgressDialog;
    private SelectAddressAdapter addressAdapter;
    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    @BindView(R.id.txt_addaddress)
    TextView txt_addaddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<AddressData> addressLists;
    private List<Vendor> vendorList = null;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    AppSettings appSettings;

    //for picking Address
    double lat=0.0,lng=0.0;
    String googleAddress="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses the bound recycler and title views.
        ClickTabListener();
    }

    @Override
    public void onItemClick(AddressData modal, int position, int type) {
        // Only the id is kept; position and type are ignored.
        addressId = modal.getId();
    }

    @OnClick({R.id.back_img, R.id.txt_addaddress,R.id.txt_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_addaddress:

                // The picker opens only when this check returns true; otherwise this tap does
                // nothing further here.
                if(checkAndRequestLocationPermission(this)) {
                    // Set the fields to specify which types of place data to return.
                    Places.initialize(this, "YOUR_PLACES_API_KEY");
                    // onActivityResult reads the address and LatLng from the result, so both must
                    // stay in this field list.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields).build(this);
                    // Request code 2 is the code onActivityResult matches.
                    startActivityForResult(intent, 2);
                }

                break;
            case R.id.txt_done:
                // The dialog is created only after validation passes, so an empty selection shows
                // a toast and no spinner.
                if(checkValidField())
                {
                    mProgressDialog = Utils.callTransparentDialog(ChangeAddressActivity.this);
                    serviceChangeAddress();
                }

                break;
        }
    }

    @Override
    public void ClickTabListener() {

        getIntent();
        // Reads the UserHome stored under the key "data"; its vendor list supplies the address id
        // that getAddress matches against.
        userHome = (UserHome) getIntent().getSerializableExtra("data");
        vendorList = userHome.getData().getVendor();
        textView_hometitle.setText(getString(R.string.address));

        // A one-column grid lays the addresses out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChangeAddressActivity.this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {

        // Runs on first display and on every return to the screen, so the list and its
        // preselection are rebuilt from the server each time.
        mProgressDialog = Utils.callTransparentDialog(ChangeAddressActivity.this);
        appSettings = new AppSettings(ChangeAddressActivity.this);
        getAddress();

        super.onResume();
    }

    public void addAddress() {

        // Only googleAddress, lat, lng and addType 1 carry data; every structured address field is
        // sent as an empty string.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("fullName","");
        obj.put("house_no","");
        obj.put("street_no","");
        obj.put("street_name","");
        obj.put("place","");
        obj.put("city","");
        obj.put("state", "");
        obj.put("postal_code", "");
        obj.put("country","");
        obj.put("addType", 1);
        obj.put("googleAddress",googleAddress);
        obj.put("lat", lat);
        obj.put("lng", lng);

        // JSONObject serialises the map, so lat and lng go out as JSON numbers and the rest as
        // strings.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(obj).toString());
        Call<ApiResponse> responseCall = RestClient.getService().addAddress(getUserAuth(), body);
        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse model = response.body();
                    if (model.statusCode == 200) {
                        // On success the whole list is fetched again rather than appended to, so
                        // the new entry appears as the server stores it.
                        getAddress();
                    } else {
                        Utils.showMessageDialog(ChangeAddressActivity.this, "", model.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // Cancelled calls stay silent; other failures are printed and reported through
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ChangeAddressActivity.this, t);

                }
            }
        });
    }

    /**
     * Checks only that some id is set, not that it is still present in the current list.
     */
    private boolean checkValidField() {
        boolean isValid = true;
        if (addressId.isEmpty()) {
            isValid = false;
            Utils.showToast(ChangeAddressActivity.this, getString(R.string.select_address));
        }
        return isValid;
    }

    private void getAddress() {
        Call<AddressModal> call = RestClient.getService().getAddress(getUserAuth());
        call.enqueue(new Callback<AddressModal>() {
            @Override
            public void onResponse(Call<AddressModal> call, Response<AddressModal> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(ChangeAddressActivity.this);
                    AddressModal data = response.body();
                    if (data.statusCode == 200) {
                        // Example: for the list [A, B, C], if B's id equals the first vendor's
                        // address id (ignoring case), index becomes 1 and addressId takes B's id.
                        // If ids repeat, the last match wins. With no match, index stays -1 and
                        // addressId keeps its previous value.
                        int index=-1;
                        addressLists = data.getData();
                        for(int i=0;i<addressLists.size();i++)
                        {
                            if(addressLists.get(i).getId().equalsIgnoreCase(vendorList.get(0).getAddressId().getId()))
                            {
                                index=i;
                                addressId=addressLists.get(i).getId();
                            }
                        }
                        // A new adapter is built on every load, replacing the old one and its
                        // selection state; index is passed to it unchanged.
                        addressAdapter = new SelectAddressAdapter(ChangeAddressActivity.this, addressLists, listner,index);
                        mRecyclerView.setAdapter(addressAdapter);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<AddressModal> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ChangeAddressActivity.this, t);

                }
            }
        });
    }

    private void serviceChangeAddress() {
        HashMap<String, Object> obj = new HashMap<>();
        // The body carries only the chosen address id.
        obj.put("addressId", addressId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(obj).toString());

        Call<ApiResponse> responseCall = RestClient.getService().editAddressId(getUserAuth(), body);

        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse model = response.body();
                    if (model.statusCode == 200) {
                        // Both success and a server-side rejection show model.messages, each in a
                        // different dialog.
                        Utils.ShowDialogUpdate(ChangeAddressActivity.this,getString(R.string.well_done), model.messages);
                    } else {
                        Utils.showMessageDialog(ChangeAddressActivity.this, "", model.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-2xx response shows a fixed text instead of any message from the
                    // server.
                    Utils.showMessageDialog(ChangeAddressActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ChangeAddressActivity.this, t);

                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as a cancelled pick, change nothing.
        if (resultCode == RESULT_OK && (requestCode == 2)) {

            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng latlng = place.getLatLng();
            googleAddress = place.getAddress();
            lat = latlng.latitude;
            lng = latlng.longitude;

            //Add address To List
            addAddress();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
