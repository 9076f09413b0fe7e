package com.lorrodex.com.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New-password screen, opened with extras "email" and "key". Key "1" comes from OtpActivity after
 * a verified code (no session): the new password is set through reset-password for that email.
 * Key "2" comes from SettingActivity (signed in): the old password is asked too and the change goes
 * through user-change-password with the stored token. On a 200 status the server's message is
 * shown and the screen closes.
 */
public class ChangePasswordActivity extends PermissionActivity implements View.OnClickListener {

    @BindView(R.id.edt_oldpassword)
    EditText edt_oldpassword;

    @BindView(R.id.edt_newpassword)
    EditText edt_newpassword;

    @BindView(R.id.edt_confirmpassword)
    EditText edt_confirmpassword;

    @BindView(R.id.rl_submit)
    RelativeLayout rl_submit;

    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * Default to empty so that with no extras at all neither is null, and the screen acts as the
     * reset flow.
     */
    String email = "", keyType = "";
    String oldPassword, newPassword;

    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = (String) bundle.get("email");
            keyType = (String) bundle.get("key");
        }
        // The old password is only known, and only asked for, when signed in.
        edt_oldpassword.setVisibility(isChange() ? View.VISIBLE : View.GONE);

        rl_submit.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    private boolean isChange() {
        // Any key other than "2", including "1", an empty or a missing one, means reset; the
        // constant goes first so a null key is fine.
        return "2".equals(keyType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_submit:
                if (checkValidField()) {
                    // A new dialog per submit, made before the call so the callbacks can dismiss
                    // it.
                    mProgressDialog = Utils.callTransparentDialog(ChangePasswordActivity.this);
                    servicePassword();
                }
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    private void servicePassword() {

        HashMap<String, String> params = new HashMap<>();
        // The email goes in both flows.
        params.put("email", email);

        Call<ApiResponse> call;
        if (isChange()) {
            // The change flow sends oldPassword and newPassword with the auth header; the reset
            // flow sends password with no auth.
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
            call = RestClient.getService().changePassword(getUserAuth(), jsonBody(params));
        } else {
            params.put("password", newPassword);
            call = RestClient.getService().resetPassword(jsonBody(params));
        }
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Dismissed first on every reply, whatever its status.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    ApiResponse defaultResponse = response.body();
                    if (defaultResponse.statusCode == 200) {
                        // A toast outlives the screen; the reset flow returns to the login screen,
                        // the change flow to the settings.
                        Utils.showToast(getApplicationContext(), defaultResponse.messages);
                        finish();
                    } else {
                        Utils.showMessageDialog(ChangePasswordActivity.this, "", defaultResponse.messages);
                    }
                } else {
                    // A non-2xx HTTP reply shows a fixed text; the body is not read.
                    Utils.showMessageDialog(ChangePasswordActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call stays silent.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ChangePasswordActivity.this, t);
                }
            }
        });
    }

    private static RequestBody jsonBody(HashMap<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
    }

    /**
     * Fills the passwords as a side effect and returns true only when all pass; the first problem
     * found is shown in one toast.
     */
    private boolean checkValidField() {
        boolean value = false;
        // The old password is read even when its box is hidden, but it is only checked and sent in
        // the change flow.
        oldPassword = edt_oldpassword.getText().toString().trim();
        // Trimmed, so " pw1 " is sent as "pw1".
        newPassword = edt_newpassword.getText().toString().trim();
        String confirm = edt_confirmpassword.getText().toString().trim();

        // The order of the checks decides which single toast is shown.
        if (isChange() && oldPassword.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_old_password));

        } else if (newPassword.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_password));

        } else if (!newPassword.equals(confirm)) {
            Utils.showToast(getApplicationContext(), getString(R.string.password_not_match));

        } else value = true;

        return value;
    }
}
