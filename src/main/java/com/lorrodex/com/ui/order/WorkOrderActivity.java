/*
 * Lets the user book a vendor's services for a chosen date, start time and address, then hands the
 * booking to a payment screen. On start it reads the vendor and occupation ids from the intent,
 * fetches the vendor's profile, rating and service list, and then the user's saved addresses.
 * Ticking services changes totalHour, which together with the picked date and start time gives the
 * displayed end time. A picked file is uploaded and its returned URL kept as the attachment. Save
 * validates the fields, gathers the selected services into JSON and asks the server to check the
 * slot; only a 200 reply opens SelectPaymentActivity. The date must be picked before the start
 * time, because picking a date clears both times, and the vendor info must have loaded before
 * Save, since that response creates the service adapter Save reads.
 */
package com.lorrodex.com.ui.order;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.SelectAddressAdapter;
import com.lorrodex.com.adapter.service.SelectServiceAdapter;
import com.lorrodex.com.imageUpload.BackgroundUploader;
import com.lorrodex.com.imageUpload.CallbackImg;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.address.AddressModal;
import com.lorrodex.com.modal.order.checkService;
import com.lorrodex.com.modal.vendorlist.Service;
import com.lorrodex.com.modal.vendorlist.VendorInfoData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.RateReview.RateReviewDetailActivity;
import com.lorrodex.com.utils.ImageTaken;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for both the service list and the address popup list, telling the two
 * apart by the type of the first onItemClick argument.
 */
