/*
 * A click on sign-up runs checkValidField, which reads and normalizes every field into the
 * instance strings. serviceRegister then posts those strings as JSON, with the country code picked
 * by spinner position. The spinner labels are built from COUNTRY_CODES in the same order, so
 * position i maps back to COUNTRY_CODES[i]. On a 200 status the token, user detail, share URL and
 * first vendor are saved to AppSettings, and the task is replaced by MainActivity. Any other
 * outcome shows a dialog and keeps the form.
 */
package com.lorrodex.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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

/**
 * Sign-up screen: validates name, email, mobile and password, posts them with the chosen country
 * code, and on a 200 status stores the token and user data as login does, then opens MainActivity.
 */
public class RegisterActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * Country codes offered; "1" and "55" get the USA and Brazil flags, any other the Australian.
     */
    private static final String[] COUNTRY_CODES = {"61", "1", "55"};

    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.spn_countrycode)
    Spinner spn_countrycode;

    @BindView(R.id.edt_mobile)
    EditText edt_mobile;

    @BindView(R.id.password_edt)
    EditText password_edt;

    @BindView(R.id.rl_signup)
    RelativeLayout rl_signup;

    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * Set only by checkValidField and read by serviceRegister; a submit that fails validation
     * leaves them holding the last values read.
     */
    String name, emailId, mobile, password;

    /**
     * Created in onCreate, before any request, so it is always set when a response arrives.
     */
    AppSettings appSettings;

    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        appSettings = new AppSettings(this);

        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Builds the labels in array order, giving "+61", "+1" and "+55"; the order must stay
        // aligned with COUNTRY_CODES for the lookup in serviceRegister.
        String[] labels = new String[COUNTRY_CODES.length];
        for (int i = 0; i < COUNTRY_CODES.length; i++) {
            labels[i] = "+" + COUNTRY_CODES[i];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // With no prior choice, the spinner shows position 0, so "61" is sent unless the user
        // picks another code.
        spn_countrycode.setAdapter(adapter);

        rl_signup.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_signup:
                // A new progress dialog and a request are made only after every field passes.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(RegisterActivity.this);
                    serviceRegister();
                }
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    private void serviceRegister() {

        HashMap<String, String> params = new HashMap<>();

        params.put("name", name);
        params.put("email", emailId);
        // The spinner position indexes straight into COUNTRY_CODES; for example, position 2 sends
        // "55".
        params.put("countryCode", COUNTRY_CODES[spn_countrycode.getSelectedItemPosition()]);
        params.put("mobile", mobile);
        // The password is sent trimmed, as checkValidField stored it.
        params.put("password", password);

        // Sent as a raw UTF-8 JSON body; the five keys are exactly those put above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
        Call<UserModel> call = RestClient.getService().userRegister(body);
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-2xx HTTP status shows "Server Unreachable" whatever its cause.
                if (response.isSuccessful()) {
                    UserModel defaultResponse = response.body();
                    // The body's statusCode, not the HTTP status, decides whether the sign-up
                    // succeeded.
                    if (defaultResponse.statusCode == 200) {

                        // Each value is saved under a fixed key in AppSettings before MainActivity
                        // starts, so it is already stored when the next screen opens.
                        appSettings.saveString("ACCESS_TOKEN", defaultResponse.authToken);
                        appSettings.savePersonDetail(defaultResponse.userData);
                        appSettings.saveString("SHAREURLMESSAGE", defaultResponse.userData.getShareUrl());
                        // Only the first vendor entry is saved; with an empty list no vendor info
                        // is stored.
                        if (defaultResponse.getVendor().size() > 0) {
                            appSettings.saveVendorInfo(defaultResponse.getVendor().get(0));
                        }

                        // The login screen below is dropped too, so Back from MainActivity leaves
                        // the app.
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        // CLEAR_TASK takes effect only together with NEW_TASK, which is why both
                        // flags are set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        // The server's message is shown and the form stays filled for another try.
                        Utils.showMessageDialog(RegisterActivity.this, "", defaultResponse.messages);
                    }

                } else {
                    Utils.showMessageDialog(RegisterActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call reports nothing; other failures are printed and passed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(RegisterActivity.this, t);
                }
            }
        });
    }

    /**
     * Fills the fields as a side effect and returns true only when all pass; the first problem
     * found is shown in one toast. The mobile number keeps its digits only.
     */
    private boolean checkValidField() {
        boolean value = false;
        name = edt_name.getText().toString().trim();
        emailId = email_edt.getText().toString().trim().toLowerCase();
        // Every non-digit is removed rather than trimmed, so "0412 345-678" becomes "0412345678".
        mobile = edt_mobile.getText().toString().replaceAll("[^\\d]", "");
        password = password_edt.getText().toString().trim();

        // The checks run in field order and stop at the first failure, so only one toast shows per
        // submit.
        if (name.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_name));

        } else if (emailId.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_email));

        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_email));

        } else if (mobile.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_mobile));

        } else if (!Utils.isMobileValid(mobile)) {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_mobile));

        } else if (password.isEmpty()) {
            // The password is checked for being empty only; no length or strength rule is applied
            // here.
            Utils.showToast(getApplicationContext(), getString(R.string.empty_password));

        } else value = true;

        return value;
    }
}
