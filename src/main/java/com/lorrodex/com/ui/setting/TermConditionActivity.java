/*
 * Terms screen. onCreate binds the title and text views, then ClickTabListener sets the title,
 * shows a progress dialog and requests the terms with Term(0). The callback closes the dialog on
 * every outcome and, when statusCode is 200, renders the returned policy HTML into txt_term. Back
 * is handled through a ButterKnife @OnClick that finishes the activity.
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.setting.TermData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermConditionActivity extends PermissionActivity {
   @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
   @BindView(R.id.txt_term)
    TextView txt_term;
    private Dialog mProgressDialog;
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getText(R.string.term_cond));
        // The dialog is created before Term is called, so either callback can dismiss it.
        mProgressDialog = Utils.callTransparentDialog(this);
        Term(0);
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
     * Fetches the terms with the auth header from getUserAuth(). The result is applied
     * asynchronously in the callback.
     */
    private void Term(int position) {
        retrofit2.Call<TermData> call = RestClient.getService().getTerm(getUserAuth());
        call.enqueue(new Callback<TermData>() {
            @Override
            public void onResponse(retrofit2.Call<TermData> call, Response<TermData> response) {
                if (response.isSuccessful()) {
                    // The dialog is closed before the body is read. A statusCode other than 200
                    // leaves txt_term with its layout text.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(TermConditionActivity.this);
                    TermData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // Html.fromHtml turns the policy markup into styled text, so a tag such as
                        // <b> becomes a bold span in the TextView.
                        txt_term.setText(Html.fromHtml(apiResponse.getData().getPolicy()));
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TermData> call, Throwable t) {
                // Network failures also close the dialog. Cancelled calls are not reported to
                // ApiError.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(TermConditionActivity.this, t);
                }
            }
        });
    }
}
