/*
 * Shows the details of one booking, which arrives as the serialized "data" extra, and offers the
 * actions that fit that booking's state. onCreate binds the views and then calls ClickTabListener.
 * That method fills the fields from orderHistoryModal, sums the services into running totals and
 * picks the status colours by booking status code. Clicks on the bound views either start the
 * rating screen, ask the server to email a receipt, open navigation to the provider, or download
 * the attachment. The download runs in BackTask, which reports progress through a notification.
 * The progress dialog is shared state: onClick creates it before genrateReceipt runs, and the
 * receipt callbacks dismiss it.
 */
package com.lorrodex.com.ui.order;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.card.cardModal;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.orderHistory.ServiceHistory;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendorlist.OccupationId;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.RateReview.RateReviewActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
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
 * Relies on PermissionActivity for checkReadWriteStoragePermission and getUserAuth, and overrides
 * its ClickTabListener to do all view setup.
 */
public class OrderDetailActivity extends PermissionActivity{

    @BindView(R.id.ll_rate)
    RelativeLayout ll_rate;

    @BindView(R.id.rl_save)
    RelativeLayout rl_save;

    @BindView(R.id.rl_genrate)
    RelativeLayout rl_genrate;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @BindView(R.id.txt_orderId)
    TextView txt_orderId;

    @BindView(R.id.img_coupan)
    ImageView img_coupan;

    @BindView(R.id.img_chat)
    ImageView img_chat;

