/*
 * Shows the signed-in account's upcoming orders in a one-column list, opens order detail screens
 * and starts chats from a row. clickListener, or setMenuVisibility when the page becomes visible
 * while resumed, picks the vendor or customer request using userData.isUserChange(); the callbacks
 * then fill the list, show the empty text or the server message, and close mProgressDialog. A chat
 * action clears that row's chat flag in OrderAdapter.dataModalFilter and asks SendManager for a
 * channel. When SendManager asks for a connection, it connects to SendBird and retries, then opens
 * ChatDetailActivity. The order list and adapter are public static, so every instance and any
 * other class see the latest load.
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
import com.lorrodex.com.chat.ChatDetailActivity;
import com.lorrodex.com.chat.SendManager;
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
import com.sendbird.android.GroupChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class CurrentOrderFragment extends SupportFragment implements OrderAdapter.OnItemClickListener {

    /**
     * Assigned before any request starts and dereferenced by each callback that closes it.
     */
    private Dialog mProgressDialog;
    /**
     * Read by setMenuVisibility, onItemClick and the SendBird connection calls, all of which
     * assume clickListener has already loaded it.
     */
    UserData userData;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    PopupWindow popupWindow;
    /**
     * Public and static, so each successful load replaces the list shared by every instance of
     * this fragment.
     */
    public static List<OrderHistoryModal> orderModalList;
    /**
     * Static as well; onItemClick calls notifyDataSetChanged on it after changing a chat flag,
     * relying on it being the adapter that produced the tapped row.
     */
    public static OrderAdapter orderAdapter;
    private OrderAdapter.OnItemClickListener listner;
    AppSettings appSettings;
    /**
     * Name of the other party in the chat being opened. onItemClick sets it, and the channel
     * callbacks read it later when building the intent, so a later tap overwrites it.
     */
    String vendorName = "";

    public CurrentOrderFragment() {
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
        // Fields must be bound before clickListener configures mRecyclerView and starts a request
        // whose callbacks write to no_txt.
        ButterKnife.bind(this, view);
        clickListener();
        return view;
    }

    @Override
    public void clickListener() {
        // A provider update failure is only logged, so loading continues either way.
        updateAndroidSecurityProvider();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        appSettings = new AppSettings(getActivity());
        userData = appSettings.getPersonDetail();
        // A page that is not visible to the user skips the load here and waits for
        // setMenuVisibility(true) while resumed.
        if (getUserVisibleHint()) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
            if (userData.isUserChange()) {
                getVendorOrder();
            } else {
                getOrder();
            }


        }
    }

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

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // isResumed() keeps this from running before clickListener has loaded userData.
        if (visible && isResumed()) {
            // The first visible call creates the dialog; later calls dismiss the existing one and
            // then reload.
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
     * Asks SendManager for a channel between the two ids. When it reports needConnection, this
     * connects to SendBird with userData and calls itself again, so the retry continues only while
     * connections succeed. onFail is empty, so a failed connection opens nothing. Once a channel
     * exists, its URL is sent to ChatDetailActivity as "key", together with the current
     * vendorName.
     */
    public void onMessageClick(String userId, String vendorId) {

        SendManager.createChannel(userId, vendorId, new SendManager.ChannelListener() {
            @Override
            public void needConnection() {
                SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        onMessageClick(userId, vendorId);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            @Override
            public void onChannelCreated(GroupChannel channel) {
                Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                intent.putExtra("key", channel.getUrl());
                intent.putExtra("chanelImage", "aa");
                intent.putExtra("vendorName", vendorName);
                intent.putExtra("typePage", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(OrderHistoryModal item, int position, int actionType) {

        // actionType 1 is the chat action on a row; any other value opens the order detail
        // screen.
        if (actionType == 1) {
            vendorName = "";
            String id = "";
            // A vendor chats with the order's user and clears the row's service-provider chat
            // flag; a customer chats with the service provider and clears the user chat flag. The
            // flag is changed in OrderAdapter.dataModalFilter at the tapped position, so position
            // must index that filtered list, and notifyDataSetChanged redraws the rows.
            if (userData.isUserChange()) {
                id = item.getUserId().getId();
                vendorName = item.getUserId().getName();
                OrderAdapter.dataModalFilter.get(position).setIsServiceProviderChat(false);
                orderAdapter.notifyDataSetChanged();
            } else {
                id = item.getServiceProviderId().getId();
                vendorName = item.getServiceProviderId().getName();
                OrderAdapter.dataModalFilter.get(position).setIsUserChat(false);
                orderAdapter.notifyDataSetChanged();
            }
            // id is assigned more than once, so it is not effectively final and cannot be captured
            // by the anonymous listener; this final copy can.
            String vendorId = id;
            // item.getId() is the first argument here, and the needConnection retry passes the
            // same two ids through onMessageClick.
            SendManager.createChannel(item.getId(), id, new SendManager.ChannelListener() {
                @Override
                public void needConnection() {
                    SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                        @Override
                        public void onConnected() {
                            onMessageClick(item.getId(), vendorId);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

                @Override
                public void onChannelCreated(GroupChannel channel) {
                    Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                    intent.putExtra("key", channel.getUrl());
                    intent.putExtra("typePage", "0");
                    intent.putExtra("chanelImage", "aa");
                    intent.putExtra("vendorName", vendorName);
                    startActivity(intent);
                }
            });

        } else if (userData.isUserChange()) {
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
     * Requests the customer's upcoming orders with limit 0 and typeofservices "upcomming", the
     * exact value sent to the server.
     */
    private void getOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 0);
        params.put("typeofservices", "upcomming");
        Call<orderHistoryData> call = RestClient.getService().getAllUserOrder(getUserAuth(), params);
        call.enqueue(new Callback<orderHistoryData>() {
            @Override
            public void onResponse(Call<orderHistoryData> call, Response<orderHistoryData> response) {
                // A non-2xx HTTP status goes to the else branch, which hides no_txt and leaves the
                // previous static list and adapter in place.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(getActivity());

                    orderHistoryData orderData = response.body();
                    // Any statusCode other than 200 shows the server's messages text and keeps the
                    // current adapter.
                    if (orderData.statusCode == 200) {
                        // The new ArrayList is replaced on the next line, so only the list from
                        // orderData.getData() is kept.
                        orderModalList = new ArrayList<>();
                        orderModalList = orderData.getData();
                        if (orderModalList.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            mRecyclerView.setAdapter(null);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            // Built with listner so that row taps and chat actions reach
                            // onItemClick.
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

            // A cancelled call only closes the dialog; any other failure is passed to ApiError and
            // shows no_txt without changing its text.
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
     * Vendor version of getOrder: it calls getAllVendorOrder with the same parameters and handles
     * responses and failures the same way, storing the response list directly.
     */
    private void getVendorOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 0);
        params.put("typeofservices", "upcomming");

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
