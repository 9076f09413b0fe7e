/*
 * Settings screen that opens other screens from its rows and keeps the calendar-sync and
 * notification flags in step with the server. onCreate binds views, then ClickTabListener routes
 * every click to onClick and sets both switches from the UserData stored in AppSettings. Each
 * switch click shows a progress dialog held in mProgressDialog and sends one request. The matching
 * callback dismisses that dialog and, only when statusCode is 200, writes the new flag back
 * through savePersonDetail. onResume refreshes the unread badge, and the logout row opens a popup
 * whose yes button calls logout(), which clears stored settings and restarts at the login screen.
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.notification.NotificationData;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.Address.AddressDetailActivity;
import com.lorrodex.com.ui.login.ChangePasswordActivity;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.payment.PaymentDetailActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so a single onClick dispatches for every view wired in
 * ClickTabListener, which overrides a hook from the PermissionActivity hierarchy.
 */
public class SettingActivity extends PermissionActivity implements View.OnClickListener {
    /**
     * These fields are filled by SettingActivity_ViewBinding when ButterKnife.bind runs, which
     * assigns them directly, so they cannot be private. Each id must exist in activity_setting or
     * binding throws.
     */
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.rl_myaddress)
    RelativeLayout rl_myaddress;
    @BindView(R.id.rl_payment)
    RelativeLayout rl_payment;
    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;
    @BindView(R.id.rl_changepassword)
    RelativeLayout rl_changepassword;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.rl_synccalendar)
    RelativeLayout rl_synccalendar;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    /**
     * switch_btn mirrors the calendar-sync flag and switch_noti mirrors the notification flag.
     * Both are set from the stored profile in ClickTabListener.
     */
    @BindView(R.id.switch_btn)
    Switch switch_btn;
    @BindView(R.id.switch_noti)
    Switch switch_noti;
    /**
     * Badge for the unread count, filled by getNotificationCount on every onResume.
     */
    @BindView(R.id.txt_notiCount)
    TextView txt_notiCount;
    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.txt_ack)
    TextView txt_ack;

    /**
     * A new dialog is created on each switch click, and it is dismissed in both onResponse and
     * onFailure of the request it accompanies.
     */
    private Dialog mProgressDialog;
    /**
     * userModal is the UserData read in ClickTabListener. The toggle callbacks change it and
     * persist it with savePersonDetail, so it must be loaded before any switch can be clicked.
     */
    AppSettings appSettings;
    UserData userModal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before ClickTabListener, because that method dereferences the bound
        // views.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        rl_account.setOnClickListener(this);
        rl_notification.setOnClickListener(this);
        rl_changepassword.setOnClickListener(this);
        rl_myaddress.setOnClickListener(this);
        rl_payment.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        switch_btn.setOnClickListener(this);
        back_img.setOnClickListener(this);
        rl_synccalendar.setOnClickListener(this);
        switch_noti.setOnClickListener(this);
        textView_hometitle.setText(getString(R.string.setting));
        // AppSettings is built on the application context. The profile read here supplies the
        // email for change-password and the starting state of both switches.
        appSettings = new AppSettings(getApplicationContext());
        userModal = appSettings.getPersonDetail();

        // setChecked does not fire an OnClickListener, so setting the switches here sends no
        // request. Only a user click reaches onClick.
        if (userModal.isCalendarSync()) {
            switch_btn.setChecked(true);
        } else {
            switch_btn.setChecked(false);
        }
        if (userModal.isIsNotification()) {
            switch_noti.setChecked(true);
        } else {
            switch_noti.setChecked(false);
        }

        //Get application version from AndroidManifest.xml
        String versionName = null;
        // For a versionName of 1.2 the label reads "V. 1.2". If the lookup throws, txt_version
        // keeps whatever text the layout gives it.
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txt_version.setText("V. "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Any id not listed does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_account:
                startActivity(new Intent(SettingActivity.this, MyProfileActivity.class));
                break;
            case R.id.rl_notification:
                startActivity(new Intent(SettingActivity.this, NotificationActivity.class));
                break;
            case R.id.rl_changepassword:
                // Passes the stored email and the key "2" to ChangePasswordActivity, which decides
                // what the key selects.
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                intent.putExtra("email", userModal.getEmail());
                intent.putExtra("key", "2");
                startActivity(intent);
                break;
            case R.id.rl_myaddress:
                startActivity(new Intent(SettingActivity.this, AddressDetailActivity.class));
                break;
            case R.id.rl_payment:
                startActivity(new Intent(SettingActivity.this, PaymentDetailActivity.class));
                break;
            case R.id.rl_logout:
                // Only opens the confirmation popup. No request is sent until its yes button is
                // pressed.
                AlertLogout(rl_logout,"logout");
                break;
            // The click arrives after the Switch has already flipped, so isChecked() is the new
            // state. Checked calls turnSyncOn(), which sends isCalendarSync true.
            case R.id.switch_btn:
                if (switch_btn.isChecked()) {
                    // The dialog is created before the request is enqueued, so the callback always
                    // has an mProgressDialog to dismiss.
                    mProgressDialog = Utils.callTransparentDialog(this);
                    turnSyncOn();
                } else {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    turnSyncOff();
                }
                break;
            // As with the calendar switch, checked calls turnNotificationOn(), which sends
            // isNotification true.
            case R.id.switch_noti:
                if (switch_noti.isChecked()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    turnNotificationOn();
                } else {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    turnNotificationOff();
                }
                break;
        }
    }

    /**
     * Set by AlertLogout. It is dismissed by the popup's no button and by a successful logout().
     */
    PopupWindow popupWindow;

    /**
     * Enqueues the logout call with getUserAuth(). When statusCode is 200 it sets LOGIN_STATE to
     * no, clears the HUBAPP and userinfo keys and then all shared preferences, and starts
     * LoginActivity.
     */
    private void logout() {
        Map<String, String> body = new HashMap<>();
        body.put("couponCard", "aa");

        RequestBody loginBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString());

        retrofit2.Call<ApiResponse> call = RestClient.getService().logout(getUserAuth());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // A non-200 statusCode inside a 2xx reply shows the server's messages. The
                    // user stays logged in and the popup stays open.
                    if (apiResponse.statusCode == 200) {
                        appSettings = new AppSettings(getApplicationContext());
                        appSettings.saveString("LOGIN_STATE", "no");
                        appSettings.clearKey("HUBAPP");
                        appSettings.clearKey("userinfo");
                        appSettings.clearSharedpref();
                        Intent it = new Intent(getApplicationContext(), LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing
                        // back from the login screen cannot return to settings.
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(it);
                        popupWindow.dismiss();
                    } else {
                        Utils.showMessageDialog(SettingActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Cancelled calls are ignored. Any other failure is logged and passed to ApiError
                // with this activity as context.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }

    /**
     * Sends isCalendarSync false through calendarSync. The local flag changes only when statusCode is
     * 200.
     */
    private void turnSyncOff() {
        Map<String, Object> body = new HashMap<>();
        body.put("isCalendarSync", false);
        RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString());
        retrofit2.Call<ApiResponse> call = RestClient.getService().calendarSync(getUserAuth(), loginBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                // The dialog is dismissed for every reply, a non-2xx one too.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A non-2xx reply does nothing beyond closing the dialog, and userModal keeps its
                // old calendar flag.
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The in-memory userModal is updated first and then persisted, so this
                        // screen and later AppSettings reads agree on the flag.
                        userModal.setIsCalendarSync(false);
                        appSettings.savePersonDetail(userModal);
                        Utils.ShowDialogMessage(SettingActivity.this, getString(R.string.hub), getString(R.string.sync_off));
                    } else {
                        Utils.showMessageDialog(SettingActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // On a network failure the dialog is still closed and the stored flag is left
                // unchanged.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }

    /**
     * Runs on every return to this screen, for example after NotificationActivity, so the badge is
     * fetched again each time. The request is only enqueued here and completes asynchronously.
     */
    @Override
    protected void onResume() {
        getNotificationCount();
        super.onResume();
    }
   /**
    * Sends loginType "user" with the auth header. The badge is then set from getCount(), so a
    * count of 3 shows "3".
    */
   private void getNotificationCount() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("loginType", "user");
        Call<NotificationData> call = RestClient.getService().getNotificationDataCount(getUserAuth(), body);
        call.enqueue(new retrofit2.Callback<NotificationData>() {
            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                if (response.isSuccessful()) {
                    NotificationData notificationData = response.body();
                    if (notificationData.statusCode == 200) {
                        // A count of 0 hides the badge entirely instead of showing "0". GONE also
                        // frees the badge's layout space.
                        if (notificationData.getCount() == 0) {
                            txt_notiCount.setVisibility(View.GONE);
                        } else {
                            txt_notiCount.setVisibility(View.VISIBLE);
                            txt_notiCount.setText(String.valueOf(notificationData.getCount()));
                        }
                    } else {
                        // A non-200 statusCode shows the server's messages and leaves the badge as
                        // it was. A non-2xx HTTP reply is ignored.
                        Utils.showMessageDialog(SettingActivity.this, "", notificationData.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }

            }
        });

    }

    /**
     * Mirror of turnSyncOff(). It sends isCalendarSync true and stores true on statusCode 200.
     */
    private void turnSyncOn() {
        Map<String, Object> body = new HashMap<>();
        body.put("isCalendarSync", true);
        RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString());
        retrofit2.Call<ApiResponse> call = RestClient.getService().calendarSync(getUserAuth(), loginBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // Only statusCode 200 stores true. Any other value shows the server's messages
                    // and keeps the old flag.
                    if (apiResponse.statusCode == 200) {
                        userModal.setIsCalendarSync(true);
                        appSettings.savePersonDetail(userModal);
                        Utils.ShowDialogMessage(SettingActivity.this, getString(R.string.hub), getString(R.string.sync_on));
                    } else {
                        Utils.showMessageDialog(SettingActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }
    /**
     * Sends isNotification false through notificationOnOff. On statusCode 200 it stores false in
     * userModal and persists it, and unlike the calendar calls, success shows no message dialog.
     */
    private void turnNotificationOff() {
        Map<String, Object> body = new HashMap<>();
        body.put("isNotification", false);
        RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString());
        retrofit2.Call<ApiResponse> call = RestClient.getService().notificationOnOff(getUserAuth(), loginBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // The dialog was already closed above, so success changes only the stored
                    // flag.
                    if (apiResponse.statusCode == 200) {
                        userModal.setIsNotification(false);
                        appSettings.savePersonDetail(userModal);
                    } else {
                        Utils.showMessageDialog(SettingActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }

    /**
     * Same flow as turnNotificationOff with isNotification true. The flag is stored only when
     * statusCode is 200.
     */
    private void turnNotificationOn() {
        Map<String, Object> body = new HashMap<>();
        body.put("isNotification", true);
        RequestBody loginBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString());
        retrofit2.Call<ApiResponse> call = RestClient.getService().notificationOnOff(getUserAuth(), loginBody);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        userModal.setIsNotification(true);
                        appSettings.savePersonDetail(userModal);
                    } else {
                        Utils.showMessageDialog(SettingActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }

    /**
     * Inflates alert_logout into a full-screen PopupWindow shown over view, where yes calls
     * logout() and no dismisses it. The popup is kept in popupWindow so the success path of
     * logout() can close it.
     */
    public void AlertLogout(View view, String type) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.alert_logout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key input, so back dismisses it. Outside touches are not set to
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        Button txt_yes =popupView.findViewById(R.id.txt_yes) ;
        Button txt_no =popupView.findViewById(R.id.txt_no) ;
        Rect location = new Rect();

        txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // location is a new empty Rect, so both offsets are 0 and the popup sits exactly at the
        // center given by Gravity.CENTER.
        popupWindow.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }


}
