/*
 * Lets the user enter a subject and message for a support ticket, creates the ticket on the
 * server, opens a chat channel for it and then stores the channel URL on the ticket. A click on
 * create validates the form into the subject and message fields, shows a progress dialog and calls
 * createTicket. Its success callback asks SendManager to connect and create a channel, and the
 * channel callback calls updateTicket, whose success closes the screen. The progress dialog field
 * is shared by both network calls; createTicket's callback dismisses it and updateTicket checks
 * isShowing first. Back and deny just close the screen.
 */
package com.lorrodex.com.ui.ticket;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.modal.ticket.TicketCreateData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.sendbird.android.GroupChannel;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketAddActivity extends PermissionActivity {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.edtSubject)
    EditText edtSubject;
    @BindView(R.id.edtMsg)
    EditText edtMsg;
    @BindView(R.id.txt_deny)
    TextView txt_deny;
    @BindView(R.id.txt_create)
    TextView txt_create;
    /**
     * Filled by checkValidField and read later by createTicket, so validation must run before each
     * request.
     */
    String subject, message;
    AppSettings appSettings;
    UserData userData;
    private Dialog mProgressDialog;
    /**
     * Taken from the "pageNo" intent extra, 0 when the extra is absent.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_add);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(getString(R.string.create_ticket));
        pageNo = getIntent().getIntExtra("pageNo", 0);
        appSettings = new AppSettings(TicketAddActivity.this);
        userData = appSettings.getPersonDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_back, R.id.txt_deny, R.id.txt_create})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and deny share one branch and close the screen without sending anything.
            case R.id.ll_back:
            case R.id.txt_deny:
                finish();
                break;
            case R.id.txt_create:
                // The dialog is created only when both fields pass, so an invalid form never shows
                // a spinner; it must exist before createTicket, whose callbacks dismiss it.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(TicketAddActivity.this);
                    createTicket();
                }
        }
    }

    private void createTicket() {
        // Example: subject "Help" and message "App crashes" give the body
        // {"subject":"Help","message":"App crashes"}. Key order in the text may vary with the
        // HashMap, which JSON readers ignore.
        HashMap<String, Object> map = new HashMap<>();
        map.put("subject", subject);
        map.put("message", message);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (new JSONObject(map)).toString());
        // The auth value comes from getUserAuth in the parent activity; enqueue runs the call in
        // the background and Retrofit on Android delivers the callbacks on the main thread.
        Call<TicketCreateData> callApi = RestClient.getService().createTicket(getUserAuth(), body);
        callApi.enqueue(new Callback<TicketCreateData>() {
            @Override
            public void onResponse(Call<TicketCreateData> call, Response<TicketCreateData> response) {
                // An HTTP success can still carry a failing statusCode in the body, which is
                // checked below; a non-2xx response skips that check and reports the server as
                // unreachable.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    TicketCreateData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The three SendManager calls are issued one after another without waiting
                        // on the two connect listeners, which do nothing. If no connection is
                        // ready, createChannel reports needConnection, and that path reconnects
                        // and retries.
                        SendManager.connectTicketToSendBird(apiResponse.getData(), new SendManager.ConnectionListener() {
                            @Override
                            public void onConnected() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                            @Override
                            public void onConnected() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        SendManager.createChannel(apiResponse.getData().getId(), userData.getId(), new SendManager.ChannelListener() {
                            @Override
                            public void needConnection() {
                                SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                                    @Override
                                    public void onConnected() {
                                        // After reconnecting, channel creation is retried through
                                        // createTicketChannel, which ends in updateTicket.
                                        createTicketChannel(apiResponse.getData().getId(), userData.getId());
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                            }

                            @Override
                            public void onChannelCreated(GroupChannel channel) {
                                // The channel URL is what gets stored on the ticket as channelId.
                                updateTicket(apiResponse.getData().getId(), channel.getUrl());
                            }
                        });
                    } else {
                        // A refusal from the server shows the body's messages and keeps the screen
                        // open, so the user can edit and try again.
                        Utils.showMessageDialog(TicketAddActivity.this, "", apiResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.showMessageDialog(TicketAddActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<TicketCreateData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // A cancelled call is dropped silently; any other failure is printed and handed to
                // ApiError with this activity.
                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(TicketAddActivity.this, t);

                }
            }
        });
    }

    /**
     * The ticket id stands where createChannel expects a user id, and is used again as the ticket
     * id in updateTicket.
     */
    public void createTicketChannel(String ticketId, String userId) {
        // If the SDK reports no connection again, the method reconnects and calls itself, so it
        // repeats with no limit until a channel is created. A failed connect ends the chain
        // silently through the empty onFail.
        SendManager.createChannel(ticketId, userId, new SendManager.ChannelListener() {
            @Override
            public void needConnection() {
                SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        createTicketChannel(ticketId, userId);
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }

            @Override
            public void onChannelCreated(GroupChannel channel) {
                updateTicket(ticketId, channel.getUrl());
            }
        });

    }

    /**
     * Sends {"ticketId": id, "channelId": url} to link the ticket to its chat channel; the screen
     * closes only after this call succeeds with statusCode 200.
     */
    private void updateTicket(String ticketId, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ticketId", ticketId);
        map.put("channelId", url);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (new JSONObject(map)).toString());
        Call<ApiResponse> callApi = RestClient.getService().updateTicket(getUserAuth(), body);
        callApi.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // The dialog was normally dismissed already in createTicket's callback, so the
                    // isShowing check avoids a second dismiss.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(TicketAddActivity.this, apiResponse.messages);
                        finish();
                    } else {
                        Utils.showMessageDialog(TicketAddActivity.this, "", apiResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.showMessageDialog(TicketAddActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(TicketAddActivity.this, t);

                }
            }
        });
    }

    /**
     * Trims before testing, so input of only spaces counts as empty. The subject is checked first
     * and the method returns on the first failure, so at most one toast appears. Example: a blank
     * subject and a blank message give only the empty-subject toast.
     */
    private boolean checkValidField() {
        subject = edtSubject.getText().toString().trim();
        message = edtMsg.getText().toString().trim();

        if (subject.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_subject));

            return false;
        }
        if (message.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_msg));

            return false;
        }
        return true;
    }
}
