/*
 * Shows the user's support tickets in a list, reloads them from the server on every resume and on
 * pull-to-refresh, and lets the user open a ticket's chat, delete a ticket or start a new one.
 * onCreate binds views and calls ClickTabListener for one-time setup. onResume creates the shared
 * progress dialog and calls getTicket, whose callback builds a fresh TicketAdapter with this
 * activity as its click listener. Row taps come back through onItemClick: type 1 leads through
 * SendManager to a chat channel and ChatDetailActivity, and any other type asks for confirmation
 * and calls deleteTicket, which reloads the list on success.
 */
package com.lorrodex.com.ui.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.TicketAdapter;
import com.lorrodex.com.chat.ChatDetailActivity;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.modal.ticket.TicketData;
import com.lorrodex.com.modal.ticket.TicketModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.sendbird.android.GroupChannel;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TicketAdapter.OnItemClickListener so that the adapter, rebuilt on each load, reports
 * row taps back through onItemClick.
 */
public class TicketListActivity extends PermissionActivity implements TicketAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_skip)
    TextView txt_skip;
    AppSettings appSettings;
    UserData userInfo;
    /**
     * Same object as this; it is handed to every new TicketAdapter built in getTicket.
     */
    TicketAdapter.OnItemClickListener listener = this;

    TicketAdapter ticketAdapter;
    List<TicketModal> ticketList;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Shared by the getTicket and deleteTicket callbacks, which dismiss it only when it is
     * showing. It must be assigned before the first request, and onResume makes sure of that
     * before calling getTicket.
     */
    private Dialog mProgressDialog;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    int pageNo = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        // Binding must come before ClickTabListener, because that method touches bound views such
        // as txt_hometitle and swipe.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(getString(R.string.support));
        // txt_skip is the button that opens TicketAddActivity; see onClick.
        txt_skip.setVisibility(View.VISIBLE);
        appSettings = new AppSettings(this);
        userInfo = appSettings.getPersonDetail();
        Intent intent = getIntent();
        // Falls back to 0 when the launching intent carries no pageNo extra.
        pageNo = intent.getIntExtra("pageNo", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip relaying out itself.
        mRecyclerView.setHasFixedSize(true);

        // Pull-to-refresh reruns the same request; both callbacks stop the spinner whether the
        // call succeeds or fails.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTicket();
            }
        });
    }

    @Override
    protected void onResume() {

        // Created once and then reused on later resumes; deleteTicket may replace it with a new
        // dialog.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(this);
        }


        // Loading on every resume means the list also refreshes after returning from
        // TicketAddActivity or a chat.
        getTicket();
        super.onResume();


    }


    @OnClick({R.id.ll_back, R.id.txt_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Starts ticket creation with pageNo 1 as an extra. This screen stays on the back
            // stack and reloads in onResume when the user comes back.
            case R.id.txt_skip:
                Intent intent = new Intent(TicketListActivity.this, TicketAddActivity.class);
                intent.putExtra("pageNo", 1);
                startActivity(intent);

                break;


        }
    }


    private void getTicket() {

        HashMap<String, Object> params = new HashMap<>();
        // The page number is fixed at 1, so the request always asks for the first page.
        params.put("pageNo", 1);

        RestClient.getService().getTicketList(getUserAuth(), params).enqueue(new Callback<TicketData>() {
            @Override
            public void onResponse(Call<TicketData> call, Response<TicketData> response) {
                // Stopped first so that the pull-to-refresh spinner ends for every HTTP outcome.
                swipe.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    TicketData ticketData = response.body();
                    // statusCode is the application code in the body, separate from the HTTP
                    // status checked above; only 200 counts as success.
                    if (ticketData.statusCode == 200) {
                        ticketList = ticketData.getData();
                        // A new adapter replaces the old one on every load instead of updating its
                        // data; the "1" is passed through to TicketAdapter as it is.
                        ticketAdapter = new TicketAdapter(TicketListActivity.this, ticketList, listener, "1");
                        mRecyclerView.setAdapter(ticketAdapter);
                        // Example: an empty list from the server shows ll_nodata over an empty
                        // RecyclerView, while a list of two tickets hides it.
                        if (ticketList.size() == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                        } else {
                            ll_nodata.setVisibility(View.GONE);
                        }


                    } else {
                        // A non-200 body shows the empty view but leaves in place whatever adapter
                        // the previous load set.
                        ll_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // HTTP errors show both the empty view and a generic server-error dialog.
                    ll_nodata.setVisibility(View.VISIBLE);

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(TicketListActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<TicketData> call, Throwable t) {
                swipe.setRefreshing(false);
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Cancelled calls end silently; any other failure is logged and handed to ApiError
                // with this activity as its context.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(TicketListActivity.this, t);
                }
            }
        });

    }


    @Override
    public void onItemClick(TicketModal modal, int position, int type) {
        // type 1 leads to the chat flow; every other value leads to the delete confirmation.
        if (type == 1) {
            // A closed ticket never reaches SendManager; the user only sees a toast.
            if (modal.getIsCloseChat() == true) {
                Utils.showToast(this, "This chat is conclude");
            } else {
                // The connection attempt and createChannel start together without waiting; if the
                // channel reports needConnection it connects again and then retries the tap.
                SendManager.connectToSendBird(userInfo, new SendManager.ConnectionListener() {
                    @Override
                    public void onConnected() {

                    }

                    @Override
                    public void onFail() {

                    }
                });

                // Passes the ticket id and the user id; the outcome arrives through one of the two
                // listener methods below.
                SendManager.createChannel(modal.getId(), userInfo.getId(), new SendManager.ChannelListener() {
                    @Override
                    public void needConnection() {
                        SendManager.connectToSendBird(userInfo, new SendManager.ConnectionListener() {
                            @Override
                            public void onConnected() {
                                // Reruns the whole tap handler with the same arguments, so the
                                // closed check, the first connect and createChannel all happen
                                // again.
                                onItemClick(modal, position, type);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }

                    @Override
                    public void onChannelCreated(GroupChannel channel) {

                        // Opens the chat screen for the new channel, identified by its URL under
                        // the "key" extra; the other extras are fixed values.
                        Intent i = new Intent(TicketListActivity.this, ChatDetailActivity.class);
                        i.putExtra("key", channel.getUrl());
                        i.putExtra("chanelImage", "aa");
                        i.putExtra("vendorName",getString(R.string.live_chat_with_hub));
                        i.putExtra("typePage","0");
                        startActivity(i);
                    }
                });
            }
        } else {

            // The listener given to showYesNoDialog calls deleteTicket with this row's ticket id.
            Utils.showYesNoDialog((dialog, which) -> deleteTicket(modal.getId()), this, getString(R.string.del_chatmsg));

        }

    }


    private void deleteTicket(String ticketId) {

        // Replaces the shared dialog reference, so the callbacks below and the getTicket call that
        // follows both work with this new dialog.
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);
        // Sends the parameters as a JSON object, for example {"ticketId":"abc"} for ticket id abc.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());

        RestClient.getService().deleteTicket(getUserAuth(), requestBody).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(TicketListActivity.this, apiResponse.messages);
                        // Reloads the list so the deleted ticket disappears; after a non-200 body
                        // the list is left as it was.
                        getTicket();

                    } else {
                        Utils.showMessageDialog(TicketListActivity.this, "", apiResponse.messages);

                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-2xx HTTP responses show this fixed message rather than the
                    // ApiError.SERVER_ERROR text that getTicket uses.
                    Utils.showMessageDialog(TicketListActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(TicketListActivity.this, t);
                }
            }
        });
    }

    public void onMessageClick(String TicketId) {

    }

}
