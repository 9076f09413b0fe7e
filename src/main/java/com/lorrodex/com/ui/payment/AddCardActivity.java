/*
 * On save, checkValidField reads the three fields into number, expMonth, expYear and cvc. Only
 * when it returns true is a progress dialog opened and addCard called. addCard sends those four
 * values as JSON with the user's auth. A body status of 200 finishes the screen; any other status
 * shows the server's message and keeps the form filled.
 */
package com.lorrodex.com.ui.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Adds a payment card for the signed-in user. The number (12 to 19 digits, spaces allowed), the
 * expiry (MM/YY) and the CVV (3 or 4 digits) are checked for form before they are sent; the
 * caller's list reloads when this screen closes.
 */
public class AddCardActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.edt_cardno)
    EditText edt_cardno;
    @BindView(R.id.edt_expiry)
    EditText edt_expiry;
    @BindView(R.id.edt_cvv)
    EditText edt_cvv;
    /**
     * Written by checkValidField and read by addCard, so they hold checked values only after
     * validation passed.
     */
    String number, expMonth, expYear, cvc;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.add_card));
    }

    @OnClick({R.id.back_img, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_save:
                // Validation failures show a toast and stop here, so no dialog is opened and no
                // request goes out.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    addCard();
                }
                break;
        }
    }

    private boolean checkValidField() {
        // All spaces are removed before checking: "1234 5678 9012 3456" becomes 16 plain digits.
        number = edt_cardno.getText().toString().replace(" ", "");
        String expiry = edt_expiry.getText().toString().trim();
        cvc = edt_cvv.getText().toString().trim();
        // The whole string must be 12 to 19 digits; a dash or letter anywhere fails it.
        if (!number.matches("\\d{12,19}")) {
            Utils.showToast(this, getString(R.string.valid_card_number));
            return false;
        } else if (!expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            Utils.showToast(this, getString(R.string.valid_expiry));
            return false;
        } else if (!cvc.matches("\\d{3,4}")) {
            Utils.showToast(this, getString(R.string.valid_cvv));
            return false;
        }
        // The pattern fixes the positions: characters 0 and 1 are the month and everything after
        // the slash is the two-digit year. Both are sent as strings.
        expMonth = expiry.substring(0, 2);
        expYear = expiry.substring(3);
        return true;
    }

    private void addCard() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", number);
        map.put("expMonth", expMonth);
        map.put("expYear", expYear);
        map.put("cvc", cvc);
        // Sent as a JSON object with keys number, expMonth, expYear and cvc.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().addCard(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-2xx HTTP response only closes the dialog, with no message shown.
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(AddCardActivity.this, apiResponse.messages);
                        finish();
                    } else {
                        Utils.showMessageDialog(AddCardActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends silently; other failures are logged and passed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AddCardActivity.this, t);
                }
            }
        });
    }
}
