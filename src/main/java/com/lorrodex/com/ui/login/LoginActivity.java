/*
 * Runs the sign-in screen. ButterKnife fills the view fields, then one onClick switch routes each
 * tap: it opens the forgot-password or sign-up screen, toggles password visibility, or validates
 * the form and posts the credentials. checkValidField must run before serviceLogin because it
 * fills the emailId and password fields the request reads. A progress dialog is created just
 * before each request, and every callback branch dismisses it. When the reply body carries status
 * 200, the token, user details, share message and first vendor are saved through AppSettings and
 * MainActivity replaces this screen.
 */
package com.lorrodex.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserModel;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends PermissionActivity implements View.OnClickListener {

    @BindView(R.id.rl_signin)
    RelativeLayout rl_signin;

    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.password_edt)
    EditText password_edt;

    @BindView(R.id.txt_forgot)
    TextView txt_forgot;

    @BindView(R.id.txt_signup)
    TextView txt_signup;

    @BindView(R.id.show_password)
    ImageView show_password;

    /**
     * Trimmed form values set by checkValidField and read later by serviceLogin; emailId is also
     * lowercased.
     */
    String emailId, password;

    /**
     * Password visibility state for the eye icon: 0 means masked, 1 means shown as plain text.
     */
    int selected = 0;

    AppSettings appSettings;

    /**
     * Dialog for the running login request, replaced on each accepted submit and dismissed by the
     * Retrofit callbacks.
     */
    private Dialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Fills the @BindView fields from the layout, so it must come after setContentView and
        // before ClickTabListener touches any view.
        ButterKnife.bind(this);

        appSettings = new AppSettings(this);

        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_forgot.setOnClickListener(this);
        txt_signup.setOnClickListener(this);
        rl_signin.setOnClickListener(this);
        // Starts on the closed-eye icon to match selected == 0 and the masked field.
        show_password.setImageResource(R.drawable.ic_eye);
        show_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_signin:
                // The dialog is only created once validation passes, so a rejected form leaves no
                // spinner behind.
                if (checkValidField()) {
                         mProgressDialog = Utils.callTransparentDialog(LoginActivity.this);
                         serviceLogin();
                }
                break;

            case R.id.txt_forgot:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;

            case R.id.txt_signup:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;

            case R.id.show_password:
                // Clearing the transformation method shows the raw text, and a new
                // PasswordTransformationMethod masks it again.
                if (selected == 0) {
                    password_edt.setTransformationMethod(null);
                    show_password.setImageResource(R.drawable.ic_eye_show);
                    selected = 1;
                } else if (selected == 1) {
                    password_edt.setTransformationMethod(new PasswordTransformationMethod());
                    show_password.setImageResource(R.drawable.ic_eye);
                    selected = 0;
                }

                break;

        }
    }

    private void serviceLogin() {

        HashMap<String, String> params = new HashMap<>();

        params.put("email", emailId);
        params.put("password", password);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
        Call<UserModel> call = RestClient.getService().userLogin(body);
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // HTTP success and the body's own statusCode are checked separately: a successful
                // reply with a non-200 statusCode shows the server's messages instead of logging
                // in.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    UserModel defaultResponse = response.body();
                    if (defaultResponse.statusCode == 200) {

                        appSettings.saveString("ACCESS_TOKEN", defaultResponse.authToken);
                        appSettings.savePersonDetail(defaultResponse.userData);
                        appSettings.saveString("SHAREURLMESSAGE",defaultResponse.userData.getShareUrl());
                        // Only the first vendor in the list is stored, and nothing is stored when
                        // the list is empty.
                        if (defaultResponse.getVendor().size() > 0) {
                            appSettings.saveVendorInfo(defaultResponse.getVendor().get(0));
                        }

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish drops the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();

                    } else {
                        Utils.showMessageDialog(LoginActivity.this, "", defaultResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(LoginActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Errors from a canceled call are not shown to the user; any other failure is
                // printed and handed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(LoginActivity.this, t);
                }
            }
        });

    }

    private boolean checkValidField() {
        boolean value = false;
        emailId = email_edt.getText().toString().trim();
        password = password_edt.getText().toString().trim();
        emailId = emailId.toLowerCase();
        // Checks stop at the first failure and show one toast, in this order: empty email, email
        // format via Utils.isValidEmail, empty password.
        if (emailId.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_email));

        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_email));

        } else if (password.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_password));

        } else value = true;

        return value;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
