/*
 * Displays the legal policy text fetched from the server. onCreate inflates the layout, binds
 * views and calls ClickTabListener, which sets the title, creates the progress dialog and calls
 * Term to request the policy. A successful response with status code 200 has its policy HTML
 * rendered into txt_term. An HTTP error shows a server-error dialog, and a failed call that was
 * not canceled is passed to ApiError.
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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

public class LegalActivity extends PermissionActivity {
    @BindView(R.id.txt_term)
    TextView txt_term;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getText(R.string.legal));
        // The dialog must exist before Term runs, because every callback path reads it.
        mProgressDialog = Utils.callTransparentDialog(this);
        Term(0);


    }

    @OnClick({R.id.back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }


    private void Term(int flag2) {

        Call<TermData> call = RestClient.getService().getLegal(getUserAuth());
        call.enqueue(new Callback<TermData>() {
            @Override
            public void onResponse(Call<TermData> call, Response<TermData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(LegalActivity.this);
                    TermData termData = response.body();


                    // A body status other than 200 leaves txt_term unchanged and shows no message.
                    if (termData.statusCode == 200) {

                        // Html.fromHtml turns the policy's HTML markup into styled text, so tags
                        // are rendered rather than shown literally.
                        txt_term.setText(Html.fromHtml(termData.getData().getPolicy()));

                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(LegalActivity.this, "", ApiError.SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Call<TermData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A canceled call is not reported; only other failures are logged and handed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(LegalActivity.this, t);
                }
            }

        });
    }
}
