/*
 * Shows the signed-in account's new orders in a list. It loads them over REST from the vendor
 * endpoint when userData.isUserChange() is true, and from the user endpoint otherwise. A load runs
 * when the views are bound, if this page is visible, and again each time setMenuVisibility reports
 * the page visible after resume. Tapping a row sends users to the order detail screen. Vendors
 * instead get a full-screen popup with accept and reject actions, which post the booking id and,
 * on success, remove that row from the adapter by position. userData, mProgressDialog and
 * orderAdapter are shared state, so clickListener must run before any other method reads userData.
 */
package com.lorrodex.com.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.security.ProviderInstaller;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.order.OrderAdapter;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.modal.BookOrder.BookOrderData;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.orderHistory.ServiceHistory;
import com.lorrodex.com.modal.orderHistory.orderHistoryData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendorlist.OccupationId;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.ui.order.OrderDetailActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the OrderAdapter click listener through listner, so each row tap reaches
 * onItemClick.
 */
public class NewOrderFragment extends SupportFragment implements OrderAdapter.OnItemClickListener {

    /**
     * Set only by a successful load that returns rows. acceptOrder and cancelOrder remove rows
     * from its dataModalFilter, so they rely on a list having been shown.
     */
    private OrderAdapter orderAdapter;
    /**
     * Holds the rows of the latest response with status 200. It is handed to a new OrderAdapter
     * rather than merged into the old one.
     */
    private List<OrderHistoryModal> orderModalList;

