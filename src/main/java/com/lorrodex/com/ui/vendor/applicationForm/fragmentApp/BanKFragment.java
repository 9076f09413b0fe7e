/*
 * Collects bank name, account name, BSB and account number for the vendor application form and
 * then moves the host activity on. onCreateView inflates the layout, binds views and then fills a
 * header from the stored person details. A tap on txt_done runs checkValidField, which trims the
 * inputs into static fields, shows a toast for the first empty one and otherwise saves them into
 * the vendor form held by AppSettings. onClick then writes the same static values again, saves,
 * hides the keyboard and calls onNext(3) on the host.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationFormActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

public class BanKFragment extends SupportFragment {

    /**
     * Static, so every instance shares these; checkValidField writes them and onClick reads them
     * right after.
     */
    public static String accountName;
    public static String accountNo;
    public static String bankName;
    public static String bsb;

    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_done)
    RelativeLayout txt_done;

    @BindView(R.id.edtBankName)
    EditText edtBankName;
    @BindView(R.id.edtAccountname)
    EditText edtAccountname;
    @BindView(R.id.edtBsb)
    EditText edtBsb;
    @BindView(R.id.edtAccountno)
    EditText edtAccountno;

    PopupWindow popupWindow;
    /**
     * Set in onCreateView; the cast requires the host activity to be an ApplicationFormActivity.
     */
    private ApplicationFormActivity mActivity;

    AppSettings appSettings;

    UserData userData;
    private MetaData.ApplicationForm applicationForm;

    public static BanKFragment newInstance() {
        return new BanKFragment();
    }

    @Override
    public void preEffort() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (ApplicationFormActivity) getActivity();

        preEffort();

        View view = inflater.inflate(R.layout.fragment_bank, container, false);
        // Binding must come before clickListener, which writes into the bound header views.
        ButterKnife.bind(this, view);
        clickListener();

        return view;
    }

    @Override
    public void clickListener() {
        // Clicks are wired by the @OnClick binding, not here; this method loads the cached form
        // and person details and fills the header.
        appSettings = new AppSettings(getActivity());
        applicationForm = appSettings.getvendorData();
        userData = appSettings.getPersonDetail();
        username_txt.setText(userData.getName());
        txt_hubid.setText(userData.getHubId());

        // Country code "1" selects the US flag, "55" the Brazil flag, any other value such as "61"
        // the Australia flag; the code is dereferenced, so a null code throws.
        if (userData.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        // A null or empty picture skips loading, leaving the layout's own image in profile_img.
        if (!(userData.getPicture() == null || userData.getPicture().equalsIgnoreCase(""))) {
            // Shows the launcher icon while loading and on failure, resizes to the view's bounds
            // and applies Utils.Transfor() before display.
            Picasso.with(getActivity())
                    .load(userData.getPicture())
                    .error(R.mipmap.ic_launcher)       // optional
                    .placeholder(R.mipmap.ic_launcher)   // optional
                    .noFade().fit()
                    .transform(Utils.Transfor())
                    .into(profile_img);
        }
    }

    @OnClick({R.id.txt_done})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_done:
                // checkValidField has already saved these values; they are assigned and saved
                // again from the static copies, then the form is reread from storage.
                if (checkValidField()) {
                    applicationForm.bankName = bankName;
                    applicationForm.accountName = accountName;
                    applicationForm.accountNumber = accountNo;
                    applicationForm.bsb = bsb;
                    appSettings.saveVendorData(applicationForm);
                    applicationForm = appSettings.getvendorData();
                    // The keyboard is hidden before switching steps so it does not stay over the
                    // next page.
                    Utils.hideSoftKeyboard(getActivity());
                    mActivity.onNext(3);
                }
                break;
        }
    }

    /**
     * Checks fields in a fixed order and reports only the first empty one: with bank name "  " and
     * BSB "" only the empty bank name toast appears. Returns true only after saving.
     */
    private boolean checkValidField() {
        // Trimming makes whitespace-only input count as empty, and " 123 " is stored as "123".
        accountName = edtAccountname.getText().toString().trim();
        bsb = edtBsb.getText().toString().trim();
        bankName = edtBankName.getText().toString().trim();
        accountNo = edtAccountno.getText().toString().trim();

        if (bankName.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_bank_name));
        } else if (accountName.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_account_name));
        } else if (bsb.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_bsb));
        } else if (accountNo.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_account_no));
        } else {
            // Read again: the work step saved the form after this page was created.
            applicationForm = appSettings.getvendorData();
            applicationForm.bankName = bankName;
            applicationForm.accountName = accountName;
            applicationForm.accountNumber = accountNo;
            applicationForm.bsb = bsb;
            // Saving here puts the bank details in storage on the freshly read form, keeping
            // whatever the other steps stored in it.
            appSettings.saveVendorData(applicationForm);
            return true;
        }
        // Reached only after one of the empty-field toasts.
        return false;
    }

}
