/*
 * Shows the signed-in account's finished orders in a one-column list and opens a detail screen
 * when a row is tapped. When the view is created, clickListener prepares the list and, only if the
 * fragment is visible to the user, picks the vendor or customer request using
 * userData.isUserChange(). setMenuVisibility makes the same choice each time the page becomes
 * visible while resumed. Both requests send limit 0 and typeofservices "finished", and their
 * callbacks fill the list, show the empty text or the server message, and close mProgressDialog.
 * onItemClick uses the same isUserChange flag to pick between the vendor and customer detail
 * activities.
 */
package com.lorrodex.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.security.ProviderInstaller;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.order.OrderAdapter;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.orderHistory.orderHistoryData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.ui.order.OrderDetailActivity;
import com.lorrodex.com.ui.order.OrderDetailVendor;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class CompleteOrderFragment extends SupportFragment implements OrderAdapter.OnItemClickListener {

    /**
     * Created in clickListener or setMenuVisibility and dismissed by each response and failure
     * callback; those callbacks dereference it, so a request must only start after it has been
     * assigned.
     */
    private Dialog mProgressDialog;
    /**
     * Loaded from AppSettings in clickListener; its isUserChange() flag selects both the endpoint
     * and the detail screen, so setMenuVisibility and onItemClick rely on clickListener having run
     * first.
     */
    UserData userData;
    /**
     * Shown for an empty list, for a statusCode other than 200 (with the server's message) or for
     * a failed request; hidden when rows are shown or the HTTP status is an error.
     */
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    PopupWindow popupWindow;
    AppSettings appSettings;
    /**
     * Replaced wholesale by each successful load and handed to a new OrderAdapter; earlier results
     * are never merged in.
     */
    private List<OrderHistoryModal> orderModalList;
    private OrderAdapter orderAdapter;
    /**
     * Holds this fragment, set in the constructor and passed to every OrderAdapter so that row
     * taps come back to onItemClick.
     */
    private OrderAdapter.OnItemClickListener listner;

    public CompleteOrderFragment() {
        // Required empty public constructor
        listner = this;
    }

    @Override
    public void preEffort() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        preEffort();
        View view = inflater.inflate(R.layout.fragment_neworder, container, false);
        // Binding has to come before clickListener, which configures mRecyclerView and starts
        // requests whose callbacks write to no_txt.
        ButterKnife.bind(this, view);
        clickListener();
        return view;
    }

    @Override
    public void clickListener() {
        // Asks Google Play Services to update the device security provider before any network
        // call; a failure is only logged, so the requests still go out.
        updateAndroidSecurityProvider();
        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        appSettings = new AppSettings(getActivity());
        userData = appSettings.getPersonDetail();
        // A page that is not currently visible to the user skips loading here and instead loads
        // when setMenuVisibility(true) arrives while it is resumed.
        if (getUserVisibleHint()) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
            if (userData.isUserChange()) {
                getVendorOrder();
            } else {
                getOrder();
            }

        }
    }

    /**
     * Catches Throwable so that missing or outdated Google Play Services cannot abort view setup;
     * the same log line is written whatever the cause.
     */
    private void updateAndroidSecurityProvider() {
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

    /**
     * Reloads the list each time the fragment becomes visible, so returning to this page fetches
     * fresh data. The isResumed() check skips calls that arrive before the fragment is resumed,
     * when clickListener may not yet have loaded userData.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isResumed()) {
            // The first visible call creates the dialog; later calls dismiss the existing one
            // instead of creating another.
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

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The actionType argument is ignored here; every click opens the detail screen, and only the
     * vendor screen also receives the position.
     */
    @Override
    public void onItemClick(OrderHistoryModal item, int position, int actionType) {
        // The flag that chose the vendor endpoint also chooses the vendor detail screen, so the
        // screen matches the list that was loaded.
        if (userData.isUserChange()) {
            Intent callIntent = new Intent(getActivity(), OrderDetailVendor.class);
            callIntent.putExtra("data", item);
            callIntent.putExtra("key", "1");
            callIntent.putExtra("position", position);
            callIntent.putExtra("userType", "1");
            startActivity(callIntent);
        } else {
            Intent callIntent = new Intent(getActivity(), OrderDetailActivity.class);
            callIntent.putExtra("data", item);
            callIntent.putExtra("key", "1");
            callIntent.putExtra("userType", "0");
            startActivity(callIntent);
        }
    }


    /**
     * Requests the customer's finished orders with the auth value from getUserAuth(). Retrofit
     * delivers the callback on the main thread, so it can update no_txt, mRecyclerView and the
     * dialog directly.
     */
    private void getOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 0);
        params.put("typeofservices", "finished");
        Call<orderHistoryData> call = RestClient.getService().getAllUserOrder(getUserAuth(), params);
        call.enqueue(new Callback<orderHistoryData>() {
            @Override
            public void onResponse(Call<orderHistoryData> call, Response<orderHistoryData> response) {
                // A non-2xx HTTP status skips to the else branch, which hides no_txt and leaves
                // the current list as it was.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Runs on every successful HTTP response, whatever statusCode the body
                    // carries.
                    Utils.hideSoftKeyboard(getActivity());

                    orderHistoryData orderData = response.body();
                    // statusCode is the server's code inside the body; any value other than 200
                    // shows the server's messages text and keeps the previous adapter.
                    if (orderData.statusCode == 200) {

                        // The whole list is replaced and a new adapter set on each load; with an
                        // empty list the old adapter is removed and only the empty text is shown.
                        orderModalList = orderData.getData();
                        if (orderModalList.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(null);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            // Built with listner so that taps on its rows reach onItemClick.
                            orderAdapter = new OrderAdapter(getActivity(), orderModalList, listner);
                            mRecyclerView.setAdapter(orderAdapter);
                        }
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(orderData.messages);
                    }
                } else {
                    no_txt.setVisibility(View.GONE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                }
            }

            // Runs for network errors or an unreadable body. A cancelled call only closes the
            // dialog; any other failure is passed to ApiError and shows no_txt without changing
            // its text.
            @Override
            public void onFailure(Call<orderHistoryData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);

                    no_txt.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    /**
     * Follows the same steps as getOrder but calls getAllVendorOrder, with the same "finished"
     * filter and the same handling of HTTP errors, statusCode values, empty lists and failures.
     */
    private void getVendorOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 0);
        params.put("typeofservices", "finished");

        Call<orderHistoryData> call = RestClient.getService().getAllVendorOrder(getUserAuth(), params);
        call.enqueue(new Callback<orderHistoryData>() {
            @Override
            public void onResponse(Call<orderHistoryData> call, Response<orderHistoryData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(getActivity());

                    orderHistoryData orderData = response.body();
                    if (orderData.statusCode == 200) {

                        orderModalList = orderData.getData();
                        if (orderModalList.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(null);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            orderAdapter = new OrderAdapter(getActivity(), orderModalList, listner);
                            mRecyclerView.setAdapter(orderAdapter);
                        }
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(orderData.messages);
                    }
                } else {
                    no_txt.setVisibility(View.GONE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<orderHistoryData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);

                    no_txt.setVisibility(View.VISIBLE);

                }
            }
        });
    }


}
