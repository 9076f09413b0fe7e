/*
 * Shows the provider settings menu and routes each row tap to another screen. The five profile
 * rows all go through openWithHomeData, which shows a progress dialog and loads the home data from
 * the server. It opens the target screen only if the reply has status 200, passing that data as
 * the "data" extra. The notification and terms rows open their screens directly, and the back
 * image closes this screen.
 */
package com.lorrodex.com.ui.vendor.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.setting.NotificationActivity;
import com.lorrodex.com.ui.setting.TermConditionActivity;
import com.lorrodex.com.ui.vendor.editApplication.ChangeAddressActivity;
import com.lorrodex.com.ui.vendor.editApplication.DocumentDetailActivity;
import com.lorrodex.com.ui.vendor.editApplication.EditBankDetailActivity;
import com.lorrodex.com.ui.vendor.editApplication.EditWorkExperinceActivity;
import com.lorrodex.com.ui.vendor.editApplication.SkillDetailActivity;
import com.lorrodex.com.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provider settings. The rows for the provider profile open their edit screens with the current
 * landing data (read from the server when the row is tapped) as "data"; the other rows open the
 * provider's notifications and the terms.
 */
public class VendorSettingActivity extends PermissionActivity implements View.OnClickListener {
    @BindView(R.id.rl_skill)
    RelativeLayout rl_skill;
    @BindView(R.id.rl_work)
    RelativeLayout rl_work;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_document)
    RelativeLayout rl_document;
    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;
    @BindView(R.id.rl_term)
    RelativeLayout rl_term;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    /**
     * Holds the dialog from the latest openWithHomeData call; its callbacks dismiss whatever this
     * field holds when they run.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_setting);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Must run after ButterKnife.bind in onCreate, since the rows are bound views; onClick
        // then tells them apart by view id.
        rl_skill.setOnClickListener(this);
        rl_work.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_document.setOnClickListener(this);
        rl_notification.setOnClickListener(this);
        rl_term.setOnClickListener(this);
        back_img.setOnClickListener(this);
        textView_hometitle.setText(getString(R.string.setting));
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_skill:
                openWithHomeData(SkillDetailActivity.class);
                break;
            case R.id.rl_work:
                openWithHomeData(EditWorkExperinceActivity.class);
                break;
            case R.id.rl_bank:
                openWithHomeData(EditBankDetailActivity.class);
                break;
            case R.id.rl_address:
                openWithHomeData(ChangeAddressActivity.class);
                break;
            case R.id.rl_document:
                openWithHomeData(DocumentDetailActivity.class);
                break;
            case R.id.rl_notification:
                // In provider mode the notification screen lists the provider's notifications.
                startActivity(new Intent(VendorSettingActivity.this, NotificationActivity.class));
                break;
            case R.id.rl_term:
                startActivity(new Intent(VendorSettingActivity.this, TermConditionActivity.class));
                break;
        }
    }

    /**
     * Reads the landing data, so the screen gets the provider profile as it is now, and opens
     * screen with it as "data".
     */
    private void openWithHomeData(final Class<?> screen) {
        // Shown before the request so the user sees the wait; both callbacks dismiss it.
        mProgressDialog = Utils.callTransparentDialog(this);
        RestClient.getService().getHomeData(getUserAuth()).enqueue(new Callback<UserHome>() {
            @Override
            public void onResponse(Call<UserHome> call, Response<UserHome> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // An unsuccessful HTTP reply only dismisses the dialog: no screen opens and no
                // message shows.
                if (response.isSuccessful()) {
                    UserHome homeData = response.body();
                    // Any status other than 200 shows the server's message instead of opening the
                    // screen.
                    if (homeData.statusCode == 200) {
                        Intent intent = new Intent(VendorSettingActivity.this, screen);
                        // The target screen reads this extra as a Serializable UserHome; for
                        // example, EditWorkExperinceActivity prefills its form from the first
                        // vendor in it.
                        intent.putExtra("data", homeData);
                        startActivity(intent);
                    } else {
                        Utils.showMessageDialog(VendorSettingActivity.this, "", homeData.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserHome> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Canceled calls are ignored; other failures are reported through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(VendorSettingActivity.this, t);
                }
            }
        });
    }
}