public class WorkOrderActivity extends PermissionActivity implements SelectServiceAdapter.OnItemClickListener, SelectAddressAdapter.OnItemClickListener {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.mainllout)
    LinearLayout mainllout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.txt_review)
    TextView txt_review;
    @BindView(R.id.txt_occupatio)
    TextView txt_occupatio;
    @BindView(R.id.txt_work)
    TextView txt_work;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_starttime)
    TextView txt_starttime;
    @BindView(R.id.txt_success)
    TextView txt_success;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.txt_endtime)
    TextView txt_endtime;
    @BindView(R.id.txt_totaltime)
    TextView txt_totaltime;
    @BindView(R.id.txt_addaddress)
    TextView txt_addaddress;
    @BindView(R.id.rdMyaddress)
    RadioButton rdMyaddress;
    @BindView(R.id.rdRetailAddress)
    RadioButton rdRetailAddress;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.img_attach)
    ImageView img_attach;
    @BindView(R.id.edt_comment)
    EditText edt_comment;
    @BindView(R.id.ic_hand1)
    ImageView ic_hand1;
    @BindView(R.id.ic_hand2)
    ImageView ic_hand2;
    @BindView(R.id.ic_hand3)
    ImageView ic_hand3;
    @BindView(R.id.ic_hand4)
    ImageView ic_hand4;
    @BindView(R.id.ic_hand5)
    ImageView ic_hand5;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    public String pickDates;
    /**
     * addId is the address id sent on to payment; it starts as "0" until the default address, the
     * popup choice or a radio switch sets it. shopaddId holds the vendor's address id and myAddId
     * the user's chosen one.
     */
    String userId,occupationId,addId="0",shopaddId="0",myAddId="0";
    /**
     * True when the retail (vendor) address radio is checked; passed to the payment screen with
     * addId.
     */
    boolean IsVendorAddress = false;
    /**
     * lat/lng hold the user's address, shoplat/shoplng the vendor's, and selectedlat/selectedlng
     * whichever of the two the radio group or address popup last picked; only the selected pair is
     * sent in the availability check.
     */
    double lat=0,lng=0,shoplng=0,shoplat=0,selectedlat=0,selectedlng=0;
    /**
     * Index of the address tapped in the popup list, or -1 while none has been tapped, in which
     * case Done keeps the current address.
     */
    int Position =-1;
    private Dialog mProgressDialog;
    private List<AddressData> addressLists;
    private SelectServiceAdapter selectServiceAdapter;
    private SelectAddressAdapter addressAdapter;
    /**
     * The activity itself, kept in fields so anonymous callbacks can hand it to the adapters they
     * create.
     */
    private SelectServiceAdapter.OnItemClickListener serviceListener = this;
    private SelectAddressAdapter.OnItemClickListener addressListener = this;
    VendorInfoData vendorInfoData;
    PopupWindow popupWindow;
    /**
     * Sum of serviceTime/60 over the currently selected services, using integer division, so a 90
     * becomes 1 and a 45 adds 0. It is the hour offset from the start time to the end time.
     */
    int totalHour =0;
    /**
     * URL returned by the upload endpoint; stays empty when nothing was uploaded and is passed to
     * payment either way.
     */
    String attachment = "";

    /**
     * Binding comes before ClickTabListener because that method touches bound views such as
     * mRecyclerView and radioGroup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {

        // A one-column grid lays the services out as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Switching the radio copies either the user's or the vendor's coordinates and address id
        // into the selected fields, so the availability check and payment use whichever address is
        // checked at Save time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdMyaddress) {
                    selectedlat=lat;
                    selectedlng=lng;
                    addId=myAddId;
                    IsVendorAddress = false;
                }
                else if (checkedId == R.id.rdRetailAddress) {
                    selectedlng=shoplng;
                    selectedlat=shoplat;
                    addId=shopaddId;
                    IsVendorAddress = true;
                }
            }

        });
        textView_hometitle.setText(getString(R.string.work_order));
        // Without extras nothing is fetched and mainllout stays as the layout defines it. The
        // progress dialog is only created here, so the vendor-info callback that dismisses it
        // relies on this order.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = (String) bundle.get("userId");
            occupationId = (String) bundle.get("serviceId");
            mProgressDialog = Utils.callTransparentDialog(WorkOrderActivity.this);
            getVendorinfo(userId,occupationId);
        }
    }
    /**
     * ButterKnife wires these ids to this method. For txt_review and ll_rating the vendor-info
     * response later sets listeners of its own, which replace this binding with code that does the
     * same thing.
     */
    @OnClick({R.id.back_img, R.id.img_attach, R.id.img_chat, R.id.txt_review, R.id.txt_starttime, R.id.txt_myaddress, R.id.txt_addaddress, R.id.txt_date, R.id.rl_save, R.id.ll_rating, R.id.txt_endtime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Both the attach icon and the chat icon open a picker for any MIME type once storage
            // permission is granted; they differ only in request code, 110 or 111.
            case R.id.img_attach: {
                if (checkReadWriteStoragePermission(this)) {
                    Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pdfIntent.setType("*/*");
                    startActivityForResult(pdfIntent,110);
                }
            }
                break;

            case R.id.img_chat:
                if (checkReadWriteStoragePermission(this)) {
                    Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pdfIntent.setType("*/*");
                    startActivityForResult(pdfIntent,111);
                }
                break;
            case R.id.txt_date:
                getpickDate(txt_date, WorkOrderActivity.this);
                break;
            case R.id.txt_review:{

                Intent i = new Intent(WorkOrderActivity.this, RateReviewDetailActivity.class);
                i.putExtra("ocuupationId",occupationId);
                i.putExtra("userId", userId);
                startActivity(i);
            }
            break;
            case R.id.txt_starttime:
                getPickTime(txt_starttime, WorkOrderActivity.this);
                break;
            case R.id.txt_myaddress:{

                // The popup is offered only when more than one address exists; with one or none
                // the tap does nothing.
                if(addressLists != null && addressLists.size() >1){
                    AlertSelectAddress(txt_addaddress,"");
                }
            }
            break;
            case R.id.txt_addaddress:{
                // Only asks for location permission here; what follows a grant is handled by
                // PermissionActivity.
                checkAndRequestLocationPermission(this);
            }
            break;
            case R.id.ll_rating:{
                Intent i = new Intent(WorkOrderActivity.this, RateReviewDetailActivity.class);
                i.putExtra("ocuupationId",occupationId);
                i.putExtra("userId", userId);
                startActivity(i);
            }
            break;
            case R.id.rl_save:{

                if(checkValidField()){
                    // Epoch millis do not depend on the calendar's zone, so this GMT "now"
                    // compares directly with the local-time calendars built below.
                    final long now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

                    // GregorianCalendar is lenient, so an hour past 23 rolls into the next day: a
                    // start of 23:00 with totalHour 2 gives an end at 01:00 on the following date.
                    final long UTCEndDate= new GregorianCalendar(mpickYear1, mpickMonth1, mpickDay1, mpickHour1+totalHour, mpickMinute1).getTimeInMillis();
                    final long UTCStartDate= new GregorianCalendar(mpickYear1, mpickMonth1, mpickDay1, mpickHour1, mpickMinute1 ).getTimeInMillis();
                    // Rejects a start that is already in the past, for example a time earlier
                    // today, since the date picker only stops past dates.
                    if(now>UTCStartDate){
                        Utils.showToast(this,"Please selects valid time");
                        return;
                    }
                    // Start can only be after end when totalHour is negative, which happens if
                    // deselections subtract more hours than were added.
                    if(UTCStartDate>UTCEndDate){
                        Utils.showToast(this,"Please select valid time");
                        return;
                    }

                    // serviceArray is a field rather than a local because serviceCheckService's
                    // callback sends it to the payment screen after the network call returns.
                    serviceArray = new JSONArray();
                    List<Service> serviceList = selectServiceAdapter.getList();

                    for(int i=0;i<serviceList.size();i++) {

                        if(serviceList.get(i).isSelected()){
                            try {
                                JSONObject serviceObject = new JSONObject();
                                serviceObject.put("_id",serviceList.get(i).getId().toString() );
                                serviceObject.put("serviceId",serviceList.get(i).getserviceId().getId().toString() );
                                serviceObject.put("serviceName",serviceList.get(i).getserviceId().getServiceName().toString() );
                                serviceObject.put("price", serviceList.get(i).getPrice());
                                serviceObject.put("priceType", serviceList.get(i).getPriceType());
                                serviceObject.put("serviceTime", serviceList.get(i).getServiceTime());
                                serviceArray.put(serviceObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Validation for the chosen times passes even with no service ticked, so an
                    // empty array is caught here and the user is told to pick a service.
                    if(serviceArray.length()<=0){
                        Utils.showMessageDialog(this,"",getString(R.string.select_service));
                        return;
                    }
                    // A new progress dialog is shown for the availability call; its callback
                    // dismisses whichever dialog the field now holds.
                    mProgressDialog = Utils.callTransparentDialog(WorkOrderActivity.this);
                    serviceCheckService(UTCStartDate,UTCEndDate);
                }

            }
            break;

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every non-null result is uploaded the same way, whether it came from request 110 or 111;
        // resultCode is not checked.
        if (data != null) {
            Uri uri = data.getData();
            String path = ImageTaken.getPath(this,uri);
            ImageTaken.getRealPathFromURI(this,uri);
            // The uploaded file is built from the path ImageTaken.getPath resolves; the
            // getRealPathFromURI call's return value is not used.
            uploadImageInServer(new File(path),true,RestClient.getBaseUrl() + "api/users/file-upload");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //-----------------------image upload ---------------------
    private void uploadImageInServer(File file, boolean downloadImage,String url) {
        // The upload runs in the background; its callbacks come off the main thread, which is why
        // both success and error post their UI work through runOnUiThread.
        String fileName = file.getName();
        new BackgroundUploader(url,file, fileName,this, true,getUserAuth(),1,new CallbackImg() {
            @Override
            public void onSuccess(String str) {

                try {
                    // The reply is parsed on the UI thread; only a "code" of "200" stores data.url
                    // as the attachment and shows the success text. Any parse error is swallowed,
                    // leaving attachment unchanged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {


                                JSONObject jObject = new JSONObject(str);
                                if (jObject.getString("code").equalsIgnoreCase("200")) {

                                    JSONObject response = jObject.optJSONObject("data");
                                    attachment = response.optString("url");
                                    txt_success.setText("Uploaded successfully");


                                }
                            } catch (Exception ex) {
                            }


                        }
                    });

                } catch (Exception ex) {
                }

            }

            @Override
            public void onSuccess(int currentProess, String status) {

            }

            // Error text from the uploader is shown as a short toast; attachment keeps its
            // previous value.
            @Override
            public void onError(final String args) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), args,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).execute();
    }
    /**
     * Action 1 means a service was deselected and its hours are subtracted; any other action adds
     * them. Example: totalHour 3 and a deselected service with serviceTime 120 gives 3 - 2 = 1.
     */
    @Override
    public void onItemClick(Service mdata, int position, int action) {

        // With no start time yet only the running total changes; the end time is computed later
        // when getPickTime calls UpdateTime with this total.
        if(txt_starttime.getText().toString().isEmpty()){
            if(action==1){
                totalHour = totalHour -(mdata.getServiceTime()/60);
            }else{
                totalHour =totalHour + mdata.getServiceTime()/60;
            }
            return;
        }
       if(action==1){
           totalHour =totalHour -(mdata.getServiceTime()/60);
           UpdateTime(totalHour);
       }else{
           totalHour =totalHour + mdata.getServiceTime()/60;
           UpdateTime(totalHour);
       }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts a new address with the caller-built body; on HTTP success with a 200 status nothing on
     * screen changes, and any other status shows the server's messages.
     */
    public void addAddress(RequestBody reqBody) {


        Call<ApiResponse> apiCall = RestClient
                .getService()
                .addAddress(getUserAuth(), reqBody);
        apiCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                // This dismisses mProgressDialog, which onCreate or Save must have created, or the
                // call throws.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {

                    }else {
                        Utils.showMessageDialog(WorkOrderActivity.this,"",apiResponse.messages);
                    }


                }
                else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(WorkOrderActivity.this, t);
                }
            }
        });
    }

    /**
     * Sends vendorId and occupationId, fills the vendor card, builds the service list and then
     * chains into getAddress, so addresses load only after a successful vendor response.
     */
    private void getVendorinfo(String userId,String occu) {

        HashMap<String,Object> usermap = new HashMap<>();
        usermap.put("vendorId",userId);
        usermap.put("occupationId",occu);

        Call<VendorInfoData> apiCall = RestClient
                .getService()
                .getVendorInfobyId( getUserAuth(),usermap);
        apiCall.enqueue(new Callback<VendorInfoData>() {
            @Override
            public void onResponse(Call<VendorInfoData> call,
                                   Response<VendorInfoData> response) {
                // Everything below reads getData().get(0), so a 200 reply is expected to carry at
                // least one vendor entry.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(WorkOrderActivity.this);
                    vendorInfoData = response.body();
                    if (vendorInfoData.statusCode == 200) {
                        mainllout.setVisibility(View.VISIBLE);
                        txt_name.setText(vendorInfoData.getData().get(0).getUserId().getName());
                        // Index of the occupation whose id matches the requested one; the loop
                        // runs to the end, so the last match wins, and 0 is used if none matches.
                        int occupation = 0;
                        for(int i=0;i<vendorInfoData.getData().get(0).getOccupations().size();i++){
                            if(vendorInfoData.getData().get(0).getOccupations().get(i).getOccupationId().getId().equalsIgnoreCase(occupationId)){
                                txt_occupatio.setText(vendorInfoData.getData().get(0).getOccupations().get(i).getOccupationId().getoccupationName());
                                occupation = i;
                            }
                        }
                        txt_work.setText(Utils.getYears(Integer.valueOf(vendorInfoData.getData().get(0).getWorkExperince())));
                        String imageURL = vendorInfoData.getData().get(0).getUserId().getImageURL();
                        // Loading null makes Picasso show the error drawable, so a missing or
                        // empty URL falls back to the profile placeholder.
                        Picasso.with(WorkOrderActivity.this).load(imageURL == null || imageURL.isEmpty() ? null : imageURL).error(R.drawable.ic_profile)
                                .into(profile_img);
                        txt_address.setText(Utils.getAddress1(vendorInfoData.getData().get(0).getAddressId()));
                        txt_review.setText((vendorInfoData.getReview()) + " "+"Reviews");
                        // Only the services of the matched occupation are listed, and this adapter
                        // is what Save later reads selections from.
                        selectServiceAdapter = new SelectServiceAdapter(WorkOrderActivity.this, vendorInfoData.getData().get(0).getOccupations().get(occupation).getServices(), serviceListener, -1);
                        mRecyclerView.setAdapter(selectServiceAdapter);
                        // Coordinates are read as index 1 for latitude and index 0 for longitude,
                        // the same order used for user addresses below.
                        shoplat = vendorInfoData.getData().get(0).getAddressId().getGeoLocation().get(1);
                        shoplng = vendorInfoData.getData().get(0).getAddressId().getGeoLocation().get(0);
                        shopaddId = vendorInfoData.getData().get(0).getAddressId().getId();
                        // A zero rating hides the hands row; INVISIBLE keeps its space in the
                        // layout.
                        if(Float.valueOf(vendorInfoData.getRatings())==0) {
                            ll_rating.setVisibility(View.INVISIBLE);
                        }
                        else{
                            // The rating is scaled by ten and truncated to split whole and tenth
                            // parts. Example: 2.5 gives 25, so fullHands is 2 and tenthDigit 5:
                            // hands 1 and 2 get the ic_hand5 image and hand 3 gets ic_hand1.
                            float scaledRating = Float.valueOf(vendorInfoData.getRatings())*10;
                            int ratingTenths = (int)scaledRating;
                            int fullHands = ratingTenths/10;
                            int tenthDigit = ratingTenths%10;

                            // For one to four full hands the next hand gets ic_hand1; all four
                            // tenth-digit branches set that same drawable. A rating of 5 fills
                            // every hand and a value below 1 or above 5 changes no image.
                            if(fullHands==1){
                                ic_hand1.setImageResource(R.drawable.ic_hand5);
                                if(tenthDigit==0||tenthDigit==1||tenthDigit==2){

                                    ic_hand2.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==3||tenthDigit==4){

                                    ic_hand2.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==5||tenthDigit==6||tenthDigit==7) {

                                    ic_hand2.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==8||tenthDigit==9){
                                    ic_hand2.setImageResource(R.drawable.ic_hand1);
                                }

                            }

                            else if(fullHands==2){
                                ic_hand1.setImageResource(R.drawable.ic_hand5);
                                ic_hand2.setImageResource(R.drawable.ic_hand5);
                                if(tenthDigit==0||tenthDigit==1||tenthDigit==2){

                                    ic_hand3.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==3||tenthDigit==4){

                                    ic_hand3.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==5||tenthDigit==6||tenthDigit==7) {

                                    ic_hand3.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==8||tenthDigit==9){
                                    ic_hand3.setImageResource(R.drawable.ic_hand1);
                                }

                            }
                            else if(fullHands==3){
                                ic_hand1.setImageResource(R.drawable.ic_hand5);
                                ic_hand2.setImageResource(R.drawable.ic_hand5);
                                ic_hand3.setImageResource(R.drawable.ic_hand5);
                                if(tenthDigit==0||tenthDigit==1||tenthDigit==2){

                                    ic_hand4.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==3||tenthDigit==4){

                                    ic_hand4.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==5||tenthDigit==6||tenthDigit==7) {

                                    ic_hand4.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==8||tenthDigit==9){
                                    ic_hand4.setImageResource(R.drawable.ic_hand1);
                                }

                            }else if(fullHands==4){
                                ic_hand1.setImageResource(R.drawable.ic_hand5);
                                ic_hand2.setImageResource(R.drawable.ic_hand5);
                                ic_hand3.setImageResource(R.drawable.ic_hand5);
                                ic_hand4.setImageResource(R.drawable.ic_hand5);
                                if(tenthDigit==0||tenthDigit==1||tenthDigit==2){

                                    ic_hand5.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==3||tenthDigit==4){

                                    ic_hand5.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==5||tenthDigit==6||tenthDigit==7) {

                                    ic_hand5.setImageResource(R.drawable.ic_hand1);
                                }
                                else if(tenthDigit==8||tenthDigit==9){
                                    ic_hand5.setImageResource(R.drawable.ic_hand1);
                                }

                            }else if(fullHands==5){
                                ic_hand1.setImageResource(R.drawable.ic_hand5);
                                ic_hand2.setImageResource(R.drawable.ic_hand5);
                                ic_hand3.setImageResource(R.drawable.ic_hand5);
                                ic_hand4.setImageResource(R.drawable.ic_hand5);
                                ic_hand5.setImageResource(R.drawable.ic_hand5);
                            }
                            // The row is shown for any non-zero rating, including values that
                            // matched no branch above.
                            ll_rating.setVisibility(View.VISIBLE);                        }
                        if(vendorInfoData.getReview()!=0){
                            txt_review.setText(vendorInfoData.getReview() + " "+"Reviews");
                        }

                        // These listeners replace the ButterKnife bindings for the same views and
                        // open the same review screen with the same extras.
                        txt_review.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(WorkOrderActivity.this, RateReviewDetailActivity.class);
                                i.putExtra("ocuupationId",occupationId);
                                i.putExtra("userId", userId);
                                startActivity(i);
                            }
                        });
                        ll_rating.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(WorkOrderActivity.this, RateReviewDetailActivity.class);
                                i.putExtra("ocuupationId",occupationId);
                                i.putExtra("userId", userId);
                                startActivity(i);
                            }
                        });
                        // The review label is written three times in this method and this last
                        // write wins, so it always ends as the count followed by "reviews".
                        txt_review.setText(vendorInfoData.getReview() + " "+"reviews");
                        // Addresses are fetched only after vendor info succeeds; the dialog was
                        // already dismissed above, so the isShowing checks in getAddress find it
                        // hidden.
                        getAddress();
                    }


                }
                else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<VendorInfoData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(WorkOrderActivity.this, t);
                }
            }
        });
    }


    /**
     * Loads the user's saved addresses into addressLists, which both the popup and its Done
     * handler index into.
     */
    private void getAddress() {

        Call<AddressModal> apiCall = RestClient
                .getService()
                .getAddress( getUserAuth());
        apiCall.enqueue(new Callback<AddressModal>() {
            @Override
            public void onResponse(Call<AddressModal> call,
                                   Response<AddressModal> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(WorkOrderActivity.this);
                    AddressModal apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        addressLists = apiResponse.getData();
                        // Each address flagged default overwrites the user-address fields and the
                        // selected coordinates, so if several are flagged the last one wins; with
                        // none flagged the fields keep their initial values and addId stays "0".
                        for(int i=0;i<addressLists.size();i++){

                            // The default address becomes the selected one immediately, matching
                            // the "my address" radio, without the radio's listener being fired.
                            if(apiResponse.getData().get(i).getIsDefault()){
                                rdMyaddress.setText(Utils.getAddress(apiResponse.getData().get(i)));
                                addId=apiResponse.getData().get(i).getId();
                                lat = apiResponse.getData().get(i).getGeoLocation().get(1);
                                lng = apiResponse.getData().get(i).getGeoLocation().get(0);

                                myAddId=apiResponse.getData().get(i).getId();
                                selectedlat = apiResponse.getData().get(i).getGeoLocation().get(1);
                                selectedlng = apiResponse.getData().get(i).getGeoLocation().get(0);
                                model = apiResponse.getData().get(i);
                            }
                        }
                    }


                }
                else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<AddressModal> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(WorkOrderActivity.this, t);
                }
            }
        });
    }

    /**
     * Only records the tapped index; the choice is applied when Done is pressed in the popup.
     */
    @Override
    public void onItemClick(AddressData mdata, int position, int action) {

        Position = position;
    }

    /**
     * Built in the Save click and read in the availability callback; it is rebuilt on every Save.
     */
    private JSONArray serviceArray;
    /**
     * Asks the server whether the vendor can take the booking at the selected coordinates and time
     * range. The key here is "occupationsId", unlike "occupationId" used in getVendorinfo.
     */
    private void serviceCheckService(long UTCStartDate, long UTCEndDate) {

        HashMap<String,Object> usermap = new HashMap<>();
        usermap.put("vendorId",userId);
        usermap.put("occupationsId",occupationId);
        usermap.put("lng",selectedlng);
        usermap.put("lat",selectedlat);
        usermap.put("bookingStartTime",UTCStartDate);
        usermap.put("bookingEndTime",UTCEndDate);

        // The map is turned into a JSON string and sent as an application/json body, so the times
        // go out as epoch-millisecond numbers.
        JSONObject obj = new JSONObject(usermap);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                obj.toString());

        Call<checkService> apiCall = RestClient
                .getService()
                .checkService( getUserAuth(),reqBody);
        apiCall.enqueue(new Callback<checkService>() {
            @Override
            public void onResponse(Call<checkService> call,
                                   Response<checkService> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    checkService apiResponse = response.body();
                    // A non-200 status shows the server's messages and stays on this screen; any
                    // other HTTP failure only dismisses the dialog.
                    if (apiResponse.statusCode == 200) {

                        Intent intent = new Intent(WorkOrderActivity.this, SelectPaymentActivity.class);


                        try {
                            // Extras carry the selected services as a JSON string, the times as
                            // epoch millis under "picDate" and "dropDate", and the service charge
                            // taken from this reply. Any exception while filling them is ignored
                            // and the screen still opens.
                            intent.putExtra("serviceList",serviceArray.toString());
                            intent.putExtra("comment",edt_comment.getText().toString());
                            intent.putExtra("attachment",attachment);
                            intent.putExtra("picDate", UTCStartDate);
                            intent.putExtra("dropDate",UTCEndDate);
                            intent.putExtra("serviceCharge",apiResponse.getServicesCharge());
                            intent.putExtra("userId", userId);
                            intent.putExtra("occupationId", occupationId);
                            intent.putExtra("addressId", addId);
                            intent.putExtra("IsVendorAddress", IsVendorAddress);
                            // vendorInfoData is passed as the whole response object, so putExtra
                            // needs its type to be Parcelable or Serializable.
                            intent.putExtra("vendorInfo", vendorInfoData);
                        } catch (Exception e) {

                        }

                        startActivity(intent);
                    }    else
                        Utils.showMessageDialog(WorkOrderActivity.this,"",apiResponse.messages);

                }
                else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<checkService> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(getApplicationContext(), t);
                }
            }
        });
    }

    /**
     * Shows a full-screen popup listing addressLists; the view argument only supplies the window
     * token and str is not read.
     */
    public void  AlertSelectAddress(View view,String str){
         LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
         View container = layoutInflater.inflate(R.layout.alert_select_address, null);
        // Focusable with outside touches disabled, so the popup closes only through its cancel or
        // Done buttons.
        popupWindow = new PopupWindow(container, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        final ImageView img_cancel = container.findViewById(R.id.img_cancel);
        RelativeLayout txt_done = container.findViewById(R.id.txt_done);
        RecyclerView mRecyclerView= container.findViewById(R.id.mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
         addressAdapter = new SelectAddressAdapter(WorkOrderActivity.this, addressLists, addressListener, -1);
        mRecyclerView.setAdapter(addressAdapter);




        // The Rect is never filled, so both centre values are 0 and the popup is placed by
        // Gravity.CENTER alone.
        Rect location = new Rect();
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tap yet (Position -1) Done just closes the popup.
                if(Position>=0){
                    AddressData amodel = addressLists.get(Position);
                    // The chosen address replaces the user's address and also the selected
                    // coordinates and addId, even when the retail radio is checked; switching the
                    // radio afterwards re-selects between the two.
                    selectedlat = lat = amodel.getGeoLocation().get(1);
                    selectedlng = lng = amodel.getGeoLocation().get(0);
                    addId = myAddId = amodel.getId();
                    rdMyaddress.setText(Utils.getAddress(amodel));
                }
                 popupWindow.dismiss();
            }
        });

        // The y offset is passed as centerY and the x offset as centerX; both are 0 here.
        popupWindow.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }

    /**
     * Set to the default address in getAddress; nothing in this class reads it back.
     */
    AddressData model;

    /**
     * Checks date, start time and end time in that order and toasts only the first problem found.
     * "MM/DD/YYYY" is treated as empty, matching it without regard to case.
     */
    private boolean checkValidField() {
        boolean isValid = false;

        if (txt_date.getText().toString().isEmpty()==true ||txt_date.getText().toString().equalsIgnoreCase("MM/DD/YYYY")) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_date));
        } else if (txt_starttime.getText().toString().isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_starttime));
        } else if (txt_endtime.getText().toString().isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_endtime));
        }
        else {
            isValid = true;
        }
        return isValid;
    }
    /**
     * Like checkValidField without the end-time check, since UpdateTime is what fills the end
     * time.
     */
    private boolean checkValidStart() {
        boolean isValid = false;

        if (txt_date.getText().toString().isEmpty()==true || txt_date.getText().toString().equalsIgnoreCase("MM/DD/YYYY")) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_date));
        } else if (txt_starttime.getText().toString().isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_starttime));
        } else {
            isValid = true;
        }
        return isValid;
    }
    /**
     * Set to the current date or time only to seed the pickers' initial values.
     */
    int mpickYear;
    int mpickMonth;
    int mpickDay;
    int mpickHour;
    int mpickMinute;
    /**
     * The user's picked date and start time; the month is zero-based as the date picker gives it.
     * Save and UpdateTime both build their calendars from these.
     */
    int mpickYear1;
    int mpickMonth1;
    int mpickDay1;
    int mpickHour1;
    int mpickMinute1;


    /**
     * Initial and picked values for getDropTime's picker.
     */
    private int mdropHour;
    private int mdropMinute;
    private int mdropHour1;
    private int mdropMinute1;

    /**
     * Opens a 12-hour time picker seeded with the current time and stores the pick as the booking
     * start.
     */
    private void getPickTime(final TextView txt_view, AppCompatActivity context) {
        Calendar cal = Calendar.getInstance();
        mpickHour = cal.get(Calendar.HOUR_OF_DAY);
        mpickMinute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // The Time is built only to format hours and minutes, so the display reads
                        // like "02:30 PM".
                        Time time = new Time(hourOfDay, minute, 0);
                        Format formatter = new SimpleDateFormat("hh:mm a");
                        txt_view.setText(formatter.format(time));

                        // After storing the start, UpdateTime recomputes the end from the current
                        // totalHour; it needs a date already picked, or it toasts and leaves the
                        // end blank.
                        mpickHour1 = hourOfDay;
                        mpickMinute1 = minute;
                        UpdateTime(totalHour);
                    }
                }, mpickHour, mpickMinute, false);
        timePickerDialog.show();

    }
    /**
     * Same picker as getPickTime but stores the result in the mdrop fields and does not recompute
     * the end time.
     */
    private void getDropTime(final TextView txt_view, AppCompatActivity context) {
        Calendar cal = Calendar.getInstance();
        mdropHour = cal.get(Calendar.HOUR_OF_DAY);
        mdropMinute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        Time time = new Time(hourOfDay, minute, 0);
                        Format formatter = new SimpleDateFormat("hh:mm a");
                        txt_view.setText(formatter.format(time));

                        mdropHour1 = hourOfDay;
                        mdropMinute1 = minute;
                    }
                }, mdropHour, mdropMinute, false);
        timePickerDialog.show();

    }

    /**
     * Shows the end time as the start plus hr hours, the total, and a summary line; nothing
     * happens unless a date and start time are set.
     */
    public  void UpdateTime(int hr){
        if (checkValidStart()) {
            final long UTCEndDate = new GregorianCalendar(mpickYear1, mpickMonth1, mpickDay1, mpickHour1 + (hr), 0).getTimeInMillis();
            // The start minutes are kept, so a start of 10:30 with hr 2 shows "12:30 PM", and
            // adding hours crosses midnight into the next day.
            Calendar calendar = new GregorianCalendar(mpickYear1, mpickMonth1, mpickDay1, mpickHour1, mpickMinute1);
            calendar.add(Calendar.HOUR, hr);
            Date newDate = calendar.getTime();

            SimpleDateFormat output = new SimpleDateFormat("hh:mm a");
            txt_endtime.setText(output.format(newDate));
            txt_totaltime.setText(String.valueOf(hr)+" hours");
            // txt_date holds d/M/yyyy text, which this pattern parses since single digits are
            // accepted. Parsing and formatting both use GMT, so the weekday and day come out as
            // picked rather than shifted by the device zone.
            String datePattern = "dd/MM/yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
            // A parse failure is swallowed and leaves txt_time unchanged while the end time above
            // is still updated.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date;
            try {
                date = formatter.parse(txt_date.getText().toString());
                SimpleDateFormat df2 = new SimpleDateFormat("EEE,d MMM");
                df2.setTimeZone(TimeZone.getTimeZone("GMT"));
                String dateText2 = df2.format(date);
                txt_time.setText(dateText2 + ", " + txt_starttime.getText().toString() +" to "+txt_endtime.getText().toString());
            } catch (Exception e) {
            }

        }
    }
    /**
     * Opens a date picker that starts on and cannot go before today's date.
     */
    public void getpickDate(final TextView txt_view, AppCompatActivity context) {
        final Calendar cal = Calendar.getInstance();
        mpickYear = cal.get(Calendar.YEAR);
        mpickMonth = cal.get(Calendar.MONTH);
        mpickDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month is zero-based from the picker, so one is added for display
                        // while mpickMonth1 keeps the raw value for building calendars.
                        pickDates = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        txt_view.setText(pickDates);
                        mpickYear1 = year;
                        mpickDay1 = dayOfMonth;
                        mpickMonth1 = monthOfYear;
                        // Clearing both times forces a new start time pick, which is what
                        // recomputes the end time for the new date.
                        txt_starttime.setText("");
                        txt_endtime.setText("");
                    }
                }, mpickYear, mpickMonth, mpickDay);
        // This blocks past dates only; a past time on today's date is caught at Save.
        datePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePicker.show();

    }
}
