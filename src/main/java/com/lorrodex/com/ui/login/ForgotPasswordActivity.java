/*
 * A click on submit runs checkValidField, which normalizes and stores emailId. A new progress
 * dialog is then created, and serviceForgot posts that address. The response either opens
 * OtpActivity and finishes, or shows a dialog and leaves the form for another try. emailId and
 * mProgressDialog are the state shared between the click, the request and its callback.
 */
package com.lorrodex.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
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
 * Forgot-password screen: validates the email, asks the server to send a one-time code to it, and
 * on a 200 status opens OtpActivity for that email.
 */
public class ForgotPasswordActivity extends PermissionActivity implements View.OnClickListener {

    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.rl_submit)
    RelativeLayout rl_submit;

    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * Set only by checkValidField and read by the request and the next intent, so both get the
     * same normalized address.
     */
    String emailId;

    /**
     * Created anew on each valid submit; whichever callback runs dismisses it.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Listeners are set by hand here, as the binding class binds no clicks.
        rl_submit.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_submit:
                // When validation fails, the toast is the only feedback: no dialog is created and
                // no request is sent.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(ForgotPasswordActivity.this);
                    serviceForgot();
                }
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    private void serviceForgot() {

        HashMap<String, String> params = new HashMap<>();
        params.put("email", emailId);

        // The map is turned into a JSON string and sent as a raw UTF-8 JSON body rather than form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
        Call<ApiResponse> call = RestClient.getService().userForgot(body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Any non-2xx HTTP status, whatever its cause, shows the same "Server Unreachable"
                // dialog.
                if (response.isSuccessful()) {
                    ApiResponse defaultResponse = response.body();
                    // The body's own statusCode decides success, separately from the HTTP status.
                    if (defaultResponse.statusCode == 200) {

                        Intent intent = new Intent(ForgotPasswordActivity.this, OtpActivity.class);
                        intent.putExtra("email", emailId);
                        // "1" marks the forgot-password flow, the same key OtpActivity hands on to
                        // ChangePasswordActivity.
                        intent.putExtra("key", "1");
                        startActivity(intent);
                        // Finishing here lets the reset flow end back on the login screen.
                        finish();

                    } else {
                        // The server's message is shown in a dialog and the form stays open with
                        // the email still typed.
                        Utils.showMessageDialog(ForgotPasswordActivity.this, "", defaultResponse.messages);
                    }

                } else {
                    Utils.showMessageDialog(ForgotPasswordActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Cancelled calls are skipped; other failures are printed and passed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ForgotPasswordActivity.this, t);
                }
            }
        });
    }

    /**
     * Fills emailId (trimmed, lower-cased) and returns true only when it is a valid address; the
     * problem found is shown in a toast.
     */
    private boolean checkValidField() {
        boolean value = false;
        emailId = email_edt.getText().toString().trim().toLowerCase();
        // The empty check comes first, so an empty box gets the empty-email toast rather than the
        // format one.
        if (emailId.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_email));

        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_email));

        } else value = true;

        return value;
    }
}
