/*
 * Collects a four-digit code typed one digit per box, shown masked, and posts it together with the
 * email passed in through the intent extras. Each box gets a GenericTextWatcher that holds all
 * four boxes. A second watcher on the last box submits on its own once that box holds one
 * character, so a request can start from that watcher or from the submit button. checkValidField
 * builds otp from the boxes and must run before serviceOtp, which reads it. A reply with status
 * 200 moves on to ChangePasswordActivity with the same email; any other outcome shows a message
 * and keeps this screen.
 */
package com.lorrodex.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AsteriskPasswordTransformationMethod;
import com.lorrodex.com.utils.GenericTextWatcher;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends PermissionActivity implements View.OnClickListener {

    @BindView(R.id.edt_pin1)
    EditText edt_pin1;

    @BindView(R.id.edt_pin2)
    EditText edt_pin2;

    @BindView(R.id.edt_pin3)
    EditText edt_pin3;

    @BindView(R.id.edt_pin4)
    EditText edt_pin4;

    @BindView(R.id.txt_submit)
    LinearLayout txt_submit;

    @BindView(R.id.back_img)
    ImageView back_img;

    String email = "", keyType = "";
    /**
     * Joined text of the four boxes, set by checkValidField and read by serviceOtp.
     */
    String otp;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_submit.setOnClickListener(this);

        back_img.setOnClickListener(this);

        // Each watcher receives its own box first, followed by all four boxes in order.
        edt_pin1.addTextChangedListener(new GenericTextWatcher(edt_pin1, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin2.addTextChangedListener(new GenericTextWatcher(edt_pin2, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin3.addTextChangedListener(new GenericTextWatcher(edt_pin3, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin4.addTextChangedListener(new GenericTextWatcher(edt_pin4, edt_pin1, edt_pin2, edt_pin3, edt_pin4));

        // Runs on every edit of the last box; only a length of exactly 1 triggers a submit, so
        // deleting the digit (length 0) does nothing.
        edt_pin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (value.length() == 1) {

                    // Validation still runs because earlier boxes may be empty: filling only the
                    // last box gives an otp of length 1 and a toast instead of a request.
                    if (checkValidField()) {
                        mProgressDialog = Utils.callTransparentDialog(OtpActivity.this);
                        serviceOtp();
                    }
                }
            }
        });

        // A transformation method only changes what is drawn, so getText still returns the real
        // digits that checkValidField reads.
        edt_pin1.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin2.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin3.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edt_pin4.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        // Extras are optional; without them email and keyType keep their empty-string defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = (String) bundle.get("email");
            keyType = (String) bundle.get("key");

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(OtpActivity.this);
                    serviceOtp();
                }

                break;

            case R.id.back_img:
                finish();
                break;

        }
    }

    private boolean checkValidField() {
        boolean value = false;
        // Each box is trimmed and joined in order, so "1","2","","4" gives "124", which is under
        // four characters and shows the valid_otp toast; all boxes empty shows empty_otp instead.
        otp = edt_pin1.getText().toString().trim() + edt_pin2.getText().toString().trim()
                + edt_pin3.getText().toString().trim() + edt_pin4.getText().toString().trim();

        if (otp.isEmpty()) {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_otp));
        } else if (otp.length() < 4) {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_otp));
        } else value = true;

        return value;
    }

    private void serviceOtp() {

        HashMap<String, Object> params = new HashMap<>();

        // otp is sent as a JSON number rather than a string, so a code typed as "0123" goes out as
        // 123.
        params.put("otp", Integer.valueOf(otp));
        params.put("email", email);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
        Call<ApiResponse> call = RestClient.getService().userOtp(body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    ApiResponse defaultResponse = response.body();
                    // HTTP success alone is not enough; the body's statusCode must also be 200
                    // before moving on.
                    if (defaultResponse.statusCode == 200) {

                        Intent intent = new Intent(OtpActivity.this, ChangePasswordActivity.class);
                        intent.putExtra("email", email);
                        // The fixed key "1" goes with the email to ChangePasswordActivity, and
                        // finish drops this screen from the back stack.
                        intent.putExtra("key", "1");
                        startActivity(intent);
                        finish();

                    } else {
                        Utils.showMessageDialog(OtpActivity.this, "", defaultResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(OtpActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Canceled calls skip the ApiError report, while the Log.e call after this check
                // runs for every failure.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(OtpActivity.this, t);
                }
                Log.e("ContentValues", t.toString());
            }
        });

    }
}