    /**
     * Holds a reference to this fragment so the anonymous Retrofit callbacks can pass it to each
     * new OrderAdapter.
     */
    private OrderAdapter.OnItemClickListener listner = this;
    AppSettings appSettings;
    UserData userData;
    /**
     * One loading dialog is shared by all requests. Each request creates a new one, or reuses the
     * current one, and every callback path dismisses it if it is still showing.
     */
    private Dialog mProgressDialog;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    PopupWindow popupWindow;
    /**
     * Comma-joined service names for the vendor popup, rebuilt each time AlertNewService runs.
     */
    String servicedata="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
         View view = inflater.inflate(R.layout.fragment_neworder, container, false);
        // Fills mRecyclerView and no_txt through NewOrderFragment_ViewBinding. clickListener uses
        // both, so it must run after this call.
        ButterKnife.bind(this, view);
        clickListener();
        return view;

    }

    @Override
    public void preEffort() {

    }

    @Override
    public void clickListener() {


        // Runs before any request is queued, so calls made from this fragment can use an updated
        // security provider.
        updateAndroidSecurityProvider();

        // A grid with a span count of 1 lays out the rows as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        appSettings = new AppSettings(getActivity());
        // userData is read once here and reused by setMenuVisibility, onItemClick and acceptOrder.
        userData = appSettings.getPersonDetail();

        // At creation only the visible page loads. A page that is not visible loads later through
        // setMenuVisibility.
        if (getUserVisibleHint()) {

            mProgressDialog = Utils.callTransparentDialog(getActivity());
            // A true value selects the vendor endpoint and, in onItemClick, the accept and reject
            // popup.
            if (userData.isUserChange()) {
                getVendorOrder();
            } else {
                getOrder();
            }

        }

    }
    /**
     * Reloads each time the page becomes visible. The isResumed check ensures clickListener has
     * already set userData and bound the views.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isResumed()) {
            // Creates the dialog when none exists yet. If one exists it is dismissed instead, so
            // the reload then runs without a dialog on screen.
            if (mProgressDialog == null) {
                mProgressDialog = Utils.callTransparentDialog(getActivity());

            } else {
                mProgressDialog.dismiss();
            }

            if (userData.isUserChange()) {
                getVendorOrder();
            } else {
                getOrder();
            }


        }
    }
    /**
     * Any Throwable from installIfNeeded is caught and only logged, so the list still loads when
     * the provider cannot be installed.
     */
    private void updateAndroidSecurityProvider(){
        try {
            ProviderInstaller.installIfNeeded(getActivity());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Vendors get the popup anchored on the list. Users open OrderDetailActivity with the row's
     * model under "data", plus "key" set to "1" and "userType" set to "0".
     */
    @Override
    public void onItemClick(OrderHistoryModal orderHistoryModal, int pos, int actionType) {

        if (userData.isUserChange()) {
            AlertNewService(  mRecyclerView ,"alert",orderHistoryModal,pos);
        }else {
            Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
            orderDetailIntent.putExtra("data", orderHistoryModal);
            orderDetailIntent.putExtra("key", "1");
            orderDetailIntent.putExtra("userType", "0");
            startActivity(orderDetailIntent);
        }


    }

    ///////////////// Fetch Booking ORDER HTTP Request ///////////////////////////


    private void  getOrder(){

        // Sends limit 0 and typeofservices "neworders". getVendorOrder sends the same map to the
        // vendor endpoint.
        HashMap requestObj = new HashMap();
        requestObj.put("limit", 0);
        requestObj.put("typeofservices", "neworders");

        RestClient.getService().getAllUserOrder(getUserAuth(), requestObj).enqueue(new Callback<orderHistoryData>() {
            @Override
            public void onResponse(Call<orderHistoryData> call, Response<orderHistoryData> response) {
                // A 2xx HTTP reply closes the dialog and hides the keyboard. The body's own
                // statusCode then decides between showing the list and showing the message.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(getActivity());
                    orderHistoryData responseObj = response.body();
                    // Any body statusCode other than 200 puts the server's messages text into
                    // no_txt and leaves the current adapter in place.
                    if(responseObj.statusCode==200){
                        orderModalList =responseObj.getData();
                        // For an empty list the old adapter is removed, so after a reload no
                        // previous rows remain visible behind no_txt.
                        if(orderModalList.size()==0){
                            no_txt.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(null);

                        }else {
                            no_txt.setVisibility(View.GONE);
                            orderAdapter = new OrderAdapter(getActivity(),orderModalList,listner);
                            mRecyclerView.setAdapter(orderAdapter);
                        }
                    }else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(responseObj.messages);
                    }
                } else {
                    // A non-2xx HTTP reply hides no_txt and keeps whatever list is already shown.
                    no_txt.setVisibility(View.GONE);
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<orderHistoryData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends silently. Other failures are reported through ApiError and
                // make no_txt visible with its current text.
                if(call.isCanceled()){

                }else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Follows the same flow and the same UI handling as getOrder, but calls getAllVendorOrder.
     */
    private void  getVendorOrder(){

        HashMap requestObj = new HashMap();
        requestObj.put("limit", 0);
        requestObj.put("typeofservices", "neworders");

        RestClient.getService().getAllVendorOrder(getUserAuth(), requestObj).enqueue(new Callback<orderHistoryData>() {
            @Override
            public void onResponse(Call<orderHistoryData> call, Response<orderHistoryData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(getActivity());
                    orderHistoryData responseObj = response.body();
                    if(responseObj.statusCode==200){
                        orderModalList =responseObj.getData();
                        if(orderModalList.size()==0){
                            no_txt.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(null);

                        }else {
                            no_txt.setVisibility(View.GONE);
                            orderAdapter = new OrderAdapter(getActivity(),orderModalList,listner);
                            mRecyclerView.setAdapter(orderAdapter);
                        }
                    }else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(responseObj.messages);
                    }
                } else {
                    no_txt.setVisibility(View.GONE);
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<orderHistoryData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if(call.isCanceled()){

                }else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Builds a full-screen, focusable popup that ignores touches outside its content, so it is
     * closed only through its cancel or submit buttons.
     */
    public void  AlertNewService( View anchorview, String type, OrderHistoryModal orderHistoryModal, int pos){
        LayoutInflater layoutInflater
                = (LayoutInflater)getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_newservice, null);
        popupWindow = new PopupWindow( popupView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        TextView txt_occupation=popupView.findViewById(R.id.txt_occupation);
        TextView txt_service=popupView.findViewById(R.id.txt_service);
        TextView txt_distance=popupView.findViewById(R.id.txt_distance);
        TextView txt_time=popupView.findViewById(R.id.txt_time);
        TextView txt_date=popupView.findViewById(R.id.txt_date);
        TextView txt_starttime=popupView.findViewById(R.id.txt_starttime);
        TextView txt_endtime=popupView.findViewById(R.id.txt_endtime);
        TextView txt_totaltime=popupView.findViewById(R.id.txt_totaltime);
        TextView txt_totalearning=popupView.findViewById(R.id.txt_totalearning);


        RelativeLayout relative_cancel=popupView.findViewById(R.id.rl_cancel);
        RelativeLayout relative_submit=popupView.findViewById(R.id.rl_submit);


        // Shows the name of the first occupation entry, so the order must carry at least one.
        txt_occupation.setText(orderHistoryModal.getOccupationId().get(0).getoccupationName());
        int totaltime=0;

        // Clearing this first keeps names from an earlier popup out of this order's list.
        servicedata="";
        // Sums each service's getTotalTime and joins their names with commas. For example,
        // services A with 90 and B with 45 give a totaltime of 135 and servicedata "A,B".
        for(int q=0;q<orderHistoryModal.getServices().size();q++){
            totaltime=totaltime+orderHistoryModal.getServices().get(q).getTotalTime();

            if (servicedata.equalsIgnoreCase("")){
                servicedata= orderHistoryModal.getServices().get(q).getServiceName();
            }else {
                servicedata=servicedata+","+orderHistoryModal.getServices().get(q).getServiceName();
            }
        }
        // Splits the minutes into hours and remainder, so 135 becomes "2 h 15 min ".
        String totaltimever=String.valueOf(totaltime/60)+" h "+String.valueOf(totaltime%60)+" min ";
        txt_totaltime.setText(totaltimever);
        // The earning goes through Float.valueOf and is formatted to two decimals, so 12.5 is
        // shown as "$ 12.50".
        txt_totalearning.setText("$ "+String.format("%.2f",Float.valueOf(orderHistoryModal.getTotalEarning())));
        txt_service.setText(servicedata);
        txt_distance.setText(String.valueOf(orderHistoryModal.getDistance())+" km");
        txt_time.setText(orderHistoryModal.getTime()+" min");


        // Both timestamps are parsed as GMT, and the output formats use the device's default zone.
        // If either parse throws, the exception is swallowed and the date and time fields keep
        // their layout text.
        try {
            DateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            sdfSource.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date scheduledAt = sdfSource.parse(orderHistoryModal.getBookingStartTime());
            Date scheduledend = sdfSource.parse(orderHistoryModal.getBookingEndTime());

            SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd MMM yyyy");

            String start_date = simpleDateFormatDate.format(scheduledAt);
            String timestart = simpleDateFormatTime.format(scheduledAt);
            String timeend = simpleDateFormatTime.format(scheduledend);
            txt_date.setText(start_date);
            txt_starttime.setText(timestart);
            txt_endtime.setText(timeend);

        }catch (Exception e){

        }

        // The empty Rect has centre 0,0, so the popup is centred with zero offsets.
        Rect location = new Rect();


        // cancelOrder runs only when the yes/no dialog is confirmed. The popup closes right away
        // whatever the answer.
        relative_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showYesNoDialog((dialog, which) -> {

                        cancelOrder( orderHistoryModal.getId(),pos);

                      }, getActivity(),getString(R.string.cancel_msg));
                popupWindow.dismiss();
            }
        });
        // Accepting needs no confirmation and closes the popup immediately.
        relative_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrder( orderHistoryModal.getId(),pos,orderHistoryModal);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(anchorview, Gravity.CENTER, location.centerY(), location.centerX());
    }
    /**
     * pos is the row's index in the adapter's dataModalFilter at tap time, and the row at that
     * index is removed on success.
     */
    public void  acceptOrder(String orderId, final int pos, OrderHistoryModal modal){

        mProgressDialog = Utils.callTransparentDialog(getActivity());
        HashMap requestObj = new HashMap();
        requestObj.put("bookingId", orderId);

        // Serialises the map to JSON, giving a body of the form {"bookingId":"<id>"}.
        String requestJson = new JSONObject(requestObj).toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);


        RestClient.getService().acceptOrder(getUserAuth(), body).enqueue(new Callback<BookOrderData>() {
            @Override
            public void onResponse(Call<BookOrderData> call, Response<BookOrderData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    BookOrderData responseObj = response.body();
                    // On status 200 it shows a toast, adds a calendar event, removes the row and
                    // connects through SendManager.
                    if(responseObj.statusCode==200){
                        Utils.showToast(getActivity(),responseObj.messages);

                        // A failure to parse the start time is swallowed here, so the row removal
                        // below still runs.
                        try {
                            DateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            sdfSource.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date scheduledAt  = sdfSource.parse(responseObj.getStartTime());

                            // Parsing the GMT timestamp gives absolute epoch milliseconds, which
                            // is what DTSTART expects. The event location is passed as an empty
                            // string.
                            addAppointmentsToCalender(getActivity(),responseObj.getTitle(), responseObj.getDescription(),"",scheduledAt.getTime());
                        }catch (Exception e){

                        }

                        // Removes the row by index, then redraws every row. Later rows shift down
                        // one position.
                        orderAdapter.dataModalFilter.remove(pos);
                        orderAdapter.notifyDataSetChanged();

                        // The connection outcome is ignored because both listener methods are
                        // empty.
                        SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onConnected() {

                            }
                        });


                    }else {
                        Utils.showMessageDialog(getActivity(),"",responseObj.messages);
                    }

                }else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BookOrderData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if(call.isCanceled()){

                }else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }

            }
        });
    }
    /**
     * Posts the same bookingId body to rejectOrder. On status 200 it removes the row as
     * acceptOrder does, but adds no calendar event.
     */
    public void  cancelOrder(String orderId, final int pos){

        mProgressDialog = Utils.callTransparentDialog(getActivity());
        HashMap requestObj = new HashMap();
        requestObj.put("bookingId", orderId);


        String requestJson = new JSONObject(requestObj).toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        RestClient.getService().rejectOrder(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    ApiResponse responseObj = response.body();
                    if(responseObj.statusCode==200){

                        Utils.showToast(getActivity(),responseObj.messages);
                        orderAdapter.dataModalFilter.remove(pos);
                        orderAdapter.notifyDataSetChanged();

                    }else {
                        Utils.showMessageDialog(getActivity(),"",responseObj.messages);
                    }

                }else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if(call.isCanceled()){

                }else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }

            }
        });
    }
    /**
     * Inserts one event through the calendar provider's events URI and returns the new row id
     * parsed from the returned URI's last path segment. Any exception, such as a null URI or a
     * refused insert, leaves the result at -1.
     */
    public long addAppointmentsToCalender(Activity curActivity, String title, String description, String place, long startTimeInMillis) {

        long eventId = -1;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(CalendarContract.Events.CALENDAR_ID,3);
                contentValues.put(CalendarContract.Events.TITLE, title);
                contentValues.put(CalendarContract.Events.DESCRIPTION, description);
                contentValues.put(CalendarContract.Events.EVENT_LOCATION, place);
                contentValues.put(CalendarContract.Events.DTSTART, startTimeInMillis);
                // DTEND is set to 100000 milliseconds, that is 100 seconds, after DTSTART.
                contentValues.put(CalendarContract.Events.DTEND, startTimeInMillis + (100000));
                // The event is tagged with the device's default zone ID, while DTSTART itself
                // remains absolute milliseconds.
                contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

                Uri uri = curActivity.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), contentValues);
                eventId = Long.parseLong(uri.getLastPathSegment());

            } catch (Exception ex) {
            }
        return eventId;
    }
}
