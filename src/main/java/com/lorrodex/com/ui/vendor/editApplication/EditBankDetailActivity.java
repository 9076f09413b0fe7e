/*
 * Lets a vendor edit their bank details and submit them to the server. ClickTabListener fills the
 * four inputs from the first vendor in the UserHome passed as the "data" extra. Tapping done runs
 * checkValidField, which copies the trimmed inputs into fields; only when all four are non-empty
 * does it show a progress dialog and call serviceEditBankDtail. The request runs asynchronously,
 * and its callbacks close the dialog and report the result.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBankDetailActivity extends PermissionActivity {
    /**
     * Filled by checkValidField and read by serviceEditBankDtail, so validation must run first for
     * the request to carry what the user typed.
     */
    String bankName, accountName, bsb, accountNo;
    @BindView(R.id.edtBankName)
    EditText edtBankName;
    @BindView(R.id.edtAccountname)
    EditText edtAccountname;
    @BindView(R.id.edtBsb)
    EditText edtBsb;
    @BindView(R.id.edtAccountno)
    EditText edtAccountno;
    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    private List<Vendor> vendorList = null;
    UserHome userHome;
    /**
     * Created just before each request; every callback path checks isShowing before dismissing it.
     */
    private Dialog mProgressDialog;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_detail);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        getIntent();
        userHome = (UserHome) getIntent().getSerializableExtra("data");
        // Needs a UserHome extra with at least one vendor; the inputs are prefilled from element
        // 0.
        vendorList = userHome.getData().getVendor();
        edtAccountname.setText(vendorList.get(0).getAccountName());
        edtAccountno.setText(vendorList.get(0).getAccountNumber());
        edtBsb.setText(vendorList.get(0).getBsb());
        edtBankName.setText(vendorList.get(0).getBankName());
        textView_hometitle.setText(getString(R.string.bank_detail));
    }

    @OnClick({R.id.back_img, R.id.txt_done})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_done:
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceEditBankDtail();
                }
                break;
        }
    }

    /**
     * Checks in the order bank name, account name, BSB, account number, and toasts only the first
     * empty one: with all four blank, only the bank-name message appears. Input of only spaces
     * counts as empty because each value is trimmed first.
     */
    private boolean checkValidField() {
        boolean status = false;
        accountName = edtAccountname.getText().toString().trim();
        bsb = edtBsb.getText().toString().trim();
        bankName = edtBankName.getText().toString().trim();
        accountNo = edtAccountno.getText().toString().trim();
        if (bankName.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_bank_name));
        } else if (accountName.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_account_name));
        } else if (bsb.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_bsb));
        } else if (accountNo.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_account_no));
        } else {
            status = true;
        }
        return status;
    }
    private void serviceEditBankDtail() {
        Map<String, String> params = new HashMap<>();
        params.put("bankName", bankName);
        params.put("accountName", accountName);
        params.put("accountNumber", accountNo);
        params.put("bsb", bsb);
        // The map becomes one JSON object such as
        // {"bankName":"X","accountName":"Y","accountNumber":"1","bsb":"2"}, whose key order may
        // vary, and it is sent with the user's auth value from getUserAuth.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        Call<ApiResponse> responseCall = RestClient.getService().editBankDetail(getUserAuth(), body);
        // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the dialogs can be shown from them.
        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse data = response.body();
                    // A successful HTTP reply can still carry a failure in the body's statusCode;
                    // only 200 shows the success dialog, and any other code shows the server's
                    // message.
                    if (data.statusCode == 200) {
                        Utils.ShowDialogUpdate(EditBankDetailActivity.this, getString(R.string.well_done), data.messages);
                    } else {
                        Utils.showMessageDialog(EditBankDetailActivity.this, "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A reply outside the 2xx range shows a fixed message without reading the
                    // error body.
                    Utils.showMessageDialog(EditBankDetailActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call only closes the dialog; any other failure is logged and
                // reported through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditBankDetailActivity.this, t);
                }
            }
        });
    }
}
