/*
 * Runs the payment step of a booking: it shows the chosen services with their prices, a service
 * charge and the grand total, lets the user pick a saved card and apply or cancel one coupon, then
 * posts the booking. onCreate binds the views and calls ClickTabListener, which reads the intent
 * extras, parses the service JSON and accumulates totalAmount and totalServiceAmount. onResume
 * then loads the cards through getCard. The coupon handlers and BookOrder read and rewrite the
 * shared totals, cardId and isApply, and the network callbacks close the dialog held in
 * mProgressDialog when they finish.
 */
package com.lorrodex.com.ui.order;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.SelectCardAdapter;
import com.lorrodex.com.adapter.order.ListOrderServiceAdapter;
import com.lorrodex.com.modal.BookOrder.BookOrderData;
import com.lorrodex.com.modal.card.Carddata;
import com.lorrodex.com.modal.card.cardModal;
import com.lorrodex.com.modal.order.CoupanCode;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.modal.vendorlist.Service;
import com.lorrodex.com.modal.vendorlist.VendorInfoData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.payment.AddCardActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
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

public class SelectPaymentActivity extends PermissionActivity implements SelectCardAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.rdHome)
    RadioButton rdHome;
    @BindView(R.id.rdAddcard)
    RadioButton rdAddcard;
    @BindView(R.id.txt_cardno)
    TextView txt_cardno;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.edt_applycoupan)
    EditText edt_applycoupan;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.txt_servicefee)
    TextView txt_servicefee;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.txt_applycoupan)
    TextView txt_applycoupan;
    @BindView(R.id.txt_apply)
    TextView txt_apply;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.imgCard)
    ImageView imgCard;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.mainllout)
    LinearLayout mainllout;
    /**
     * Filled from the launching intent's extras in ClickTabListener and sent back unchanged in the
     * BookOrder payload; they stay null when no extras bundle is passed.
     */
    String userId, comment, addressId;
    boolean IsVendorAddress;
    String occupationId;
    /**
     * The service list parsed from the "serviceList" extra; the same array is sent as "services"
     * when booking, while serviceList holds the typed copy shown in mRecyclerView.
     */
    JSONArray servise;
    ServiceModal serviceModal;
    ListOrderServiceAdapter listOrderServiceAdapter;
    private List<cardModal> cardModalList;
    /**
     * Read from the "serviceCharge" extra and added once to totalAmount; it is never part of
     * totalServiceAmount, so the total can always be rebuilt as services plus charge.
     */
    float serviceCharge = 0;
    AppSettings appSettings;
    public List<Service> serviceList = new ArrayList<Service>();
    private Dialog mProgressDialog;
    /**
     * Grand total shown in txt_total and sent to the server; it starts as charge plus every
     * service price, and coupon apply or cancel overwrites it rather than adding to it.
     */
    float totalAmount = 0;
    /**
     * Sum of service prices only, without charge or discount; the coupon handlers use it as the
     * base to recompute totalAmount.
     */
    float totalServiceAmount = 0;

    private SelectCardAdapter selectCardAdapter;
    /**
     * The activity itself, handed to each SelectCardAdapter so row taps reach onItemClick.
     */
    private SelectCardAdapter.OnItemClickListener listner=this;
    UserData userData;
    /**
     * "0" means no card is chosen, and the save button refuses to book while cardId still equals
     * it; defaultCardId holds the same value until getCard finds a default card.
     */
    String cardId ="0";
    String defaultCardId ="0";
    String occupationName="";
    long picDate;
    long dropDate;
    String attachment = "";
    String vendorEmailAddress = "";
    String vendorName = "";
    VendorInfoData vendorInfoData;
    /**
     * 1 means no coupon is applied and txt_apply acts as Apply; 0 means a coupon is applied,
     * txt_apply reads Cancel and BookOrder sends the coupon text.
     */
    int isApply = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {

        textView_hometitle.setText(getString(R.string.payment_detail));
        GridLayoutManager mLayoutManager = new GridLayoutManager(SelectPaymentActivity.this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // userData comes from stored settings and is only read again after a successful booking.
        appSettings = new AppSettings(SelectPaymentActivity.this);
        userData = appSettings.getPersonDetail();

        GridLayoutManager mLayoutManager1 = new GridLayoutManager(SelectPaymentActivity.this, 1);
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView1.setHasFixedSize(true);

        rdHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rdHome.setChecked(true);
                // Going back to the default card restores the id saved in defaultCardId. Building a
                // new adapter with -1 seems meant to clear the highlighted row in the other-cards
                // list.
                cardId = defaultCardId;

                selectCardAdapter = new SelectCardAdapter(SelectPaymentActivity.this,
                        cardModalList,listner,-1);

                mRecyclerView1.setAdapter(selectCardAdapter);

            }
        });



        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without an extras bundle the order fields, totals and service list keep their initial
        // values, and the screen only shows the cards that getCard loads.
        if (bundle != null) {
            userId = bundle.getString("userId");
            comment = bundle.getString("comment");
            addressId = bundle.getString("addressId");
            IsVendorAddress = bundle.getBoolean("IsVendorAddress", false);
            occupationId = bundle.getString("occupationId");
            attachment = bundle.getString("attachment");
            picDate = bundle.getLong("picDate",0);
            dropDate = bundle.getLong("dropDate",0);
            serviceCharge = bundle.getFloat("serviceCharge",0);
            vendorInfoData = (VendorInfoData) intent.getSerializableExtra("vendorInfo");
            // This reads getData().get(0) without checks, so the "vendorInfo" extra must be
            // present with at least one data entry whenever a bundle is passed. If several
            // occupations match occupationId, the last one wins.
            for (int k = 0; k < vendorInfoData.getData().get(0).getOccupations().size(); k++) {
                if (vendorInfoData.getData().get(0).getOccupations().get(k).getOccupationId().getId().equalsIgnoreCase(occupationId)) {
                    occupationName = vendorInfoData.getData().get(0).getOccupations().get(k).getOccupationId().getoccupationName();
                }
            }

            String serviceListJson = intent.getStringExtra("serviceList");
            txt_servicefee.setText(Utils.getAmountDollor(serviceCharge));
            // Seeding the total with the charge before the loop gives totalAmount = charge +
            // services; for a charge of 5 and services priced 20 and 30, totalAmount ends at 55
            // and totalServiceAmount at 50.
            TotalAmount(serviceCharge);
            try {
                servise = new JSONArray(serviceListJson);


                if (servise != null) {

                    // Each entry needs a numeric "price": optString returns an empty string for a
                    // missing key, and Float.valueOf then throws NumberFormatException, which the
                    // JSONException handler below does not catch.
                    for (int i = 0; i < servise.length(); i++) {
                        JSONObject json = servise.getJSONObject(i);
                        serviceModal = new ServiceModal(json.optString("_id"), json.optString("serviceName"), "0");
                        serviceList.add(new Service(serviceModal, Float.valueOf(json.optString("price")), json.optString("priceType"), json.optString("_id"),json.optInt("serviceTime")));
                        // For hourly services the price is multiplied by serviceTime/60, an
                        // integer division of minutes, so 90 minutes at 20 adds 20 and 45 minutes
                        // adds 0; other price types add the price once.
                        if (json.optString("priceType").equalsIgnoreCase("Hourly")) {
                            TotalAmount((Float.valueOf(json.optString("price"))*(json.optInt("serviceTime")/60))-0);
                            TotalServiceAmount((Float.valueOf(json.optString("price"))*(json.optInt("serviceTime")/60))-0);
                        }
                        else {
                            TotalAmount((Float.valueOf(json.optString("price")))-0);
                            TotalServiceAmount((Float.valueOf(json.optString("price")))-0);
                        }
                    }
                }
                listOrderServiceAdapter = new ListOrderServiceAdapter(SelectPaymentActivity.this,
                        serviceList,-1);
                mRecyclerView.setAdapter(listOrderServiceAdapter);
                // Formatted to two decimals with the default locale; the same pattern is used each
                // time the total label is rewritten.
                txt_total.setText("$"+String.format("%.2f", totalAmount));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onResume() {
        // A new dialog is created on every resume, including the return from AddCardActivity, so
        // getCard refreshes the card list and its callback closes this dialog.
        mProgressDialog = Utils.callTransparentDialog(SelectPaymentActivity.this);
        getCard();
        super.onResume();
    }

    @OnClick({R.id.back_img, R.id.rl_save,R.id.txt_apply,R.id.rdAddcard,R.id.img_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img: {
                finish();
            }
            break;
            // Removing a coupon clears the field and sets isApply back to 1, rebuilds the total as
            // services plus charge (50 + 5 = 55 in the example above) and resets the discount
            // label; the Cancel branch of txt_apply repeats the same steps.
            case R.id.img_cancel:{
                txt_apply.setText("Apply");
                edt_applycoupan.setText("");
                edt_applycoupan.setClickable(true);
                edt_applycoupan.setEnabled(true);
                edt_applycoupan.setFocusable(true);
                isApply = 1;
                totalAmount = totalServiceAmount+serviceCharge;
                txt_total.setText("$"+String.format("%.2f", totalAmount));
                txt_applycoupan.setText("$"+String.valueOf(0.00));
                img_cancel.setVisibility(View.GONE);

            }
            break;
            case R.id.rdAddcard: {
                // The radio button is unchecked right away so it behaves like a button; the new
                // card shows up when onResume calls getCard again.
                startActivity(new Intent(getApplicationContext(), AddCardActivity.class));
                rdAddcard.setChecked(false);
            }
            break;
            case R.id.txt_apply:{
                // The coupon is only sent when isApply is 1 and the field is not empty; the dialog
                // created here is closed by the ApplyCoupan callbacks.
                if(isApply == 1) {
                    if(edt_applycoupan.getText().toString().isEmpty()) {
                        Utils.showToast(SelectPaymentActivity.this,getString(R.string.empty_coupan));
                    }
                    else {
                        mProgressDialog = Utils.callTransparentDialog(SelectPaymentActivity.this);
                        ApplyCoupan();
                    }
                }else{
                    txt_apply.setText("Apply");
                    edt_applycoupan.setText("");
                    edt_applycoupan.setClickable(true);
                    edt_applycoupan.setEnabled(true);
                    edt_applycoupan.setFocusable(true);
                    isApply = 1;
                    totalAmount = totalServiceAmount+serviceCharge;
                    txt_total.setText("$"+String.format("%.2f", totalAmount));
                    txt_applycoupan.setText("$"+String.valueOf(0.00));
                    img_cancel.setVisibility(View.GONE);
                }

            }
            break;

            case R.id.rl_save: {
                // cardId is set by getCard when a default or single card exists, and by
                // onItemClick or the default radio button after that.
                if(cardId.equalsIgnoreCase("0")){
                    Utils.showToast(SelectPaymentActivity.this,"Please select a card");

                }
                else {
                    mProgressDialog = Utils.callTransparentDialog(SelectPaymentActivity.this);
                    BookOrder();
                }
             }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's saved cards and lays them out in three cases by count; each call replaces
     * cardModalList and, for two or more cards, the adapter on mRecyclerView1.
     */
    private void getCard() {
        Call<Carddata> call = RestClient.getService().getCard(getUserAuth());
        call.enqueue(new Callback<Carddata>() {
            @Override
            public void onResponse(Call<Carddata> call, Response<Carddata> response) {


                if (response.isSuccessful()) {

                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Carddata cardData = response.body();
                    // Only a body with statusCode 200 changes the card views; any other status
                    // leaves the earlier card state in place after the dialog is closed.
                    if (cardData.statusCode == 200) {
                        cardModalList = cardData.getData();

                        // With no cards both sections are hidden and cardId keeps its earlier
                        // value.
                        if(cardModalList.size()==0){
                            ll_default.setVisibility(View.GONE);
                            ll_other.setVisibility(View.GONE);
                        }
                        else if(cardModalList.size()==1){
                            rdHome.setChecked(true);
                            txt_cardno.setText(cardData.getData().get(0).getNumber());
                            ll_default.setVisibility(View.VISIBLE);
                            ll_other.setVisibility(View.GONE);
                            cardId = defaultCardId = cardData.getData().get(0).getId();
                        }
                        else
                        {
                            ll_default.setVisibility(View.VISIBLE);
                            ll_other.setVisibility(View.VISIBLE);

                            // the default card is shown on its own and left out of the list
                            for(int i=0;i<cardModalList.size();i++){
                                // If no card in the list is flagged as default, txt_cardno, cardId
                                // and defaultCardId keep their earlier values.
                                if (cardData.getData().get(i).isIsDefault()) {
                                    txt_cardno.setText(cardData.getData().get(i).getNumber());
                                    rdHome.setChecked(true);
                                    cardId = cardData.getData().get(i).getId();
                                    // defaultCardId keeps the default card's id, so the default
                                    // radio button can select it again after another card was
                                    // picked.
                                    defaultCardId = cardData.getData().get(i).getId();
                                    cardModalList.remove(i);
                                }
                            }
                            selectCardAdapter = new SelectCardAdapter(SelectPaymentActivity.this,
                                    cardModalList,listner,-1);

                            mRecyclerView1.setAdapter(selectCardAdapter);
                        }



                    }

                } else {
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Carddata> call, Throwable t) {
                // Canceled calls leave the dialog as it is; other failures close it and are
                // reported through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    new ApiError(SelectPaymentActivity.this, t);
                    if (t instanceof ConnectException) {

                    }

                }

            }
        });
    }

    /**
     * Choosing a card from the other-cards list unchecks the default radio button and makes that
     * card the one BookOrder sends.
     */
    @Override
    public void onItemClick(cardModal data, int position, int from) {

        rdHome.setChecked(false);
        cardId = data.getId();

    }

    /**
     * Running sums that only add; ClickTabListener calls them once for the charge and once per
     * service, and totalAmount is later replaced outright by the coupon handlers.
     */
    public void TotalAmount(float amount) {

        totalAmount = totalAmount + amount;
    }
    public void TotalServiceAmount(float amount) {

        totalServiceAmount = totalServiceAmount + amount;
    }

    /**
     * Posts the coupon text with the current totalAmount; since this runs only while isApply is 1,
     * that total is services plus charge without any discount.
     */
    private void ApplyCoupan() {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("couponCard",edt_applycoupan.getText().toString());
        dataMap.put("totalAmount",totalAmount);
        JSONObject object = new JSONObject(dataMap);
        String finalJson = object.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalJson);
        Call<CoupanCode> call = RestClient.getService().ApplyCoupan(getUserAuth(), requestBody);
        call.enqueue(new Callback<CoupanCode>() {
            @Override
            public void onResponse(Call<CoupanCode> call, Response<CoupanCode> response) {


                if (response.isSuccessful()) {

                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    CoupanCode couponData = response.body();
                    if (couponData.statusCode == 200) {
                        txt_apply.setText("Cancel");
                        isApply = 0;
                        img_cancel.setVisibility(View.GONE);
                        // The discount is taken from the services subtotal and the charge added
                        // back, so with services 50, charge 5 and discount 10 the total becomes
                        // 45.
                        totalAmount = totalServiceAmount - couponData.getData().getDiscount()+serviceCharge;

                      // When the discount is larger than the services subtotal and the charge
                      // together, the total is $0.00 on the label and in what BookOrder sends.
                      if(totalAmount < 0){
                          totalAmount = 0;
                          txt_total.setText("$0.00");
                      }
                        else {
                          txt_total.setText("$"+String.format("%.2f", totalAmount));
                      }

                        // The label shows the full discount as the server returned it, even when
                        // the total was held at zero.
                        txt_applycoupan.setText("-"+Utils.getAmountDollor(couponData.getData().getDiscount()));


                        Utils.ShowDialogMessage(SelectPaymentActivity.this,getString(R.string.hub),couponData.messages);

                    } else {
                        // A non-200 status shows the server message and leaves isApply at 1, so
                        // another coupon can be tried.
                        Utils.showMessageDialog(SelectPaymentActivity.this, "", couponData.messages);
                    }


                } else {
                    // An unsuccessful HTTP response only closes the dialog; no message is shown.
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CoupanCode> call, Throwable t) {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SelectPaymentActivity.this, t);
                }


            }
        });

    }



    /**
     * Sends the booking with the order details from the intent, the chosen card and the current
     * totals; on status 200 it returns to MainActivity and finishes this screen.
     */
    private void BookOrder() {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("serviceProviderId",userId);
        dataMap.put("occupationId",occupationId);
        // servise is the JSONArray from the intent, so the services go out with the fields the
        // launching screen sent, not the parsed serviceList.
        dataMap.put("services",servise);
        dataMap.put("IsVendorAddress",IsVendorAddress);
        dataMap.put("isComment",comment);
        dataMap.put("attachment",attachment);
        // The coupon text is read from the field at send time, and only while isApply is 0;
        // otherwise an empty code is sent.
        if(isApply ==0) {
            dataMap.put("couponCode", edt_applycoupan.getText().toString());
        }
        else {
            dataMap.put("couponCode","");
        }
        // After an applied coupon this is the discounted total, never below zero; otherwise it is
        // services plus charge.
        dataMap.put("totalAmount",totalAmount);
        dataMap.put("serviceCharge",serviceCharge);
        dataMap.put("cardId",cardId);
        // picDate and dropDate are sent as received and are 0 when the extras lacked them.
        dataMap.put("bookingStartTime",picDate);
        dataMap.put("bookingEndTime",dropDate);
        dataMap.put("addressId",addressId);

        JSONObject object = new JSONObject(dataMap);
        String finalJson = object.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalJson);
        Call<BookOrderData> call = RestClient.getService().bookOrder(getUserAuth(), requestBody);
        call.enqueue(new Callback<BookOrderData>() {
            @Override
            public void onResponse(Call<BookOrderData> call, Response<BookOrderData> response) {


                if (response.isSuccessful()) {

                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    BookOrderData bookOrderData = response.body();
                    // Success shows the server message, opens MainActivity and finishes, so the
                    // back button does not return to this screen.
                    if (bookOrderData.statusCode == 200) {
                        Utils.showToast(SelectPaymentActivity.this, bookOrderData.messages);
                        vendorEmailAddress = "";
                        vendorName = "";

                        userData.isCalendarSync();
                        Intent intent = new Intent(SelectPaymentActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Utils.showMessageDialog(SelectPaymentActivity.this, "", bookOrderData.messages);
                    }


                } else {
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BookOrderData> call, Throwable t) {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getApplicationContext(), t);
                }


            }
        });

    }

    /**
     * Inserts one event into the calendar provider and returns the new event id parsed from the
     * last segment of the returned URI, or -1 when anything in the insert throws, including a null
     * URI.
     */
    public long addAppointmentsToCalender(AppCompatActivity activity, String title, String description, String eventLocation, long pictDate) {

        long eventID = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, 3);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
            values.put(CalendarContract.Events.DTSTART,pictDate );
            // DTSTART and DTEND are in milliseconds, so the event ends 100000 ms, or 100 seconds,
            // after it starts.
            values.put(CalendarContract.Events.DTEND, pictDate+100000);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri uri = activity.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);
            return Long.parseLong(uri.getLastPathSegment());
        }
        catch (Exception e){

        }
        return eventID;
    }

}
