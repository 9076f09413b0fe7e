/*
 * Shows which documents a vendor has uploaded and opens any one of them as a full-screen image.
 * onCreate binds the views, then ClickTabListener reads the serialized UserHome from the "data"
 * intent extra, keeps its vendor list and hides the rows whose document URL is empty. Taps on the
 * back arrow or a document label go to onClick, which hands that document's URL to AlertImage.
 * AlertImage keeps the popup it opens in a field so onDestroy can dismiss it. Only the first
 * vendor in the list is ever read.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Every document lookup uses vendorList.get(0), so the screen needs the intent's UserHome to carry
 * at least one vendor; an empty list throws IndexOutOfBoundsException on the first lookup in
 * ClickTabListener.
 */
public class DocumentDetailActivity extends PermissionActivity {
    @BindView(R.id.proofidview)
    TextView proofidview;
    @BindView(R.id.backproofidview)
    TextView backproofidview;
    @BindView(R.id.licenceview)
    TextView licenceview;
    @BindView(R.id.visaview)
    TextView visaview;
    @BindView(R.id.diplomaview)
    TextView diplomaview;
    @BindView(R.id.vehicleview)
    TextView vehicleview;
    @BindView(R.id.vehicleregview)
    TextView vehicleregview;
    @BindView(R.id.ctpview)
    TextView ctpview;
    @BindView(R.id.abnview)
    TextView abnview;
    @BindView(R.id.proofaddressview)
    TextView proofaddressview;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.rl_photoview)
    RelativeLayout rl_photoview;
    @BindView(R.id.rl_driverlicence)
    RelativeLayout rl_driverlicence;
    @BindView(R.id.rl_visastatus)
    RelativeLayout rl_visastatus;
    @BindView(R.id.rl_diploma)
    RelativeLayout rl_diploma;
    @BindView(R.id.rl_vechilephoto)
    RelativeLayout rl_vechilephoto;
    @BindView(R.id.rl_vechilereg)
    RelativeLayout rl_vechilereg;
    @BindView(R.id.rl_ctp)
    RelativeLayout rl_ctp;
    @BindView(R.id.rl_abn)
    RelativeLayout rl_abn;
    @BindView(R.id.rl_proofaddress)
    RelativeLayout rl_proofaddress;
    /**
     * Set once in ClickTabListener from the intent extra and read by onClick, so it must be filled
     * before any click arrives, which onCreate ensures by calling ClickTabListener right after
     * binding.
     */
    private List<Vendor> vendorList = null;
    AppSettings appSettings;
    UserHome userHome;
    /**
     * Holds the most recently opened popup; each AlertImage call replaces it, and onDestroy
     * dismisses whichever one is current.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        // Binding must come before ClickTabListener, which writes to the bound title view and row
        // layouts.
        ButterKnife.bind(this);
        ClickTabListener();
    }


    @Override
    public void ClickTabListener() {
        getIntent();
        // The extra must have been put as a UserHome under "data"; if it is missing, userHome is
        // null and the next line throws.
        userHome = (UserHome) getIntent().getSerializableExtra("data");
        vendorList = userHome.getData().getVendor();
        textView_hometitle.setText(getString(R.string.uploaded_document));
        appSettings = new AppSettings(DocumentDetailActivity.this);
        // A row is shown only when its URL is non-empty, so a blank driving licence value hides
        // the licence row. Only these five rows are toggled; the visa, ABN, proof-of-address and
        // photo rows keep the visibility the layout gives them.
        if(!vendorList.get(0).getDrivingLicence().equalsIgnoreCase("")&&!vendorList.get(0).getDrivingLicence().isEmpty()){
            rl_driverlicence.setVisibility(View.VISIBLE);
        }else{
            rl_driverlicence.setVisibility(View.GONE);
        }
        if(!vendorList.get(0).getDiplomaCertificate().equalsIgnoreCase("")&&!vendorList.get(0).getDiplomaCertificate().isEmpty()){
            rl_diploma.setVisibility(View.VISIBLE);
        }else{
            rl_diploma.setVisibility(View.GONE);
        }
        if(!vendorList.get(0).getVehiclePhoto().equalsIgnoreCase("")&&!vendorList.get(0).getVehiclePhoto().isEmpty()){
            rl_vechilephoto.setVisibility(View.VISIBLE);
        }else{
            rl_vechilephoto.setVisibility(View.GONE);
        }
        if(!vendorList.get(0).getVehicleRegistration().equalsIgnoreCase("")&&!vendorList.get(0).getVehicleRegistration().isEmpty()){
            rl_vechilereg.setVisibility(View.VISIBLE);
        }else{
            rl_vechilereg.setVisibility(View.GONE);
        }
        if(!vendorList.get(0).getCtpInsurance().equalsIgnoreCase("")&&!vendorList.get(0).getCtpInsurance().isEmpty()){
            rl_ctp.setVisibility(View.VISIBLE);
        }else{
            rl_ctp.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the back arrow and all ten document labels, telling them apart by view
     * id. Each document case opens the popup only when that document's URL is non-empty, so
     * tapping a label with no upload does nothing.
     */
    @OnClick({R.id.back_img, R.id.proofaddressview, R.id.abnview, R.id.ctpview, R.id.vehicleregview, R.id.vehicleview, R.id.diplomaview, R.id.visaview, R.id.licenceview, R.id.backproofidview, R.id.proofidview})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_img:
                finish();
                break;
            case R.id.backproofidview:
                if(!vendorList.get(0).getVendorIdBack().equalsIgnoreCase("")&&!vendorList.get(0).getVendorIdBack().isEmpty()){
                    AlertImage(backproofidview, vendorList.get(0).getVendorIdBack());
                }
                break;
            case R.id.proofidview:
                if(!vendorList.get(0).getProofIdwithPhoto().equalsIgnoreCase("")&&!vendorList.get(0).getProofIdwithPhoto().isEmpty()){
                    AlertImage(proofidview, vendorList.get(0).getProofIdwithPhoto());
                }
                break;
            case R.id.licenceview:
                if(!vendorList.get(0).getDrivingLicence().equalsIgnoreCase("")&&!vendorList.get(0).getDrivingLicence().isEmpty()){
                    AlertImage(licenceview, vendorList.get(0).getDrivingLicence());
                }
                break;
            case R.id.visaview:
                if(!vendorList.get(0).getVisaStatus().equalsIgnoreCase("")&&!vendorList.get(0).getVisaStatus().isEmpty()){
                    AlertImage(visaview, vendorList.get(0).getVisaStatus());
                }
                break;
            case R.id.diplomaview:
                if(!vendorList.get(0).getDiplomaCertificate().equalsIgnoreCase("")&&!vendorList.get(0).getDiplomaCertificate().isEmpty()){
                    AlertImage(diplomaview, vendorList.get(0).getDiplomaCertificate());
                }
                break;
            case R.id.vehicleview:
                if(!vendorList.get(0).getVehiclePhoto().equalsIgnoreCase("")&&!vendorList.get(0).getVehiclePhoto().isEmpty()){
                    AlertImage(vehicleview, vendorList.get(0).getVehiclePhoto());
                }
                break;
            case R.id.vehicleregview:
                if(!vendorList.get(0).getVehicleRegistration().equalsIgnoreCase("")&&!vendorList.get(0).getVehicleRegistration().isEmpty()){
                    AlertImage(vehicleregview, vendorList.get(0).getVehicleRegistration());
                }
                break;
            case R.id.ctpview:
                if(!vendorList.get(0).getCtpInsurance().equalsIgnoreCase("")&&!vendorList.get(0).getCtpInsurance().isEmpty()){
                    AlertImage(ctpview, vendorList.get(0).getCtpInsurance());
                }
                break;
            case R.id.abnview:
                if(!vendorList.get(0).getAbnCpfSsnPhoto().equalsIgnoreCase("")&&!vendorList.get(0).getAbnCpfSsnPhoto().isEmpty()){
                    AlertImage(abnview, vendorList.get(0).getAbnCpfSsnPhoto());
                }
                break;
            case R.id.proofaddressview:
                if(!vendorList.get(0).getProofAddress().equalsIgnoreCase("")&&!vendorList.get(0).getProofAddress().isEmpty()){
                    AlertImage(proofaddressview, vendorList.get(0).getProofAddress());
                }
                break;
        }
    }

    // Shows the document image full-screen in a popup
    public void AlertImage(View view, String path) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the PopupWindow, not a view tree, holds this layout;
        // MATCH_PARENT on both axes makes the popup cover the whole window.
        View popupView = layoutInflater.inflate(R.layout.alert_fullimage, null);
        popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events, so the back key closes it; the ic_del listener below
        // is the other way out.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        ImageView imgFullScreen = popupView.findViewById(R.id.myImage);
        ImageView ic_del = popupView.findViewById(R.id.ic_del);
        // A null or empty path skips loading and leaves the image view as the layout sets it;
        // otherwise Picasso scales the image to the view's size, applies the transformation from
        // Utils and shows it without a fade-in.
        if (path != null && !path.equalsIgnoreCase("")) {
            Picasso.with(this).load(path).noFade().fit().transform(Utils.Transfor()).into(imgFullScreen);
        }
        // The Rect is never filled, so centerX and centerY are both 0 and showAtLocation gets zero
        // offsets: the popup sits at the centre of the anchor view's window.
        Rect ref = new Rect();
        ic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        imgFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, ref.centerY(), ref.centerX());
    }

    @Override
    protected void onDestroy() {
        // A popup still showing would leak this activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The popup is dismissed before the superclass tears the activity down, while its window
        // still exists.
        super.onDestroy();
    }

}
