/*
 * Reads the booking passed as the "data" extra and builds one editable hours/minutes row per
 * service in parentLinearLayout. On save it turns the rows back into a JSON list of service ids
 * with total minutes and posts it with the booking id through completeOrder. Row i is matched to
 * service i purely by position. The progress dialog opened in onClick is dismissed by whichever
 * callback of the request runs.
 */
package com.lorrodex.com.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.orderHistory.ServiceHistory;
import com.lorrodex.com.modal.orderHistory.UpdateOrderData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the provider change the time worked on each service of an ongoing booking (extra "data").
 * The server recomputes the booking's amounts; the booking it returns replaces
 * OrderDetailVendor.orderHistoryModal, so the detail screen shows it when it resumes.
 */
public class EndOrderActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.txt_orderId)
    TextView txt_orderId;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;
    /**
     * The booking from the intent; its services list is indexed in step with the rows of
     * parentLinearLayout.
     */
    OrderHistoryModal orderHistoryModal;
    /**
     * Set just before finishBooking and read by both request callbacks, which assume it is already
     * assigned.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_order);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.update_hours));
        // getSerializableExtra returns null when no "data" extra was passed, and the lines below
        // would then throw, so callers must supply the booking.
        orderHistoryModal = (OrderHistoryModal) getIntent().getSerializableExtra("data");
        txt_orderId.setText(orderHistoryModal.getServiceNumber());
        txt_name.setText(orderHistoryModal.getUserId().getName());
        // Rows are appended in the same order as getServices, which is what lets getWorkedTime map
        // row i back to service i.
        for (int i = 0; i < orderHistoryModal.getServices().size(); i++) {
            onAddField(orderHistoryModal.getServices().get(i));
        }
    }

    /**
     * One row per service, in booking order, holding its time as hours and minutes.
     */
    public void onAddField(ServiceHistory service) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.end_order_service_list, parentLinearLayout, false);
        ((TextView) addView.findViewById(R.id.txt_servicename)).setText(service.getServiceName());
        ((EditText) addView.findViewById(R.id.edt_hours)).setText(String.valueOf(service.getTotalTime() / 60));
        ((EditText) addView.findViewById(R.id.edt_minutes)).setText(String.valueOf(service.getTotalTime() % 60));
        // Inserting at getChildCount appends, keeping the rows in service order.
        parentLinearLayout.addView(addView, parentLinearLayout.getChildCount());
    }

    @OnClick({R.id.back_img, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_save:
                JSONArray services = getWorkedTime();
                // A null array means some row failed the check, so no dialog opens and nothing is
                // sent.
                if (services == null) {
                    Utils.showToast(this, getString(R.string.empty_hours));
                } else {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    finishBooking(services);
                }
                break;
        }
    }

    /**
     * [{_id, totalTime (minutes)}] from the rows, or null when a row has no hours or no time at
     * all. An empty minutes field counts as 0.
     */
    private JSONArray getWorkedTime() {
        JSONArray services = new JSONArray();
        for (int i = 0; i < parentLinearLayout.getChildCount(); i++) {
            View row = parentLinearLayout.getChildAt(i);
            // Both fields are trimmed and parsed with parseInt. Hours "1" with minutes "30" give
            // 90. Hours "0" with an empty minutes field give 0, which is rejected below.
            String hours = ((EditText) row.findViewById(R.id.edt_hours)).getText().toString().trim();
            String minutes = ((EditText) row.findViewById(R.id.edt_minutes)).getText().toString().trim();
            // One row without hours rejects the whole save, not just that row.
            if (hours.isEmpty()) {
                return null;
            }
            int totalTime = Integer.parseInt(hours) * 60 + (minutes.isEmpty() ? 0 : Integer.parseInt(minutes));
            // A total of zero or less also rejects the whole save.
            if (totalTime <= 0) {
                return null;
            }
            try {
                JSONObject service = new JSONObject();
                // Row i takes its id from service i; this relies on the rows matching the services
                // one to one.
                service.put("_id", orderHistoryModal.getServices().get(i).getId());
                service.put("totalTime", totalTime);
                services.put(service);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return services;
    }

    private void finishBooking(JSONArray services) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("bookingId", orderHistoryModal.getId());
        mHashMap.put("services", services);
        // The body is JSON of the form {bookingId, services: [{_id, totalTime}]}; the JSONArray
        // value is written as a nested array.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mHashMap).toString());
        RestClient.getService().completeOrder(getUserAuth(), body).enqueue(new Callback<UpdateOrderData>() {
            @Override
            public void onResponse(Call<UpdateOrderData> call, Response<UpdateOrderData> response) {
                // The dialog is closed before the outcome is handled, so it goes away whatever the
                // result.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-2xx HTTP response only closes the dialog; no message is shown and the
                // screen stays open.
                if (response.isSuccessful()) {
                    UpdateOrderData apiResponse = response.body();
                    // Success needs both an HTTP 2xx and statusCode 200 in the body. Any other
                    // status shows the server's message and keeps the rows for another try.
                    if (apiResponse.statusCode == 200) {
                        OrderDetailVendor.orderHistoryModal = apiResponse.getData();
                        Utils.showToast(EndOrderActivity.this, apiResponse.messages);
                        finish();
                    } else {
                        Utils.showMessageDialog(EndOrderActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateOrderData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends silently; any other failure is logged and handed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EndOrderActivity.this, t);
                }
            }
        });
    }
}