    @BindView(R.id.img_status)
    ImageView img_status;

    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.txt_comment)
    TextView txt_comment;

    @BindView(R.id.txt_skill)
    TextView txt_skill;

    @BindView(R.id.txt_totalpaid)
    TextView txt_totalpaid;

    @BindView(R.id.txt_totaltime)
    TextView txt_totaltime;

    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.txt_starttime)
    TextView txt_starttime;

    @BindView(R.id.txt_endtime)
    TextView txt_endtime;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.txt_totalpaid1)
    TextView txt_totalpaid1;

    @BindView(R.id.txt_servicefee)
    TextView txt_servicefee;

    @BindView(R.id.txt_coupanapply)
    TextView txt_coupanapply;

    @BindView(R.id.mainllout)
    LinearLayout mainllout;

    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;

    @BindView(R.id.txt_cardno)
    TextView txt_cardno;

    @BindView(R.id.img_card)
    ImageView img_card;

    @BindView(R.id.txt_service)
    TextView txt_service;

    @BindView(R.id.llpaid)
    LinearLayout llpaid;

    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    @BindView(R.id.txt_priceperhour)
    TextView txt_priceperhour;

    /**
     * Root of external storage, captured in ClickTabListener; BackTask downloads only when this
     * directory exists.
     */
    String storeDir ;

    /**
     * Booking shown by this screen; set once from the intent and read by every click handler and
     * by BackTask for the file name.
     */
    OrderHistoryModal orderHistoryModal;

    int userType = 0;

    UserData userData;

    AppSettings appSettings;

    /**
     * Running totals built by the service loop in ClickTabListener; serviceTime is in minutes.
     */
    float serviceAmount=0;
    int serviceTime = 0;

    int type = 0;

    @BindView(R.id.txt_myaddress)
    TextView txt_myaddress;


    /**
     * Comma-joined service names, built in the loop and shown after the occupation name.
     */
    String servicedata = "";

    @BindView(R.id.txtfilename)
    TextView txtfilename;

    /**
     * Created by the receipt click before genrateReceipt is called; both Retrofit callbacks
     * dereference it.
     */
    private Dialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because ClickTabListener writes to the bound views
        // straight away.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        userData = appSettings.getPersonDetail();

        textView_hometitle.setText(getString(R.string.order_details));

        Intent intent = getIntent();
        storeDir = Environment.getExternalStorageDirectory().toString();
        final Bundle extras = intent.getExtras();
        if (extras != null)
        {
            userType = extras.getInt("userType", 0);
        }


        // The activity needs this extra; every later step dereferences the model without a null
        // check.
        orderHistoryModal = (OrderHistoryModal) intent.getSerializableExtra("data");

        if (orderHistoryModal.isIsCouponApply()) {
            img_coupan.setVisibility(View.VISIBLE);
        } else {
            img_coupan.setVisibility(View.GONE);
        }

        if (!orderHistoryModal.getIsComment().isEmpty() && !orderHistoryModal.getIsComment().equalsIgnoreCase("")) {
            ll_comment.setVisibility(View.VISIBLE);
            txt_comment.setText(orderHistoryModal.getIsComment());
        } else {
            ll_comment.setVisibility(View.GONE);
        }


        // A non-empty attachment URL shows the download row; its click hands that same string to
        // downloadFile.
        if (!orderHistoryModal.getAttachment().isEmpty() && !orderHistoryModal.getAttachment().equalsIgnoreCase("")) {
            ll_download.setVisibility(View.VISIBLE);
            txtfilename.setText("Click here to download this file.");
        } else {
            ll_download.setVisibility(View.GONE);
        }

        txt_orderId.setText(orderHistoryModal.getServiceNumber());
        txt_name.setText(orderHistoryModal.getServiceProviderId().getName());


        // Only the first card on the booking is shown.
        String cardNo = orderHistoryModal.getCardId().get(0).getNumber();

        // Numbers of six or more characters show only their last six, so a 16-digit number
        // displays digits 11 to 16; shorter numbers leave the layout's text unchanged.
        if(cardNo.length() > 5){
            cardNo = cardNo.substring(cardNo.length() - 6);
            txt_cardno.setText(cardNo);
        }


        // Each service adds its amount (an hourly one its rate times its time) and minutes to the
        // running totals. Those totals assume this method runs once, because serviceAmount,
        // serviceTime and servicedata are fields that never reset.
        for(int i=0;i<orderHistoryModal.getServices().size();i++){

            // For example, an hourly service priced 20 with 90 minutes adds 20 * 90 / 60 = 30,
            // while a service with any other price type adds its price unchanged.
            serviceAmount = serviceAmount + (orderHistoryModal.getServices().get(i).getPriceType().equalsIgnoreCase("Hourly") ? orderHistoryModal.getServices().get(i).getPrice() * orderHistoryModal.getServices().get(i).getTotalTime() / 60f : orderHistoryModal.getServices().get(i).getPrice());
            serviceTime = serviceTime + orderHistoryModal.getServices().get(i).getTotalTime();
            // The minutes are split into whole hours and leftover minutes for the row, so 90
            // minutes is passed as hrs 1 and mint 30.
            onAddField(txt_totalpaid,orderHistoryModal.getServices().get(i).getServiceName(),orderHistoryModal.getServices().get(i).getPriceType(),orderHistoryModal.getServices().get(i).getPrice(),orderHistoryModal.getServices().get(i).getTotalTime()/60,orderHistoryModal.getServices().get(i).getTotalTime()%60);
           // The first name starts the list and later names are appended with " , ", giving "A , B
           // , C" for three services.
           if(servicedata.equalsIgnoreCase("")){
               servicedata =orderHistoryModal.getServices().get(i).getServiceName();
           }else{
               servicedata = servicedata +" , "+orderHistoryModal.getServices().get(i).getServiceName();
           }
        }

        // Uses only the first occupation, then a " | " separator and the joined service names.
        txt_skill.setText(orderHistoryModal.getOccupationId().get(0).getoccupationName()+" | "+servicedata);


        // This is the sum worked out locally from the services; the paid total below comes from
        // the server's payAmount instead.
        txt_totalpaid.setText("$" + String.format("%.2f",serviceAmount));

        // Splits total minutes, so 135 minutes reads "2 hr 15 min".
        txt_totaltime.setText(String.valueOf(serviceTime/ 60) + " hr " + String.valueOf(serviceTime % 60) + " min");

        // For vendor-address bookings the first provider address is formatted by Utils.getAddress;
        // otherwise a fixed sentence is shown.
        if(orderHistoryModal.isIsVendorAddress()){
            txt_address.setText(Utils.getAddress(orderHistoryModal.getServiceProviderAddress().get(0)));
        }else{
            txt_address.setText("The Provider will reach your address");
        }

        // The receipt button starts hidden and only status 5 shows it again.
        rl_genrate.setVisibility(View.GONE);


        // Status codes map to labels: 0 new, 1 scheduled, 2 ongoing, 3, 4 and 6 cancelled, 5
        // concluded. Any other value keeps the layout's default status text and icon.
        if(orderHistoryModal.getBookingStatus() == 0) {
            ll_rate.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.newor));
            txt_status.setTextColor(getResources().getColor(R.color.green));
            img_status.setImageResource(R.drawable.ic_logoorignal);
        }


        if(orderHistoryModal.getBookingStatus() == 1) {
            ll_rate.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.scheduled));
            txt_status.setTextColor(getResources().getColor(R.color.orange_light));
            img_status.setImageResource(R.drawable.ic_logoorange);
        }
        if(orderHistoryModal.getBookingStatus() == 2) {
            ll_rate.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.ongoing));
            txt_status.setTextColor(getResources().getColor(R.color.green));
            img_status.setImageResource(R.drawable.ic_logoorignal);
        }

        if(orderHistoryModal.getBookingStatus() == 3) {
            ll_rate.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.cancelled));
            txt_status.setTextColor(getResources().getColor(R.color.red));
            img_status.setImageResource(R.drawable.ic_logopink);
        }

        if((orderHistoryModal.getBookingStatus() == 4)||(orderHistoryModal.getBookingStatus() == 6)) {
            ll_rate.setVisibility(View.GONE);
            txt_status.setText(getString(R.string.cancelled));
            txt_status.setTextColor(getResources().getColor(R.color.red));
            img_status.setImageResource(R.drawable.ic_logopink);
        }

        // A concluded booking always shows the rating area, but the button that opens the rating
        // screen is hidden once isRating reports a rating exists.
        if(orderHistoryModal.getBookingStatus() == 5) {
            if(orderHistoryModal.isRating()) {
                ll_rate.setVisibility(View.VISIBLE);
                rl_save.setVisibility(View.GONE);
            }else{
                ll_rate.setVisibility(View.VISIBLE);
                rl_save.setVisibility(View.VISIBLE);
            }

            rl_genrate.setVisibility(View.VISIBLE);
            txt_status.setText(getString(R.string.conculded));
            txt_status.setTextColor(getResources().getColor(R.color.blue1));
            img_status.setImageResource(R.drawable.ic_logoblue);
        }


        // Server times are parsed as GMT with milliseconds, for example "2020-01-02T15:04:05.000".
        // They are formatted back in the device's default time zone, so the date and times shown
        // are local.
        try {
            final DateFormat allformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            allformat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = allformat.parse(orderHistoryModal.getBookingStartTime());
            Date date1 = allformat.parse(orderHistoryModal.getBookingEndTime());

            SimpleDateFormat timef = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat datef = new SimpleDateFormat("dd MMMM yyyy");
            String dateText = datef.format(date);

            String time = timef.format(date);
            String time1 = timef.format(date1);
            txt_date.setText(dateText);
            txt_starttime.setText(time);
            txt_endtime.setText(time1);
        } catch (Exception e) {
        }


        // The paid amount and the service fee are shown to two decimals, for example 12.5 becomes
        // "$12.50".
        txt_totalpaid1.setText("$" + String.format("%.2f",orderHistoryModal.getPayAmount()));

        txt_servicefee.setText("$" +String.format("%.2f", orderHistoryModal.getServiceCharge()));

        // A zero coupon prints "$0.00" in the default colour; any other amount is shown in red
        // with a leading minus, such as "- $5.00".
        if(orderHistoryModal.getCouponAmt() == 0){
            txt_coupanapply.setText("$" + String.format("%.2f",orderHistoryModal.getCouponAmt()));
        }else{
            txt_coupanapply.setTextColor(getResources().getColor(R.color.red));
            txt_coupanapply.setText("- $" + String.format("%.2f",orderHistoryModal.getCouponAmt()));
        }


        mainllout.setVisibility(View.VISIBLE);


    }




    /**
     * One handler serves all six clickable views; ButterKnife routes each click here and the
     * switch chooses by view id.
     */
    @OnClick({R.id.back_img, R.id.txt_myaddress,  R.id.rl_genrate,R.id.ll_download,R.id.img_address,R.id.rl_save})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
           case R.id.back_img:
                finish();
                break;

            case R.id.rl_save:
                intent = new Intent(OrderDetailActivity.this, RateReviewActivity.class);
                intent.putExtra("bookingId", orderHistoryModal.getId());
                startActivity(intent);
                break;

            // The dialog must exist before genrateReceipt runs, because its callbacks call
            // isShowing on it.
            case R.id.rl_genrate:
                mProgressDialog= Utils.callTransparentDialog(OrderDetailActivity.this);
                genrateReceipt(orderHistoryModal.getId(),0);
                break;

            case R.id.ll_download:
                // Downloads only when the storage permission check passes; otherwise the click
                // does nothing further here.
                if(checkReadWriteStoragePermission(OrderDetailActivity.this)){
                    downloadFile(orderHistoryModal.getAttachment());
                }
                break;

            case R.id.img_address:
            case R.id.txt_myaddress:
                // Navigation is offered only for new or scheduled bookings at the provider's
                // address, using the first address's google address as the maps query.
                if((orderHistoryModal.getBookingStatus() == 1)||(orderHistoryModal.getBookingStatus() == 0)) {
                    if(orderHistoryModal.isIsVendorAddress()) {
                        Uri navigation = Uri.parse("google.navigation:q=" + orderHistoryModal.getServiceProviderAddress().get(0).getgoogleAddress());
                        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
                        // Pinning the package makes the intent open only the Google Maps app.
                        navigationIntent.setPackage("com.google.android.apps.maps");
                        startActivity(navigationIntent);
                    }
                }
            break;

        }
    }



    /**
     * Inflates one row per service and appends it to parentLinearLayout, so rows keep the order of
     * the services list.
     */
    public void onAddField(View view,String name, String priceType, float amt, int  hrs, int mint ) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.per_service_listamount, null);
        TextView txt_priceperhour1 = rowView.findViewById(R.id.txt_priceperhour);
        TextView txt_priceType = rowView.findViewById(R.id.txt_priceType);
        // Hourly rows recombine hours and minutes into a price: rate 20 with hrs 1 and mint 30
        // gives 20 + (20 / 60) * 30 = 30. This matches the amount the loop adds to serviceAmount.
        if(priceType.equalsIgnoreCase("Hourly")){
            txt_priceperhour1.setText("$" + String.format("%.2f",(hrs * amt) +  ((amt/60) * mint)));
        }else{
            txt_priceperhour1.setText("$" + String.format("%.2f",amt));
        }
        txt_priceType.setText(name);
        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount());
    }


    /**
     * An empty URL shows a toast instead of starting BackTask.
     */
    public void downloadFile(String url) {
        if(!url.equals("")) {
            new BackTask().execute(url);
        }else{
            Toast.makeText(getApplicationContext(), "No input url",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Asks the media scanner to index the given path; the completion callback only writes a log
     * line.
     */
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(OrderDetailActivity.this,
                new String[] { path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("Tag","Scan finished. You can view the image in the gallery now.");
                    }
                });
    }

    /**
     * Downloads one URL into the public Download folder and reports progress through notification
     * id 0. myDir doubles as the success flag that onPostExecute checks.
     */
    private class BackTask extends AsyncTask<String, Integer,Void> {
        File myDir;
        NotificationManager mNotifyManager;
        NotificationCompat.Builder mBuilder;

        String fileName;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mNotifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setContentTitle("File Download").setContentText("Download in progress").setSmallIcon(R.drawable.ic_launcher);
            Toast.makeText(getApplicationContext(),"Downloading the file...",Toast.LENGTH_LONG).show();
        }

        /**
         * Any failure leaves myDir null: a malformed URL, a missing storeDir, or an exception
         * while connecting, naming or writing the file.
         */
        @Override
        protected Void doInBackground(String... arg0) {
            try {

                URL url = new URL(arg0[0]);
                try {

                    // Checking whether the directory exists in the storage or not.
                    if (new File(storeDir).exists()) {
                        //Starting of the http connection
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        InputStream inputStream = connection.getInputStream();

                        //Getting the url file path
                        String filePath = url.getPath();


                        // The saved name is "HUB_" plus today's date as ddMMyyyy, an underscore,
                        // the booking's service number and the URL's extension.
                        Calendar calendar = Calendar.getInstance();

                        SimpleDateFormat timestampFormat = new SimpleDateFormat("ddMMyyyy");
                        String formattedDate = timestampFormat.format(calendar.getTime());

                        // The extension runs from the last dot of the URL path, so
                        // "/files/report.pdf" gives ".pdf". A path with no dot throws here, and
                        // the catch below treats that as a failed download.
                        String ext = filePath.substring(filePath.lastIndexOf("."));
                        fileName = "HUB_"+formattedDate +"_"+ orderHistoryModal.getServiceNumber()+ext;
                        String extStorageDirectory = (Environment.getExternalStorageDirectory().toString() );
                        // The Download folder is created under external storage when it does not
                        // exist yet.
                        myDir = new File(extStorageDirectory + "/Download");
                        if(!myDir.exists()) {
                            myDir.mkdirs();
                        }

                        // From here myDir names the target file rather than the folder.
                        myDir = new File(myDir, fileName);

                        scanFile(myDir.getAbsolutePath());
                        FileOutputStream outputStream = new FileOutputStream(myDir);
                        int totalSize = connection.getContentLength();
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int bufferLength = 0;
                        // Each 1024-byte read adds to total, and the percentage is total * 100 /
                        // totalSize, so 512 of 2048 bytes reports 25.
                        while ((bufferLength = inputStream.read(buffer)) != -1) {
                            total += bufferLength;
                            //Publish progress of the downloading file
                            publishProgress((int) ((total*100)/totalSize));
                            outputStream.write(buffer, 0, bufferLength);
                        }

                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();

                    } else {
                        Log.e("Error","Not found: " +storeDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed or partial download leaves no file to report as downloaded.
                    myDir = null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Every update rebuilds and reposts notification id 0, so progress replaces one
         * notification rather than stacking new ones.
         */
        protected void onProgressUpdate(Integer...a) {
            mBuilder.setProgress(100, a[0], false);
            mNotifyManager.notify(0, mBuilder.build());

        }

        @Override
        protected void onPostExecute(Void result)
        {
            // myDir stays null when the download failed, so there is no file to report.
            if (myDir == null) {
                mBuilder.setContentText("Download failed").setProgress(0, 0, false);
                mNotifyManager.notify(0, mBuilder.build());
                return;
            }
            // Success clears the progress bar and reposts the same id 0 with the completed text.
            mBuilder.setContentText("Download complete");
            mBuilder.setProgress(0, 0, false);
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.fromFile(myDir));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mNotifyManager.notify(0,mBuilder.build());
        }

    }

    /**
     * Sends the booking id and a login type as a JSON body, using the user auth from getUserAuth,
     * and asks the server to generate the receipt. A server status of 200 tells the user to check
     * their email.
     */
    public  void genrateReceipt(String bookingId,int receipttype) {
        HashMap<String, String> results = new HashMap<String, String>();
        results.put("bookingId", bookingId);

        // Users whose isUserChange flag is set are sent as "sp"; all others are sent as "user".
        if(userData.isUserChange()){
            results.put("loginType", "sp");
        }else{
            results.put("loginType", "user");
        }
        JSONObject jsonObject = new JSONObject(results);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<ApiResponse> sendReciptCall = RestClient.getService().genrateReceipt(getUserAuth(),body);
        sendReciptCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // On an unsuccessful HTTP response the progress dialog is dismissed and the
                // server error is shown.
                if (response.isSuccessful()) {
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    final ApiResponse apiResponse = response.body();
                    // The HTTP call can succeed while the API reports an error in statusCode, so
                    // only 200 counts as generated and any other code shows the server's messages.
                    if (apiResponse.statusCode == 200) {
                        Utils.ShowDialogMessage1(OrderDetailActivity.this, "Hub | Receipt Generated", "Please, check your email.");
                    } else {
                        Utils.showMessageDialog(OrderDetailActivity.this, "", apiResponse.messages);
                    }
                } else {
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(OrderDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call closes the dialog with no message; any other failure is handed
                // to ApiError with the throwable.
                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();

                    new ApiError(OrderDetailActivity.this, t);
                }
            }
        });

    }


}
