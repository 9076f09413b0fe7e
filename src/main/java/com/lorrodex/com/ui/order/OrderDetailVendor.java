/*
 * Shows one booking to its service provider and moves it through its status changes. onCreate
 * takes the order from the "data" extra into the static orderHistoryModal, and onResume rebuilds
 * every row, total and status view from it each time the screen comes back. onClick sends taps to
 * Retrofit calls (start, finish, receipt, OTP) that share the mProgressDialog field: the dialog is
 * created before a request is sent and closed in its callbacks. The OTP popup from AlertOtp ends
 * in confirmOtp. BackTask downloads the attachment and reports progress in a single notification
 * with id 0.
 */
package com.lorrodex.com.ui.order;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.fragment.CurrentOrderFragment;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.orderHistory.ServiceHistory;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendorlist.OccupationId;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.AsteriskPasswordTransformationMethod;
import com.lorrodex.com.utils.GenericTextWatcher;
import com.lorrodex.com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends PermissionActivity, which supplies checkReadWriteStoragePermission and getUserAuth used
 * below; ClickTabListener is overridden from it.
 */
public class OrderDetailVendor extends PermissionActivity {
    @BindView(R.id.txt_starttime)
    TextView txt_starttime;
    @BindView(R.id.txt_endtime)
    TextView txt_endtime;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_gst)
    TextView txt_gst;

    @BindView(R.id.txt_totaltime)
    TextView txt_totaltime;
    @BindView(R.id.txt_totalearning)
    TextView txt_totalearning;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.btn_txt)
    TextView btn_txt;

    @BindView(R.id.txt_totalprice)
    TextView txt_totalprice;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.txt_comment)
    TextView txt_comment;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_skill)
    TextView txt_skill;
    @BindView(R.id.txt_adminfee)
    TextView txt_adminfee;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.txt_service)
    TextView txt_service;
    @BindView(R.id.txt_orderId)
    TextView txt_orderId;
    @BindView(R.id.txtfilename)
    TextView txtfilename;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_myaddress)
    TextView txt_myaddress;

    @BindView(R.id.rl_updatehour)
    RelativeLayout rl_updatehour;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.rl_genrate)
    RelativeLayout rl_genrate;

    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;
    @BindView(R.id.mainllout)
    LinearLayout mainllout;

    /**
     * Static, so the order last opened here is the one every instance reads. startOrder changes
     * its status in place, and the next onResume redraws from that changed status.
     */
    public static OrderHistoryModal orderHistoryModal;
    /**
     * Holds the four PIN boxes joined together; it is rebuilt on each submit attempt before
     * confirmOtp is called.
     */
    String otp = "";
    /**
     * Set only by AlertOtp; confirmOtp dismisses it on success, so confirmOtp needs AlertOtp to
     * have run first.
     */
    PopupWindow popupWindow;
    UserData userData;
    int userType = 0;
    int type = 0;
    AppSettings appSettings;
    /**
     * Comma-joined service names shown after the occupation name; reset to empty at the start of
     * each onResume.
     */
    String servicedata = "";
    /**
     * Shared by every request. Each request's callbacks dismiss whatever dialog this field holds
     * when the response arrives, so it must be assigned before the call is enqueued.
     */
    private Dialog mProgressDialog;
    /**
     * Running totals built in onResume: the amount in currency units and the time in minutes.
     */
    float serviceAmount = 0;
    int serviceTime = 0;
    /**
     * Index of this order in CurrentOrderFragment.orderModalList, or -1 when the extra is missing;
     * startOrder writes to that index.
     */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_vendor);
        ButterKnife.bind(this);
        ClickTabListener();
        // Only checked for existence by BackTask before a download starts.
        storeDir = Environment.getExternalStorageDirectory().toString();

        Intent intent = getIntent();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            userType = extras.getInt("userType", 0);
            position = extras.getInt("position", -1);
        }
        // The "data" extra must be present, and its comment and attachment strings must be
        // non-null, because isEmpty() is called on both below.
        orderHistoryModal = (OrderHistoryModal) getIntent().getSerializableExtra("data");
        // An empty comment hides the comment block; otherwise its text is shown.
        if (orderHistoryModal.getIsComment().isEmpty() || orderHistoryModal.getIsComment().equalsIgnoreCase("")) {
            this.ll_comment.setVisibility(View.GONE);
        } else {
            this.ll_comment.setVisibility(View.VISIBLE);
            this.txt_comment.setText(orderHistoryModal.getIsComment());
        }
        // The download row appears only when the order has a non-empty attachment URL.
        if (orderHistoryModal.getAttachment().isEmpty() || orderHistoryModal.getAttachment().equalsIgnoreCase("")) {
            this.ll_download.setVisibility(View.GONE);
        } else {
            this.ll_download.setVisibility(View.VISIBLE);
            this.txtfilename.setText("Click here to download this file.");
        }
        appSettings = new AppSettings(this);
        userData = appSettings.getPersonDetail();
    }

    @Override
    protected void onResume() {
        // onResume runs again after EndOrderActivity or any return to this screen, so the rows and
        // totals are cleared first; otherwise service rows would be added twice and the sums
        // doubled.
        this.parentLinearLayout.removeAllViews();
        servicedata = "";
        serviceAmount = 0;
        serviceTime = 0;
        txt_orderId.setText(orderHistoryModal.getServiceNumber());
        txt_name.setText(orderHistoryModal.getUserId().getName());

        for (int i = 0; i < orderHistoryModal.getServices().size(); i++) {
            // An hourly service adds price × minutes / 60, and any other service adds its price.
            // For example, 30 per hour for 90 minutes adds 45.
            serviceAmount = serviceAmount + (orderHistoryModal.getServices().get(i).getPriceType().equalsIgnoreCase("Hourly") ? orderHistoryModal.getServices().get(i).getPrice() * orderHistoryModal.getServices().get(i).getTotalTime() / 60f : orderHistoryModal.getServices().get(i).getPrice());
            serviceTime = serviceTime + orderHistoryModal.getServices().get(i).getTotalTime();

            // Splits the minutes into whole hours and leftover minutes for the row: 90 minutes
            // becomes hr 1, min 30.
            onAddField(btn_txt, orderHistoryModal.getServices().get(i).getServiceName(), orderHistoryModal.getServices().get(i).getPriceType(), orderHistoryModal.getServices().get(i).getPrice(), (orderHistoryModal.getServices().get(i).getTotalTime() / 60), (orderHistoryModal.getServices().get(i).getTotalTime() % 60));
            if (servicedata.equalsIgnoreCase("")) {
                servicedata = orderHistoryModal.getServices().get(i).getServiceName();
            } else {
                servicedata = servicedata + " , " + orderHistoryModal.getServices().get(i).getServiceName();
            }
        }
        // Only the first occupation is shown, so the list must hold at least one entry.
        txt_skill.setText(orderHistoryModal.getOccupationId().get(0).getoccupationName() + " | " + servicedata);
        // Integer division splits the minutes: 135 total minutes shows "2 hr 15 min".
        txt_totaltime.setText(String.valueOf((serviceTime / 60)) + " hr " + String.valueOf((serviceTime % 60)) + " min");
        // The total is the sum of the rows: an hourly service counts its rate times its time.
        txt_totalprice.setText("$" + String.format("%.2f", serviceAmount));

        // Hidden on each resume and shown again only in the status 5 branch below.
        rl_genrate.setVisibility(View.GONE);
        // When the customer travels to the provider, fixed text is shown in place of the first
        // customer address.
        if (orderHistoryModal.isIsVendorAddress()) {
            txt_address.setText("Customer will reach your address out");
        } else {
            txt_address.setText(Utils.getAddress(orderHistoryModal.getUserAddress().get(0)));
        }

        // Each booking status sets its own label, colour, icon and buttons. rl_save is shown only
        // for 1 and 2, and its label decides which call onClick makes. A status outside 0–6 leaves
        // the views as the layout or the last resume left them.
        if (orderHistoryModal.getBookingStatus() == 0) {
            rl_save.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.newor));
            txt_status.setTextColor(getResources().getColor(R.color.green));
            img_status.setImageResource(R.drawable.ic_logoorignal);

        }
        if (orderHistoryModal.getBookingStatus() == 1) {
            rl_save.setVisibility(View.VISIBLE);
            rl_updatehour.setVisibility(View.GONE);

            btn_txt.setText(getString(R.string.start_service));

            txt_status.setText(getString(R.string.scheduled));
            txt_status.setTextColor(getResources().getColor(R.color.orange_light));
            img_status.setImageResource(R.drawable.ic_logoorange);
        }
        if (orderHistoryModal.getBookingStatus() == 2) {
            rl_save.setVisibility(View.VISIBLE);
            btn_txt.setText(getString(R.string.end_service));
            rl_updatehour.setVisibility(View.VISIBLE);

            txt_status.setText(getString(R.string.ongoing));
            txt_status.setTextColor(getResources().getColor(R.color.green));
            img_status.setImageResource(R.drawable.ic_logoorignal);
        }
        if (orderHistoryModal.getBookingStatus() == 3) {
            rl_save.setVisibility(View.GONE);
            rl_updatehour.setVisibility(View.GONE);

            txt_status.setText(getString(R.string.cancelled));
            txt_status.setTextColor(getResources().getColor(R.color.red));
            img_status.setImageResource(R.drawable.ic_logopink);
        }
        // Statuses 3, 4 and 6 all show the same cancelled label and hide both action rows.
        if (orderHistoryModal.getBookingStatus() == 4 || orderHistoryModal.getBookingStatus() == 6) {
            rl_save.setVisibility(View.GONE);
            rl_updatehour.setVisibility(View.GONE);

            txt_status.setText(getString(R.string.cancelled));
            txt_status.setTextColor(getResources().getColor(R.color.red));
            img_status.setImageResource(R.drawable.ic_logopink);
        }
        // Only a status 5 booking offers receipt generation.
        if (orderHistoryModal.getBookingStatus() == 5) {
            rl_genrate.setVisibility(View.VISIBLE);
            rl_save.setVisibility(View.GONE);
            rl_updatehour.setVisibility(View.GONE);

            txt_status.setText(getString(R.string.conculded));
            txt_status.setTextColor(getResources().getColor(R.color.blue1));
            img_status.setImageResource(R.drawable.ic_logoblue);
        }
        // A parse failure is swallowed, and the date and time fields keep their earlier text.
        try {
            long millis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
            // Booking times are parsed as GMT, but the output formatters use the device zone. For
            // example, a start of 14:30 GMT shows as 08:00 PM on a device at GMT+5:30.
            SimpleDateFormat simpdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            simpdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date startDate = simpdf.parse(orderHistoryModal.getBookingStartTime());

            Date endDate = simpdf.parse(orderHistoryModal.getBookingEndTime());

            long utcTime = startDate.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat sdfdate = new SimpleDateFormat("dd MMMM yyyy");
            String datestring = sdfdate.format(startDate);

            String starttime = sdf.format(startDate);
            String endtime = sdf.format(endDate);

            txt_date.setText(datestring);
            txt_starttime.setText(starttime);
            txt_endtime.setText(endtime);


        } catch (Exception e) {
        }
        // The admin fee is shown with a leading minus because it is taken out of the earning.
        txt_adminfee.setText("-$" + String.format("%.2f", orderHistoryModal.getAdminFee()));
        txt_gst.setText("$" + String.format("%.2f", orderHistoryModal.getGst()));
        txt_totalearning.setText("$" + String.format("%.2f", orderHistoryModal.getTotalEarning()));
        mainllout.setVisibility(View.VISIBLE);

        super.onResume();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.order_details));
    }

    @OnClick({R.id.back_img, R.id.ll_download, R.id.rl_genrate, R.id.txt_myaddress, R.id.img_address, R.id.rl_updatehour, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_img:
                finish();
                break;
            case R.id.txt_myaddress:
            case R.id.img_address:
                // Navigation opens only for a scheduled booking at the customer's address, passing
                // the stored map address text to the Maps app.
                if (orderHistoryModal.getBookingStatus() == 1 && !orderHistoryModal.isIsVendorAddress()) {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + orderHistoryModal.getUserAddress().get(0).getgoogleAddress());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
                break;
            case R.id.ll_download:
                // The download starts only when PermissionActivity reports that storage permission
                // is held.
                if (checkReadWriteStoragePermission(this))
                    downloadFile(orderHistoryModal.getAttachment());
                break;
            case R.id.rl_genrate:
                // genrateReceipt does not create a dialog itself, so it is created here before the
                // call.
                mProgressDialog = Utils.callTransparentDialog(this);
                genrateReceipt(orderHistoryModal.getId(), 0);
                break;
            case R.id.rl_save:
                // Status 1 starts the service. Any other status reaching here (2, the only other
                // status with rl_save visible) finishes it.
                if (orderHistoryModal.getBookingStatus() == 1) {
                    startOrder(orderHistoryModal.getId(), position);
                } else {
                    finishOrder(orderHistoryModal.getId(), position);
                }
                break;
            case R.id.rl_updatehour:
                Intent intent = new Intent(this, EndOrderActivity.class);
                intent.putExtra("data", orderHistoryModal);
                intent.putExtra("key", "1");
                intent.putExtra("position", position);
                // userType is sent as the string "0" here, not as an int.
                intent.putExtra("userType", "0");
                startActivity(intent);
                break;
        }

    }

    /**
     * Builds one row for a service and appends it at the end of parentLinearLayout; v is not read.
     */
    public void onAddField(View v, String serviceName, String serviceType, float price, int hr, int min) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.per_service_listamount, null);
        TextView txt_priceperhour = addView.findViewById(R.id.txt_priceperhour);
        TextView txt_priceType = addView.findViewById(R.id.txt_priceType);

        // An hourly price is prorated per minute. At price 30, hr 1, min 30: hourlyPrice is 0.5
        // and the row shows 30 + 15 = $45.00, matching what onResume adds to the total.
        if (serviceType.equalsIgnoreCase("Hourly")) {
            float hourlyPrice = price / 60;
            float finalPrice = (hr * price) + (hourlyPrice * min);
            txt_priceperhour.setText("$" + String.format("%.2f", finalPrice));
        } else {
            txt_priceperhour.setText("$" + String.format("%.2f", price));
        }
        txt_priceType.setText(serviceName);

        parentLinearLayout.addView(addView, parentLinearLayout.getChildCount());

    }

    /**
     * Tells the server the service has started. On success the screen switches to the ongoing
     * state in place, with no reload.
     */
    public void startOrder(String bookingId, int position) {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().startService(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                // A non-successful HTTP response closes the progress dialog and shows the server
                // error.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    // The body's statusCode is checked separately, because a successful HTTP
                    // response can still carry an error message.
                    if (mApiResponse.statusCode == 200) {
                        btn_txt.setText(getString(R.string.end_service));

                        txt_status.setText(getString(R.string.ongoing));
                        txt_status.setText(getString(R.string.ongoing));
                        rl_updatehour.setVisibility(View.VISIBLE);

                        txt_status.setTextColor(getResources().getColor(R.color.green));
                        img_status.setImageResource(R.drawable.ic_logoorignal);
                        // Status 2 also makes the next tap on rl_save call finishOrder, and the
                        // next onResume draws the ongoing state.
                        orderHistoryModal.setBookingStatus(2);
                        // Keeps the list behind CurrentOrderFragment in step. position must be a
                        // valid index into orderModalList, or get() throws.
                        CurrentOrderFragment.orderModalList.get(position).setBookingStatus(2);
                        CurrentOrderFragment.orderAdapter.notifyDataSetChanged();
                    } else {
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(OrderDetailVendor.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }

    /**
     * Ends the service. On success it restarts MainActivity as a fresh task, clearing this screen
     * and the back stack.
     */
    public void finishOrder(String bookingId, int position) {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().finishOrder(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    if (mApiResponse.statusCode == 200) {
                        Intent intent = new Intent(OrderDetailVendor.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(OrderDetailVendor.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }


    /**
     * Asks the server to generate a receipt; the callbacks rely on mProgressDialog already being
     * set by the caller.
     */
    public void genrateReceipt(String bookingId, int position) {

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        // loginType is "sp" when the stored user's isUserChange() is true, and "user" otherwise.
        if (userData.isUserChange())
            mHashMap.put("loginType", "sp");
        else
            mHashMap.put("loginType", "user");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().genrateReceipt(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    if (mApiResponse.statusCode == 200) {

                        // The server reports success, and the user is told to check their email
                        // for the receipt.
                        Utils.ShowDialogMessage1(OrderDetailVendor.this, "Hub | Invoice Generated", "Please, check your email");
                    } else
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(OrderDetailVendor.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }

    /**
     * Requests a booking OTP; a 200 status opens the PIN popup.
     */
    public void sendOtp(String bookingId, int position) {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().sendBookingOtp(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    if (mApiResponse.statusCode == 200) {
                        // txt_adminfee serves only as the anchor view whose window the popup
                        // attaches to.
                        AlertOtp(txt_adminfee, "aa");
                    } else
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }

    /**
     * Sends the same OTP request as sendOtp but opens no popup. The caller creates the dialog, and
     * only a non-200 status is reported.
     */
    public void resendOtp(String bookingId, int position) {

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().sendBookingOtp(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    if (mApiResponse.statusCode != 200) {
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }

    /**
     * Sends the entered OTP; the caller must create mProgressDialog first.
     */
    public void confirmOtp(String bookingId, String otp) {

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", bookingId);
        // The OTP goes out as a JSON number, so leading zeros are lost: "0123" is sent as 123. The
        // text must be all digits, or Integer.valueOf throws.
        mHashMap.put("otp", Integer.valueOf(otp));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().confirmBookingOtp(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse mApiResponse = response.body();
                    if (mApiResponse.statusCode == 200) {
                        // Closes the PIN popup before leaving for MainActivity.
                        popupWindow.dismiss();

                        Intent intent = new Intent(OrderDetailVendor.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else
                        Utils.showMessageDialog(OrderDetailVendor.this, "", mApiResponse.messages);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OrderDetailVendor.this, t);
                }

            }
        });
    }

    /**
     * Builds a full-screen PIN entry popup. Both an auto-submit on the fourth box and the submit
     * button run the same checks and then call confirmOtp.
     */
    public void AlertOtp(View v, String service) {
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.alert_otp_booking, null);

        popupWindow = new PopupWindow(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the PIN boxes can take keyboard input; outside touches do not close the
        // popup.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        LinearLayout txt_submit = popupWindow.getContentView().findViewById(R.id.txt_submit);
        TextView resend_otp = popupWindow.getContentView().findViewById(R.id.resend_otp);
        final EditText edt_pin1 = addView.findViewById(R.id.edt_pin1);
        final EditText edt_pin2 = addView.findViewById(R.id.edt_pin2);
        final EditText edt_pin3 = addView.findViewById(R.id.edt_pin3);
        final EditText edt_pin4 = addView.findViewById(R.id.edt_pin4);

        // Each box gets a GenericTextWatcher with all four boxes, so the watcher can act across
        // the whole group.
        edt_pin1.addTextChangedListener(new GenericTextWatcher(edt_pin1, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin2.addTextChangedListener(new GenericTextWatcher(edt_pin2, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin3.addTextChangedListener(new GenericTextWatcher(edt_pin3, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin4.addTextChangedListener(new GenericTextWatcher(edt_pin4, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        // A second watcher on the last box submits as soon as that box holds exactly one
        // character.
        edt_pin4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (s.length() == 1) {
                    // If an earlier box is empty the joined code is short: "1", "", "3", "4" gives
                    // "134", so the length check shows a toast instead of sending.
                    otp = edt_pin1.getText().toString().trim() + edt_pin2.getText().toString().trim() + edt_pin3.getText().toString().trim() + edt_pin4.getText().toString().trim();
                    if (otp.isEmpty()) {
                        Utils.showToast(getApplicationContext(), getString(R.string.empty_otp));
                        return;
                    }
                    if (otp.length() < 4) {
                        Utils.showToast(getApplicationContext(), getString(R.string.valid_otp));
                        return;
                    }

                    // Created here because confirmOtp does not create a dialog itself.
                    mProgressDialog = Utils.callTransparentDialog(OrderDetailVendor.this);
                    confirmOtp(orderHistoryModal.getId(), otp);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edt_pin1.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin2.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin3.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin4.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        Rect location = new Rect();
        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resendOtp only dismisses the dialog, so it must be created here first.
                mProgressDialog = Utils.callTransparentDialog(OrderDetailVendor.this);
                // The value 1 is passed as the position, but resendOtp() does not read it.
                resendOtp(orderHistoryModal.getId(), 1);
            }
        });

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same joining and checks as the auto-submit path, for a user who taps submit.
                otp = edt_pin1.getText().toString().trim() + edt_pin2.getText().toString().trim() + edt_pin3.getText().toString().trim() + edt_pin4.getText().toString().trim();
                if (otp.isEmpty()) {
                    Utils.showToast(getApplicationContext(), getString(R.string.empty_otp));
                    return;
                }
                if (otp.length() < 4) {
                    Utils.showToast(getApplicationContext(), getString(R.string.valid_otp));
                    return;
                }

                mProgressDialog = Utils.callTransparentDialog(OrderDetailVendor.this);
                confirmOtp(orderHistoryModal.getId(), otp);
            }
        });

        // The Rect is empty, so both offsets are 0 and the popup sits in the centre.
        popupWindow.showAtLocation(v, Gravity.CENTER, location.centerY(), location.centerX());
    }


    /*SaveToDownload*/
    String storeDir;

    /**
     * An empty URL shows a toast; any other value starts BackTask on it.
     */
    public void downloadFile(String fileURL) {
        if (!fileURL.equals("")) {
            new BackTask().execute(fileURL);
        } else {
            Toast.makeText(getApplicationContext(), "No input url", Toast.LENGTH_LONG).show();
        }
    }

    private void scanFile(String path) {
        // Asks the media scanner to index the path; completion is only logged.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri u) {
                Log.d("Tag", "Scan finished. You can view the image in the gallery now.");
            }
        });
    }

    /**
     * Downloads one file off the UI thread into the external Download folder and mirrors progress
     * in notification id 0.
     */
    private class BackTask extends AsyncTask<String, Integer, Void> {
        NotificationCompat.Builder mBuilder = null;
        NotificationManager mNotifyManager;
        String filenam1;
        /**
         * Holds the Download directory, then the target file. It stays null if the download never
         * got that far or failed, and onPostExecute checks for that.
         */
        File myDir;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the builder exists before any
            // progress is published.
            mNotifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setContentTitle("File Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.ic_launcher);
            Toast.makeText(getApplicationContext(), "Downloading the file...", Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // A malformed URL is caught by the outer handler and leaves myDir null.
                URL url = new URL(arg0[0]);
                try {
                    // If the external storage root is missing, only an error is logged and myDir
                    // stays null.
                    File f = new File(storeDir);
                    if (f.exists()) {
                        /*create a file*/

                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        InputStream is = con.getInputStream();
                        String filename = url.getPath();
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");

// Using Date object to get formatted time
                        String formattedDate = dateFormat.format(calendar.getTime());
                        /*get extension*/
                        String ext = filename.substring(filename.lastIndexOf("."));
                        // The extension comes from the URL path after its last dot. For
                        // "/files/report.pdf" and service number "SN1" the file is "HUB_" +
                        // today's ddMMyyyy + "_SN1.pdf". A path with no dot makes substring throw,
                        // which the inner handler catches.
                        filename = "HUB_" + formattedDate + "_" + orderHistoryModal.getServiceNumber() + "" + ext;

                        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                        // Files go to the Download folder under external storage, which is created
                        // if absent.
                        myDir = new File(extStorageDirectory + "/Download");
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }
                        myDir = new File(myDir, filename);

                        scanFile(myDir.getAbsolutePath());
                        // FileOutputStream truncates an existing file, so downloading the same
                        // order's attachment again on the same day replaces it.
                        FileOutputStream fos = new FileOutputStream(myDir);
            /*prepare filestream for writing*/
                        int totalSize = con.getContentLength();
                        // total is a long so total * 100 cannot overflow an int on large files.
                        long total = 0;
                        byte[] bs = new byte[1024];
            /*read bytes by bytes*/
                        int len = 0;
                        while ((len = is.read(bs)) != -1) {
                            total += len;
                            // The percentage comes from the bytes read so far: 512 of 2048 bytes
                            // publishes 25.
                            publishProgress((int) (total * 100 / totalSize));
                            fos.write(bs, 0, len);
                        }
            /*close file*/
                        is.close();
                        fos.flush();
                        fos.close();
                    } else {
                        Log.e("Error", "Not found: " + storeDir);
                    }
                } catch (Exception e) {
          /*print exception*/
                    e.printStackTrace();
                    // A failed or partial download leaves no file to report as downloaded.
                    myDir = null;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Reuses id 0, so each update replaces the same notification.
            mBuilder.setProgress(100, progress[0], false);
            mNotifyManager.notify(0, mBuilder.build());
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs even if the download threw; myDir is then null and the
            // notification reads "Download failed".
            if (myDir == null) {
                mBuilder.setContentText("Download failed").setProgress(0, 0, false);
                mNotifyManager.notify(0, mBuilder.build());
                return;
            }
            // A zero maximum removes the progress bar from the final notification.
            mBuilder.setContentText("Download complete");
            mBuilder.setProgress(0, 0, false);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(myDir));
            intent.setDataAndType(Uri.fromFile(myDir), "file/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(OrderDetailVendor.this, 0, intent, 0);
            mNotifyManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification clears itself once tapped; notify with id 0 replaces the progress
            // notification.
            mBuilder.setContentIntent(pIntent)
                    .setAutoCancel(true);

            mNotifyManager.notify(0, mBuilder.build());
        }
    }
}
