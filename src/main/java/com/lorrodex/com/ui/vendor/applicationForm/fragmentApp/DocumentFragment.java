/*
 * clickListener fills the header from the stored user, shows or hides the vehicle rows from the
 * stored form and starts loading the addresses. A tapped address row lands in onItemClick and sets
 * addressId. The add text opens Places autocomplete under request code 2, and its result runs
 * addAddress, which reloads the list through getAddress. An Upload text records its id in
 * uploadType and opens the image picker, and the picked file reaches uploadImageInServer, whose
 * success writes the returned URL into the stored form through setDocument. Each read and write
 * goes through the form held by AppSettings, fetched again each time, and one mProgressDialog
 * field is shared by the network calls and dismissed in their callbacks.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lorrodex.com.imageUpload.BackgroundUploader;
import com.lorrodex.com.imageUpload.CallbackImg;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.address.AddressModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.ImageCallback;
import com.lorrodex.com.utils.ImageTaken;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of the application form: the service address (picked from the user's addresses or
 * added through Places) and the document pictures, each uploaded as it is picked and its URL kept
 * in the stored form; Submit sends the whole stored form.
 */
public class DocumentFragment extends SupportFragment implements SelectAddressAdapter.OnItemClickListener {

    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_addaddress)
    TextView txt_addaddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_done)
    RelativeLayout rl_done;

    @BindView(R.id.proofidview)
    TextView proofidview;
    @BindView(R.id.proofidUpload)
    TextView proofidUpload;
    @BindView(R.id.proofbackidview)
    TextView proofbackidview;
    @BindView(R.id.proofbackidUpload)
    TextView proofbackidUpload;
    @BindView(R.id.licenceview)
    TextView licenceview;
    @BindView(R.id.licenceUpload)
    TextView licenceUpload;
    @BindView(R.id.visaview)
    TextView visaview;
    @BindView(R.id.visaUpload)
    TextView visaUpload;
    @BindView(R.id.diplomaview)
    TextView diplomaview;
    @BindView(R.id.diplomaUpload)
    TextView diplomaUpload;
    @BindView(R.id.vehicleview)
    TextView vehicleview;
    @BindView(R.id.vehicleUpload)
    TextView vehicleUpload;
    @BindView(R.id.vehicleregview)
    TextView vehicleregview;
    @BindView(R.id.vehicleregUpload)
    TextView vehicleregUpload;
    @BindView(R.id.ctpview)
    TextView ctpview;
    @BindView(R.id.ctpUpload)
    TextView ctpUpload;
    @BindView(R.id.abnview)
    TextView abnview;
    @BindView(R.id.abnUpload)
    TextView abnUpload;
    @BindView(R.id.proofaddressview)
    TextView proofaddressview;
    @BindView(R.id.proofaddressUpload)
    TextView proofaddressUpload;

    @BindView(R.id.rl_driverlic)
    RelativeLayout rl_driverlic;
    @BindView(R.id.rl_diploma)
    RelativeLayout rl_diploma;
    @BindView(R.id.rl_vechile)
    RelativeLayout rl_vechile;
    @BindView(R.id.rl_vechilereg)
    RelativeLayout rl_vechilereg;
    @BindView(R.id.rl_ctp)
    RelativeLayout rl_ctp;

    AppSettings appSettings;
    UserData userData;
    private MetaData.ApplicationForm applicationForm;
    private Dialog mProgressDialog;
    /**
     * The adapter gets this fragment as its row-click listener, so selecting an address calls
     * onItemClick below.
     */
    private SelectAddressAdapter.OnItemClickListener listner = this;
    private List<AddressData> addressLists;
    /**
     * Empty means no address has been chosen yet: checkValidField refuses to submit while it is
     * empty, and getAddress uses it to mark the chosen row after a reload.
     */
    String addressId = "";
    /**
     * The id of the Upload text last tapped: the picture that comes back belongs to that document.
     * It is kept in the saved state, since the picture may come back to a recreated fragment.
     */
    int uploadType;
    PopupWindow popupWindow;

    //for picking Address
    double lat = 0.0, lng = 0.0;
    /**
     * googleAddress, lat and lng are filled from the Places result in onActivityResult and sent by
     * addAddress; lat and lng stay 0.0 until a place is picked.
     */
    String googleAddress = "";

    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only uploadType is restored; addressId and the picked place start from their defaults
        // again in a new instance.
        if (savedInstanceState != null) {
            uploadType = savedInstanceState.getInt("uploadType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("uploadType", uploadType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();

        View view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);
        clickListener();

        return view;
    }

    @Override
    public void clickListener() {
        appSettings = new AppSettings(getActivity());
        userData = appSettings.getPersonDetail();
        username_txt.setText(userData.getName());
        txt_hubid.setText(userData.getHubId());

        // Code "1" shows the ic_usa flag, "55" shows ic_brazil, and any other code shows ic_aus.
        if (userData.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        // Picasso is asked only when a picture URL is present; it shows the launcher icon while
        // loading and on failure, and fit() sizes the image to profile_img.
        if (!(userData.getPicture() == null || userData.getPicture().equalsIgnoreCase(""))) {
            Picasso.with(getActivity())
                    .load(userData.getPicture())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .noFade().fit()
                    .transform(Utils.Transfor())
                    .into(profile_img);
        }

        // This page is built once the work step has saved, so the vehicle choice is known: the
        // vehicle documents are asked for only with a vehicle.
        applicationForm = appSettings.getvendorData();
        int vehicle = hasVehicle(applicationForm) ? View.VISIBLE : View.GONE;
        rl_driverlic.setVisibility(vehicle);
        rl_vechile.setVisibility(vehicle);
        rl_vechilereg.setVisibility(vehicle);
        rl_ctp.setVisibility(vehicle);

        // One span makes the grid a single column, and with nested scrolling off the list moves
        // with the surrounding page instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // No dialog is shown for this first load; mProgressDialog is still null here, which is why
        // getAddress's callbacks check for null.
        getAddress();
    }

    private static boolean hasVehicle(MetaData.ApplicationForm form) {
        return form.vehicleType != null && !form.vehicleType.isEmpty();
    }

    @Override
    public void onItemClick(AddressData modal, int position, int type) {
        // Only the id is kept; position and type are not used, and a later tap replaces it.
        addressId = modal.getId();
    }

    @OnClick({R.id.txt_addaddress, R.id.rl_done,
            R.id.proofidview, R.id.proofidUpload, R.id.proofbackidview, R.id.proofbackidUpload,
            R.id.licenceview, R.id.licenceUpload, R.id.visaview, R.id.visaUpload,
            R.id.diplomaview, R.id.diplomaUpload, R.id.vehicleview, R.id.vehicleUpload,
            R.id.vehicleregview, R.id.vehicleregUpload, R.id.ctpview, R.id.ctpUpload,
            R.id.abnview, R.id.abnUpload, R.id.proofaddressview, R.id.proofaddressUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_addaddress:
                // When this returns false nothing opens, and the user must tap again once
                // permission is given.
                if (checkAndRequestLocationPermission(getActivity())) {
                    Places.initialize(getActivity(), "YOUR_PLACES_API_KEY");
                    // ADDRESS and LAT_LNG are the fields that onActivityResult reads from the
                    // picked place.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields).build(getActivity());
                    // Started from the activity, which passes every result on to its fragments.
                    getActivity().startActivityForResult(intent, 2);
                }
                break;
            case R.id.rl_done:
                if (checkValidField()) {
                    // The dialog is dismissed in both callbacks of submitApplication, on success
                    // or on failure.
                    mProgressDialog = Utils.callTransparentDialog(getActivity());
                    submitApplication();
                }
                break;
            case R.id.proofidUpload:
            case R.id.proofbackidUpload:
            case R.id.licenceUpload:
            case R.id.visaUpload:
            case R.id.diplomaUpload:
            case R.id.vehicleUpload:
            case R.id.vehicleregUpload:
            case R.id.ctpUpload:
            case R.id.abnUpload:
            case R.id.proofaddressUpload:
                uploadType = view.getId();
                if (checkReadWriteStoragePermission(getActivity())) {
                    // With storage permission refused the picker does not open, but uploadType
                    // keeps this id until another Upload text is tapped.
                    ImageTaken.selectImage(getActivity(), false, 2);
                }
                break;
            default:
                // One of the View texts: shows that document's picture once it is uploaded.
                String path = document(appSettings.getvendorData(), view.getId());
                // An empty URL means the document has not been uploaded yet, so the tap shows
                // nothing.
                if (!path.isEmpty()) {
                    AlertImage(view, path);
                }
                break;
        }
    }

    /**
     * The stored URL of the document whose View text has this id.
     */
    private static String document(MetaData.ApplicationForm form, int id) {
        // Any id not listed, proofaddressview included, falls to the default and yields
        // proofAddress; onClick reaches here only with View-text ids.
        switch (id) {
            case R.id.proofidview:
                return form.proofIdwithPhoto;
            case R.id.proofbackidview:
                return form.proofbackIdwithPhoto;
            case R.id.licenceview:
                return form.drivingLicence;
            case R.id.visaview:
                return form.visaStatus;
            case R.id.diplomaview:
                return form.diplomaCertificate;
            case R.id.vehicleview:
                return form.vehiclePhoto;
            case R.id.vehicleregview:
                return form.vehicleRegistration;
            case R.id.ctpview:
                return form.ctpInsurance;
            case R.id.abnview:
                return form.abnCpfSsnPhoto;
            default:
                return form.proofAddress;
        }
    }

    /**
     * Stores url as the document whose Upload text has this id.
     */
    private static void setDocument(MetaData.ApplicationForm form, int id, String url) {
        // An id that is not listed leaves the form unchanged, so a result that arrives with
        // uploadType still at its default 0 stores nothing.
        switch (id) {
            case R.id.proofidUpload:
                form.proofIdwithPhoto = url;
                break;
            case R.id.proofbackidUpload:
                form.proofbackIdwithPhoto = url;
                break;
            case R.id.licenceUpload:
                form.drivingLicence = url;
                break;
            case R.id.visaUpload:
                form.visaStatus = url;
                break;
            case R.id.diplomaUpload:
                form.diplomaCertificate = url;
                break;
            case R.id.vehicleUpload:
                form.vehiclePhoto = url;
                break;
            case R.id.vehicleregUpload:
                form.vehicleRegistration = url;
                break;
            case R.id.ctpUpload:
                form.ctpInsurance = url;
                break;
            case R.id.abnUpload:
                form.abnCpfSsnPhoto = url;
                break;
            case R.id.proofaddressUpload:
                form.proofAddress = url;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the Places picker opened for txt_addaddress; a cancelled pick, or any
        // other result code, does nothing.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latlng = place.getLatLng();
                googleAddress = place.getAddress();
                lat = latlng.latitude;
                lng = latlng.longitude;
                // This dialog stays up through addAddress and, after a successful add, through the
                // getAddress reload, whose callback dismisses it.
                mProgressDialog = Utils.callTransparentDialog(getActivity());
                addAddress();
            }
        } else {
            // Every other request code is handed to ImageTaken, which calls back with the picked
            // picture file.
            ImageTaken.handleOnActivityResult(getActivity(), requestCode, resultCode, data, new ImageCallback() {
                @Override
                public void onSuccess(File pictureFile, Bitmap bitmap, int requestCode) {
                    // The document is chosen by uploadType, the id saved when the Upload text was
                    // tapped, not by the request code.
                    uploadImageInServer(pictureFile, uploadType);
                }

                @Override
                public void onCrop(File pictureFile, Bitmap bitmap, boolean isCrop, String errorMsg) {
                    // A crop that did not succeed reports its message; a successful crop shows
                    // nothing here.
                    if (!isCrop) {
                        Utils.showToast(getActivity(), errorMsg);
                    }
                }
            });
        }
    }

    private void uploadImageInServer(File pictureFile, final int uploadId) {
        // The activity is captured once, so the callbacks, which post their work through
        // runOnUiThread, use it without calling getActivity again.
        final Activity activity = getActivity();
        mProgressDialog = Utils.callTransparentDialog(activity);
        // The picture goes to the file-upload endpoint under the base URL, sent with the user's
        // auth and the file's own name.
        new BackgroundUploader(RestClient.getBaseUrl() + "api/users/file-upload", pictureFile, pictureFile.getName(),
                activity, true, getUserAuth(), 1, new CallbackImg() {
            @Override
            public void onSuccess(final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString turns a numeric code into text, so a code of 200 passes
                            // whether sent as a number or a string; any other code shows the
                            // server's message and stores nothing.
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                // The other steps are done by now; the stored form is read again
                                // so only this document changes.
                                MetaData.ApplicationForm form = appSettings.getvendorData();
                                // uploadId is the value passed in when the upload started, so a
                                // later tap on another Upload text does not redirect this result;
                                // the URL is read from data.url in the reply.
                                setDocument(form, uploadId, jsonObject.optJSONObject("data").optString("url"));
                                appSettings.saveVendorData(form);
                                Utils.showToast(activity, getString(R.string.document_uploaded));
                            } else {
                                Utils.showToast(activity, jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // The uploader's error text is shown only after the dialog has been
                        // closed.
                        Utils.showToast(activity, errorMsg);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, String data) {

            }
        }).execute();
    }

    /**
     * An address must be chosen, and the front and back of the ID and the proof of address
     * uploaded; with a vehicle, the driving licence too.
     */
    private boolean checkValidField() {
        // The stored form is read fresh, so documents saved by uploads since this page was built
        // are counted.
        applicationForm = appSettings.getvendorData();
        // Only the first failing check shows a toast: an unchosen address is reported before any
        // missing document.
        if (addressId.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.select_address));
        } else if (applicationForm.proofIdwithPhoto.isEmpty() || applicationForm.proofbackIdwithPhoto.isEmpty()
                || applicationForm.proofAddress.isEmpty()
                || (hasVehicle(applicationForm) && applicationForm.drivingLicence.isEmpty())) {
            Utils.showToast(getActivity(), getString(R.string.empty_documents));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends the stored form, read again here because each step saved its own part.
     */
    private void submitApplication() {
        // addressId is saved into the stored form before sending, so the stored form matches what
        // is submitted.
        applicationForm = appSettings.getvendorData();
        applicationForm.addressId = addressId;
        appSettings.saveVendorData(applicationForm);
        JSONObject params = new JSONObject();
        try {
            // occupations is sent as a JSON array built from the stored occupation value; each
            // other key copies the form field of the same meaning.
            params.put("occupations", new JSONArray(applicationForm.occupation));
            params.put("city", applicationForm.city);
            params.put("state", applicationForm.state);
            params.put("postalCode", applicationForm.postalCode);
            params.put("workExperince", applicationForm.workExperince);
            params.put("abnCpfSsn", applicationForm.abnCpfSsn);
            params.put("vehicleType", applicationForm.vehicleType);
            params.put("bankName", applicationForm.bankName);
            params.put("accountName", applicationForm.accountName);
            params.put("accountNumber", applicationForm.accountNumber);
            params.put("bsb", applicationForm.bsb);
            params.put("addressId", applicationForm.addressId);
            params.put("proofIdwithPhoto", applicationForm.proofIdwithPhoto);
            params.put("proofbackIdwithPhoto", applicationForm.proofbackIdwithPhoto);
            params.put("drivingLicence", applicationForm.drivingLicence);
            params.put("visaStatus", applicationForm.visaStatus);
            params.put("diplomaCertificate", applicationForm.diplomaCertificate);
            params.put("vehiclePhoto", applicationForm.vehiclePhoto);
            params.put("vehicleRegistration", applicationForm.vehicleRegistration);
            params.put("ctpInsurance", applicationForm.ctpInsurance);
            params.put("abnCpfSsnPhoto", applicationForm.abnCpfSsnPhoto);
            params.put("proofAddress", applicationForm.proofAddress);
        } catch (JSONException e) {
            // If a put throws, the stack trace is logged and the request is still sent with the
            // keys put so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RestClient.getService().submitVendorApp(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-2xx HTTP reply shows "Server Unreachable"; a 2xx reply with statusCode 200
                // opens ThankuStatusActivity and finishes the host activity, and any other
                // statusCode shows the server's messages.
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        startActivity(new Intent(getActivity(), ThankuStatusActivity.class));
                        getActivity().finish();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", apiResponse.messages);
                    }
                } else {
                    Utils.showMessageDialog(getActivity(), "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is not reported; any other failure is logged and handed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * The user's addresses, with the chosen one (if still there) shown selected.
     */
    private void getAddress() {
        RestClient.getService().getAddress(getUserAuth()).enqueue(new Callback<AddressModal>() {
            @Override
            public void onResponse(Call<AddressModal> call, Response<AddressModal> response) {
                // After addAddress this dismisses the dialog shown in onActivityResult; on the
                // first load there is none.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    AddressModal data = response.body();
                    // A non-2xx reply or a statusCode other than 200 leaves the list as it was,
                    // with no message.
                    if (data.statusCode == 200) {
                        // The loop keeps the last row whose id matches addressId, ignoring case;
                        // index stays -1 when none does, and the adapter gets it as the row to
                        // show selected.
                        int index = -1;
                        addressLists = data.getData();
                        for (int i = 0; i < addressLists.size(); i++) {
                            if (addressLists.get(i).getId().equalsIgnoreCase(addressId)) {
                                index = i;
                            }
                        }
                        mRecyclerView.setAdapter(new SelectAddressAdapter(getActivity(), addressLists, listner, index));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressModal> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * Adds the picked place as an address (only its Google address and position are known), as
     * ChangeAddressActivity does, then reloads the list.
     */
    private void addAddress() {
        // The picked place supplies only googleAddress, lat and lng, so the structured parts of
        // the address go as empty strings.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("fullName", "");
        obj.put("house_no", "");
        obj.put("street_no", "");
        obj.put("street_name", "");
        obj.put("place", "");
        obj.put("city", "");
        obj.put("state", "");
        obj.put("postal_code", "");
        obj.put("country", "");
        obj.put("addType", 1);
        obj.put("googleAddress", googleAddress);
        obj.put("lat", lat);
        obj.put("lng", lng);

        // The map becomes a JSON object, sent as UTF-8 JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(obj).toString());
        RestClient.getService().addAddress(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // On statusCode 200 the method returns before the dismiss below, leaving the
                // dialog for the getAddress reload to close; any other statusCode shows the
                // server's messages, and a non-2xx reply closes the dialog with no message.
                if (response.isSuccessful()) {
                    ApiResponse model = response.body();
                    if (model.statusCode == 200) {
                        getAddress();
                        return;
                    }
                    Utils.showMessageDialog(getActivity(), "", model.messages);
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * Shows a document's picture full screen, as DocumentDetailActivity does.
     */
    public void AlertImage(View view, String path) {
        // The layout is inflated with no parent, so its size comes from the popup, which fills the
        // window.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_fullimage, null);
        // Kept in a field so that the close icon's listener can dismiss it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Focusable, and not closed by an outside touch: the ic_del icon is what closes it.
        popupWindow.setOutsideTouchable(false);
        ImageView imgFullScreen = popupView.findViewById(R.id.myImage);
        ImageView ic_del = popupView.findViewById(R.id.ic_del);
        Picasso.with(getActivity()).load(path).noFade().fit().transform(Utils.Transfor()).into(imgFullScreen);
        // A new Rect is all zeros, so both offsets passed below are 0 and the popup sits at the
        // window's center.
        Rect ref = new Rect();
        ic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, ref.centerY(), ref.centerX());
    }
}
