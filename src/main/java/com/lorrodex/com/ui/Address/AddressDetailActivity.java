/*
 * Shows the signed-in user's saved addresses in a one-column list, with the default address also
 * shown in a header row, and lets the user add, edit, delete or make default an address. Each
 * resume reloads from the server through getAddress, which builds a new adapter and records the
 * default entry in model and addId. Add and edit both open the Places autocomplete screen; the
 * request code given at launch (2 or 3) decides in onActivityResult whether addAddress or
 * editAddress sends the picked place, and both read the googleAddress, lat and lng fields set just
 * before. Add, make-default and edit reload the list on success, while delete removes the row
 * locally. All requests share mProgressDialog and dismiss it only if it is showing.
 */
package com.lorrodex.com.ui.Address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.AddressAdapter;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.address.AddressModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for view clicks, adapter row taps and delete confirmations;
 * listner and listner2 hold this same reference so it can be passed to the adapter and the alert.
 */
public class AddressDetailActivity extends PermissionActivity implements View.OnClickListener, AddressAdapter.OnItemClickListener, Utils.OnItemClickListenerDel {

    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    @BindView(R.id.no_txt)
    TextView no_txt;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;


    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.txt_fulladdress)
    TextView txt_fulladdress;

    @BindView(R.id.img_dot)
    ImageView img_dot;

    @BindView(R.id.llOut)
    LinearLayout llOut;


    
    
    
    /**
     * Rows from the last successful load, handed to a new adapter on each load.
     */
    private List<AddressData> addressLists;
    /**
     * Created in onResume, and again in editAddress before its reload. Callbacks check isShowing
     * first, so a dialog that is already closed is not dismissed twice.
     */
    private Dialog mProgressDialog;
    private AddressAdapter addressAdapter;
    /**
     * The default address from the last load, which the header's three-dot menu acts on.
     */
    AddressData model;
    /**
     * Id of the address being edited. It is set when Edit is chosen in a popup and sent as addId
     * by editAddress once a place comes back.
     */
    String editId = "";
    /**
     * Coordinates of the last place picked in autocomplete; both stay 0 until a place is picked.
     */
    double lat = 0, lng = 0;
    String googleAddress = "";
    /**
     * Id of the default address, set by getAddress and "0" until a load finds one.
     */
    String addId = "0";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        // Binding must run before ClickTabListener, which sets listeners and text on the bound
        // views; without it those fields are null.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * A row tap opens the popup anchored on the tapped view: key 0 (the default-address menu) for
     * the default entry, key 1 for any other. type is not used.
     */
    @Override
    public void onItemClick(View v, AddressData address, int position, int type) {
        if (address.getIsDefault())
            showPopup(v, address, position, 0);
        else
            showPopup(v, address, position, 1);
    }

    @Override
    public void ClickTabListener() {
        rl_add.setOnClickListener(this);
        img_dot.setOnClickListener(this);
        back_img.setOnClickListener(this);
        textView_hometitle.setText(getString(R.string.my_addresses));
        /*mRecyclerView layout*/
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

    }

    @Override
    protected void onResume() {
        // The list reloads on every resume, including the return from the autocomplete screen. The
        // dialog must exist before getAddress runs, because every one of its callbacks calls
        // isShowing on it.
        Utils.hideSoftKeyboard(AddressDetailActivity.this);
        mProgressDialog = Utils.callTransparentDialog(AddressDetailActivity.this);
        getAddress();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                // Autocomplete is launched only when the permission check returns true; otherwise
                // nothing opens on this tap.
                if (checkAndRequestLocationPermission(AddressDetailActivity.this)) {
                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    Places.initialize(this, "YOUR_PLACES_API_KEY");
                    // Only id, name, address and coordinates are requested; onActivityResult reads
                    // the address and LatLng.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    // Start the Autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields).build(AddressDetailActivity.this);
                    // Request code 2 marks the result as a new address in onActivityResult.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.back_img:
                finish();
                break;

            case R.id.img_dot:
                // The header menu always uses key 0, the default-address menu, and acts on model.
                // model is the default entry found by the last successful load, and is null (no
                // menu) until a load finds one.
                if (model != null)
                    showPopup(img_dot, model, -1, 0);
                break;
        }
    }

    /**
     * Fetches the user's addresses and switches between the list (llOut) and the empty text
     * (no_txt). An HTTP failure, a body statusCode other than 200, or an empty list all show
     * no_txt.
     */
    private void getAddress() {
        Call<AddressModal> call = RestClient.getService().getAddress(getUserAuth());
        call.enqueue(new Callback<AddressModal>() {
            @Override
            public void onResponse(Call<AddressModal> call, Response<AddressModal> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(AddressDetailActivity.this);

                    AddressModal modal = response.body();
                    // The body carries its own statusCode: an HTTP 2xx with any other code puts
                    // the server's messages into no_txt.
                    if (modal.statusCode == 200) {

                        addressLists = modal.getData();

                        if (addressLists.size() > 0) {

                            no_txt.setVisibility(View.GONE);
                            llOut.setVisibility(View.VISIBLE);

                            //indicator default address.
                            for (int i = 0; i < addressLists.size(); i++) {
                                if (modal.getData().get(i).getIsDefault()) {
                                    txt_name.setText(modal.getData().get(i).getFullName());
                                    // The name is written but the view is hidden, so only the
                                    // address line shows in the header.
                                    txt_name.setVisibility(View.GONE);

                                    txt_address.setText(Utils.getAddress(modal.getData().get(i)));
                                    addId = modal.getData().get(i).getId();
                                    model = modal.getData().get(i);
                                }
                            }

                            // A new adapter is built on every load instead of updating the old
                            // one; listner routes row taps to onItemClick.
                            addressAdapter = new AddressAdapter(AddressDetailActivity.this, addressLists, listner);
                            mRecyclerView.setAdapter(addressAdapter);
                        } else {
                            no_txt.setVisibility(View.VISIBLE);
                            llOut.setVisibility(View.GONE);
                        }
                    } else {
                        no_txt.setText(modal.messages);
                        no_txt.setVisibility(View.VISIBLE);
                        llOut.setVisibility(View.GONE);
                    }
                } else {
                    // An unsuccessful HTTP response shows no_txt with whatever text it already
                    // holds.
                    no_txt.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.GONE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddressModal> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A canceled call is silent; any other failure shows the empty state and reports
                // the error through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    no_txt.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.GONE);
                    new ApiError(AddressDetailActivity.this, t);
                }
            }
        });
    }

    /**
     * Opens a popup anchored on v. key 0 inflates menu_default and any other key inflates
     * menu_other. The click listener captures model and pos, so every action applies to the
     * address the popup was opened for, not to the activity's model field.
     */
    public void showPopup(View v, AddressData model, int pos, int key) {
        PopupMenu popup = new PopupMenu(AddressDetailActivity.this, v);
        MenuInflater inflater = popup.getMenuInflater();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menuedit:
                        if (checkAndRequestLocationPermission(AddressDetailActivity.this)) {
                            // Set the fields to specify which types of place data to
                            // return after the user has made a selection.
                            editId = model.getId();
                            Places.initialize(AddressDetailActivity.this, "YOUR_PLACES_API_KEY");
                            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                            // Start the Autocomplete intent.
                            Intent intent = new Autocomplete.IntentBuilder(
                                    AutocompleteActivityMode.OVERLAY, fields).build(AddressDetailActivity.this);
                            // Request code 3 marks the result as an edit of editId.
                            startActivityForResult(intent, 3);
                        }

                        break;
                    case R.id.menuMakedefault:
                        // pos is passed on, but makeDefaultAddress does not use it. The list is
                        // reloaded after success instead.
                        makeDefaultAddress(model.getId(), pos);
                        break;

                    case R.id.menuDelete:
                        // The confirmation is given this activity as its listener; onItemClickDel
                        // then passes the id and pos on to deleteAddress. From the header menu pos
                        // is -1.
                        Utils.AlertDelete(listner2,
                                AddressDetailActivity.this,
                                img_dot,
                                getString(R.string.are_you_sure),
                                getString(R.string.delete_address),
                                model.getId(), pos, 1);

                        break;
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                return true;
            }
        });

        if (key == 0)
            inflater.inflate(R.menu.menu_default, popup.getMenu());
        else
            inflater.inflate(R.menu.menu_other, popup.getMenu());

        popup.show();
    }

    private AddressAdapter.OnItemClickListener listner = this;
    private Utils.OnItemClickListenerDel listner2 = this;

    /**
     * Only the id and position are used; the last two ints are ignored.
     */
    @Override
    public void onItemClickDel(String id, int loc, int i1, int i2) {
        deleteAddress(id, loc);
    }

    /**
     * Posts {"addressId": id} as JSON. On statusCode 200 it shows the server message, removes
     * index loc from the adapter's shared dataModalFilter list and redraws, with no reload; loc
     * must be a valid index there. Any other code shows the message in a dialog, and an
     * unsuccessful HTTP response shows nothing.
     */
    public void deleteAddress(String id, int loc) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("addressId", id);

        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> call = RestClient.getService().deleteAddress(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(AddressDetailActivity.this, apiResponse.messages);
                        AddressAdapter.dataModalFilter.remove(loc);
                        addressAdapter.notifyDataSetChanged();
                    } else
                        Utils.showMessageDialog(AddressDetailActivity.this, "", apiResponse.messages);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddressDetailActivity.this, t);
                }

            }
        });
    }

    /**
     * Sends the same {"addressId": id} body as delete. On success it shows the message and
     * reloads, so the header and the row flags show the new default; loc is not used.
     */
    public void makeDefaultAddress(String id, int loc) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("addressId", id);

        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> call = RestClient.getService().makeDefaultAddress(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(AddressDetailActivity.this, apiResponse.messages);
                        getAddress();
                    } else
                        Utils.showMessageDialog(AddressDetailActivity.this, "", apiResponse.messages);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddressDetailActivity.this, t);
                }

            }
        });
    }

    /**
     * Sends only the picked place: the structured fields are empty strings, addType is 1, and
     * googleAddress, lat and lng come from the last autocomplete result. It must run after
     * onActivityResult sets them; a place at 12.5, 77.25 is sent as "lat": 12.5, "lng": 77.25. On
     * success it reloads without a toast.
     */
    public void addAddress() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("fullName", "");
        param.put("house_no", "");
        param.put("street_no", "");
        param.put("street_name", "");
        param.put("place", "");
        param.put("city", "");
        param.put("state", "");
        param.put("postal_code", "");
        param.put("country", "");
        param.put("addType", 1);
        param.put("googleAddress", googleAddress);
        param.put("lat", lat);
        param.put("lng", lng);


        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> call = RestClient.getService().addAddress(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        getAddress();
                    } else
                        Utils.showMessageDialog(AddressDetailActivity.this, "", apiResponse.messages);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddressDetailActivity.this, t);
                }

            }
        });
    }

    /**
     * Builds the same body as addAddress plus addId, taken from editId, which was set when Edit
     * was chosen.
     */
    public void editAddress() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("fullName", "");
        param.put("house_no", "");
        param.put("street_no", "");
        param.put("street_name", "");
        param.put("place", "");
        param.put("city", "");
        param.put("state", "");
        param.put("postal_code", "");
        param.put("country", "");
        param.put("addType", 1);
        param.put("googleAddress", googleAddress);
        param.put("lat", lat);
        param.put("lng", lng);
        param.put("addId", editId);


        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> call = RestClient.getService().editAddress(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The dialog was just dismissed above, so a fresh one is made for the
                        // reload's callbacks to dismiss.
                        mProgressDialog = Utils.callTransparentDialog(AddressDetailActivity.this);
                        getAddress();
                    } else
                        Utils.showMessageDialog(AddressDetailActivity.this, "", apiResponse.messages);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddressDetailActivity.this, t);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of autocomplete, sends nothing and
        // leaves the place fields unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {
                // Autocomplete are create address
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The fields are set before the call because addAddress reads them rather than
                // taking arguments; editAddress below works the same way.
                LatLng latLng = place.getLatLng();
                googleAddress = place.getAddress();
                lat = latLng.latitude;
                lng = latLng.longitude;
                addAddress();
            }
            if (requestCode == 3) {
                // Autocomplete are Edit address
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                googleAddress = place.getAddress();
                lat = latLng.latitude;
                lng = latLng.longitude;

                editAddress();
            }
        }
        // The superclass is called after the result has been handled, for every request and result
        // code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
