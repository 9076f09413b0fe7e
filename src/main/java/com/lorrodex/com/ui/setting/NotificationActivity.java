/*
 * Shows the signed-in account's notifications in a RecyclerView, loaded page by page from the
 * server through RestClient, and lets each row be opened or deleted. onCreate binds views and
 * reads the stored UserData, then ClickTabListener sets up the list, asks for the first page with
 * limit 0, and adds a scroll listener that asks for the next page. Each reply replaces limit and
 * isnext, which drive the following request. The list and adapter are static so
 * NotificationDetailActivity can mark a row viewed and refresh it. Every request sends loginType
 * "sp" or "user", chosen by userData.isUserChange().
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.NotificationAdapter.NotificationAdapter;
import com.lorrodex.com.modal.notification.NotificationData;
import com.lorrodex.com.modal.notification.NotificationModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends PermissionActivity implements NotificationAdapter.OnItemClickListener {
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.no_txt)
    TextView no_txt;

    /**
     * Created in ClickTabListener and replaced before each delete; every callback dismisses it
     * only if it is showing.
     */
    private Dialog mProgressDialog;
    /**
     * Static so NotificationDetailActivity can reach it. notificationList is set by any first-page
     * reply with status 200, but the adapter is created only when that page has rows.
     */
    public static NotificationAdapter notificationAdapter;
    public static List<NotificationModal> notificationList;
    /**
     * Passed to the adapter so that row clicks come back to onItemClick.
     */
    private NotificationAdapter.OnItemClickListener listner = this;
    AppSettings appSettings;
    /**
     * Paging value sent as the "limit" parameter: 0 for the first request, then whatever
     * getLimit() returned in the last non-empty reply.
     */
    int limit = 0;
    /**
     * Mirrors the response's next flag; the scroll listener loads more only while it is true.
     */
    boolean isnext = false;
    UserData userData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        appSettings = new AppSettings(NotificationActivity.this);
        userData = appSettings.getPersonDetail();
        // Runs last because it uses the bound views, and its first request reads userData.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.notification));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Made before the first request so that request's callbacks have a dialog to check and
        // dismiss.
        mProgressDialog = Utils.callTransparentDialog(this);
        getNotification(limit);
        // Load more when the last item is reached
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // notificationAdapter is still null until the first non-empty page arrives;
                // nothing is loaded before that.
                if (notificationAdapter != null && layoutManager.findLastVisibleItemPosition() == notificationAdapter.getItemCount() - 1) {
                    if (isnext) {
                        // Fires on every scroll state change while the last row is visible, so the
                        // flag is cleared until the reply sets it again: each page is asked once.
                        isnext = false;
                        getNextNotifications(limit);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * First page: sends limit and loginType as a parameter map with the auth from getUserAuth(),
     * then, on a status-200 reply with rows, builds a new adapter over the returned list.
     */
    private void getNotification(int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        if (userData.isUserChange()) {
            params.put("loginType", "sp");
        } else {
            params.put("loginType", "user");
        }
        Call<NotificationData> call = RestClient.getService().getNotification(getUserAuth(), params);
        call.enqueue(new Callback<NotificationData>() {
            @Override
            public void onResponse(@NonNull Call<NotificationData> call, @NonNull Response<NotificationData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(NotificationActivity.this);
                    NotificationData resource = response.body();
                    // statusCode comes from the body, so an HTTP success can still carry an error
                    // status; its messages text is then shown in no_txt.
                    if (resource.statusCode == (200)) {
                        notificationList = resource.getData();
                        // An empty first page shows no_txt and creates no adapter, so the scroll
                        // listener never loads more, and limit and isnext keep their old values.
                        if (notificationList.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            // The parameter named limit shadows the field, so the field is written
                            // through NotificationActivity.this; for example, a reply with
                            // getLimit() 10 makes the next scroll request send limit 10.
                            NotificationActivity.this.limit = resource.getLimit();
                            isnext = resource.isIsNext();
                            notificationAdapter = new NotificationAdapter(NotificationActivity.this, notificationList, listner);
                            mRecyclerView.setAdapter(notificationAdapter);
                        }
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(resource.messages);
                    }
                } else {
                    // A non-2xx reply hides no_txt and leaves the list as it was.
                    no_txt.setVisibility(View.GONE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is ignored; any other failure is logged and handed to ApiError,
                // and no_txt is shown.
                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(NotificationActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Later page: same request as getNotification, but it adds the page to the existing adapter's
     * list and only calls notifyDataSetChanged.
     */
    private void getNextNotifications(int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        if (userData.isUserChange()) {
            params.put("loginType", "sp");
        } else {
            params.put("loginType", "user");
        }
        Call<NotificationData> call = RestClient.getService().getNotification(getUserAuth(), params);
        call.enqueue(new Callback<NotificationData>() {
            @Override
            public void onResponse(@NonNull Call<NotificationData> call, @NonNull Response<NotificationData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(NotificationActivity.this);
                    NotificationData resource = response.body();
                    if (resource.statusCode == (200)) {
                        // Appended to the list the adapter was built with, so the new page shows
                        // and positions still index notificationList.
                        notificationList.addAll(resource.getData());
                        // The size covers old and new rows together, so an empty later page keeps
                        // the earlier rows, hides no_txt, and still updates limit and isnext from
                        // the reply.
                        if (notificationList.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            NotificationActivity.this.limit = resource.getLimit();
                            isnext = resource.isIsNext();
                            notificationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(resource.messages);
                    }
                } else {
                    no_txt.setVisibility(View.GONE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(NotificationActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onItemClick(NotificationModal item, int position, int actionType) {
        // actionType 0 opens the detail screen; any other value deletes the row.
        if (actionType == 0) {
            Intent i = new Intent(NotificationActivity.this, NotificationDetailActivity.class);
            i.putExtra("data", item);
            // The detail screen uses this position to index notificationList, so it must match
            // that list.
            i.putExtra("position", position);
            startActivity(i);
            // Sent after the detail screen starts. Its reply is not used, and the viewed mark
            // shown in the list is set by NotificationDetailActivity.
            updateRead(item);
        } else {
            // A new dialog replaces the field so the delete callbacks dismiss this one.
            mProgressDialog = Utils.callTransparentDialog(this);
            deleteNotification(item, position);
        }
    }

    /**
     * Deletes one notification by id, sending notificationId and loginType as a JSON body instead
     * of a parameter map.
     */
    private void deleteNotification(NotificationModal item, final int pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("notificationId", item.getId());
        if (userData.isUserChange()) {
            params.put("loginType", "sp");
        } else {
            params.put("loginType", "user");
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        Call<ApiResponse> call = RestClient.getService().deleteNotification(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse resource = response.body();
                    if (resource.statusCode == (200)) {
                        // pos is the position captured at click time. The row is removed from the
                        // adapter's static dataModalFilter list, then the whole list is redrawn.
                        NotificationAdapter.dataModalFilter.remove(pos);
                        notificationAdapter.notifyDataSetChanged();
                    } else {
                        Utils.showMessageDialog(NotificationActivity.this, "", resource.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-2xx reply shows a fixed message dialog rather than the server's text.
                    Utils.showMessageDialog(NotificationActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // As elsewhere, a cancelled call shows nothing, but the dialog has already been
                // dismissed.
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(NotificationActivity.this, t);
                }

            }
        });
    }

    /**
     * Marks one notification read on the server, sending notificationId and loginType. The reply
     * and its status are not acted on, and only a non-cancelled failure reaches ApiError.
     */
    private void updateRead(NotificationModal item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("notificationId", item.getId());
        if (userData.isUserChange()) {
            params.put("loginType", "sp");
        } else {
            params.put("loginType", "user");
        }
        Call<ApiResponse> call = RestClient.getService().readNotificationUser(getUserAuth(), params);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse resource = response.body();
                    if (resource.statusCode == (200)) {

                    } else {

                    }
                } else {

                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {

                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    new ApiError(NotificationActivity.this, t);
                }

            }
        });
    }

}
