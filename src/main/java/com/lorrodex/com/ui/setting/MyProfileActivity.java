/*
 * Shows the signed-in user's stored profile and lets the user change the photo, the name and the
 * mobile number. onCreate binds the views, and ClickTabListener fills them from the UserData that
 * AppSettings holds. onClick sends each tap to image selection, the name popup or the number
 * popup. A picked image comes back through onActivityResult and is sent by uploadImageInServer,
 * while both popups post JSON through updateDetail. After each successful change, userModal is
 * updated, saved back with appSettings.savePersonDetail and shown on screen, so the stored copy
 * and the views stay in step.
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.imageUpload.BackgroundUploader;
import com.lorrodex.com.imageUpload.CallbackImg;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.ImageCallback;
import com.lorrodex.com.utils.ImageTaken;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The storage-permission check and getUserAuth are not defined here, so they come from
 * PermissionActivity.
 */
public class MyProfileActivity extends PermissionActivity implements View.OnClickListener
{

    @BindView(R.id.img_icon)
    ImageView img_icon;

    @BindView(R.id.img_profile)
    ImageView img_profile;


    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.img_nameedit)
    ImageView img_nameedit;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txt_hubid)
    TextView txt_hubid;

    @BindView(R.id.txt_email)
    TextView txt_email;

    @BindView(R.id.txt_mobile)
    TextView txt_mobile;

    @BindView(R.id.txt_councode)
    TextView txt_councode;

    @BindView(R.id.txt_changemobile)
    TextView txt_changemobile;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;


    /**
     * popupWindow holds whichever popup was opened last. The cancel listeners and updateDetail
     * read this field when they run, not when the popup is built.
     */
    PopupWindow popupWindow,popupWindow1;

    /**
     * Loaded once in ClickTabListener. Every change path edits this object and then saves the
     * whole object back through appSettings.
     */
    UserData userModal;

    private Dialog mProgressDialog;

    AppSettings appSettings;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Binding has to happen before ClickTabListener, because that method uses the @BindView
        // fields straight away.
        ButterKnife.bind(this);
        ClickTabListener();
    }
    /**
     * Also loads userModal, which onClick and both popups read, so this must run before any click
     * can arrive.
     */
    @Override
    public void ClickTabListener()
    {
        img_icon.setOnClickListener(this);
        img_profile.setOnClickListener(this);
        img_nameedit.setOnClickListener(this);
        txt_changemobile.setOnClickListener(this);
        back_img.setOnClickListener(this);

        textView_hometitle.setText(getString(R.string.my_details));
        appSettings = new AppSettings(getApplicationContext());
        userModal = appSettings.getPersonDetail();

        txt_email.setText(userModal.getEmail());
        txt_mobile.setText(userModal.getMobile());
        txt_name.setText(userModal.getName());
        txt_hubid.setText(userModal.getHubId());
        // The country code is stored without a plus sign, so one is prepended; a stored 44 shows
        // as +44.
        txt_councode.setText("+"+userModal.getCountryCode());

        // A null or empty picture skips loading, and the layout's own image stays in place.
        if (userModal.getPicture() != null && !userModal.getPicture().equalsIgnoreCase(""))
        {
            // noFade skips the fade-in, fit resizes to the view's bounds, and the bitmap passes
            // through Utils.Transfor before it is shown.
            Picasso.with(MyProfileActivity.this).load(userModal.getPicture())
                    .noFade()
                    .fit()
                    .transform(Utils.Transfor())
                    .into(img_profile);
        }
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.back_img:
                finish();
                break;


            case R.id.img_icon:
                // From API 23 on, the picker opens only if checkReadWriteStoragePermission returns
                // true. Below that level, storage permission is granted at install, so the picker
                // opens directly. Both paths pass request code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkReadWriteStoragePermission(this)) {
                        ImageTaken.selectImage(this, false, 2);
                    }
                }
                else
                {
                    ImageTaken.selectImage(this, false, 2);
                }
                break;


            case R.id.img_nameedit:
                AlertChangename(img_nameedit,userModal.getName());
                break;

            case R.id.txt_changemobile:
                AlertChangeno(txt_changemobile,userModal.getMobile());
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // ImageTaken reads the result and reports through this callback: onSuccess with the chosen
        // file, or onCrop with the crop outcome.
        ImageTaken.handleOnActivityResult(MyProfileActivity.this, requestCode, resultCode, data, new ImageCallback()
        {

            @Override
            public void onSuccess(File pictureFile, Bitmap bitmap, int requestCode)
            {
                // The endpoint path is joined to RestClient's base URL with no separator added.
                uploadImageInServer(pictureFile,true, RestClient.getBaseUrl() + "api/users/photo-upload");
            }

            @Override
            public void onCrop(File pictureFile, Bitmap bitmap, boolean isCrop, String errorMsg)
            {
                if (isCrop)
                {
                    // A successful crop is shown right away as a preview. After the upload
                    // succeeds, the server URL replaces it through Picasso.
                    img_profile.setImageBitmap(bitmap);
                }else {
                    Utils.showToast(MyProfileActivity.this,errorMsg);
                }
            }

        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImageInServer(File pictureFile,boolean isImageUpload,String serviceUrl)
    {
        // The file name doubles as the upload id.
        final String uploadId = pictureFile.getName();
        BackgroundUploader uploader  = new BackgroundUploader(serviceUrl,pictureFile,uploadId,this,true,
                getUserAuth(),1,new CallbackImg() {
            @Override
            public void onSuccess(String data) {
                try {

                    // Parsing and view updates run through runOnUiThread, so they work whichever
                    // thread the uploader calls back on.
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        JSONObject jsonObject  = new JSONObject(data);
                                        // getString turns a numeric code into text, so both "200"
                                        // and 200 match. Any other code is ignored without a
                                        // message, and a missing "code" throws, which lands in the
                                        // catch and shows the server-error toast.
                                        if (jsonObject.getString("code").equalsIgnoreCase("200"))
                                        {
                                            // optJSONObject returns null when "data" is absent.
                                            // The next line then throws, and the catch shows the
                                            // server-error toast.
                                            JSONObject dataJson=jsonObject.optJSONObject("data");

                                            // optString yields an empty string when imageURL is
                                            // missing. That empty value is still saved, but the
                                            // guard below skips loading it.
                                            userModal.setPicture(dataJson.optString("imageURL"));
                                            appSettings.savePersonDetail(userModal);

                                            if (userModal.getPicture() != null && !userModal.getPicture().equalsIgnoreCase(""))
                                            {
                                                Picasso.with(MyProfileActivity.this).load(userModal.getPicture())
                                                        .noFade()
                                                        .fit()
                                                        .transform(Utils.Transfor())
                                                        .into(img_profile);
                                            }
                                        }

                                    }catch (Exception e){
                                        Utils.showToast(MyProfileActivity.this, ApiError.SERVER_ERROR);
                                    }
                                }
                            }
                    );
                } catch (Exception exc) {
                }
            }

            @Override
            public void onError(final String errorMsg) {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Upload errors appear as a short toast with the uploader's
                                // message.
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }


            // This overload has an empty body, so any result delivered through it is ignored.
            @Override
            public void onSuccess(int statusCode, String data) {

            }
        });
        uploader.execute();
    }


    /**
     * Opens a full-screen popup that shows the current number. The new number is checked with
     * checkValidField and, if it passes, sent as {"mobile": ...} through updateDetail with type 2.
     */
    public void AlertChangeno(View v, String mobile)
    {

        // The view is inflated with no parent, so its size comes from the PopupWindow's
        // MATCH_PARENT arguments.
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate a custom view using layout inflater
        View view = layoutInflater.inflate(R.layout.alert_changenumber, null);
        // Initialize a new instance of popup window
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

           // The popup is focusable so that its EditText can take keyboard input.
           popupWindow.setFocusable(true);
           popupWindow.setTouchable(true);
           popupWindow.setOutsideTouchable(false);


        ImageView img_cancel = view.findViewById(R.id.img_cancel);

        TextView txt_oldno = view.findViewById(R.id.txt_oldno);

        EditText edt_newno = view.findViewById(R.id.edt_newno);

        RelativeLayout rl_done = view.findViewById(R.id.rl_done);

        // The country code is prefixed to the number; code 1 and mobile 5550100 display as "+1
        // 5550100".
        txt_oldno.setText("+"+userModal.getCountryCode()+" "+mobile);

        // The Rect is never filled, so centerX and centerY are 0. With zero offsets, the popup
        // sits exactly at Gravity.CENTER.
        Rect location = new Rect();

        rl_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.hideSoftKeyboard(MyProfileActivity.this);
                // checkValidField strips non-digits only for its own check. The trimmed text as
                // typed is what gets sent.
                if (checkValidField(edt_newno.getText().toString().trim()))
                {
                    HashMap<String, String> upJsonMap = new HashMap<>();
                    upJsonMap.put("mobile", edt_newno.getText().toString().trim());
                    // The map becomes a JSON body such as {"mobile":"5550100"} with a JSON content
                    // type.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(upJsonMap).toString());
                    // Type 2 chooses the changeMobile call, and txt_mobile shows the new value on
                    // success.
                    updateDetail(2,body, edt_newno.getText().toString().trim(),txt_mobile);
                }
            }
        });
        // The field is read at click time, so this dismisses whichever popup popupWindow points to
        // then.
        img_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        // Show the popup window on app
        popupWindow.showAtLocation(v, Gravity.CENTER, location.centerY(), location.centerX());

    }


    /**
     * Works like AlertChangeno but is prefilled with the current name. It rejects blank input and
     * sends {"name": ...} with type 1.
     */
    public void AlertChangename(View v,String name)
    {

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate a custom view using layout inflater
        View view = layoutInflater.inflate(R.layout.alert_changename, null);
        // Initialize a new instance of popup window
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);


        ImageView img_cancel = view.findViewById(R.id.img_cancel);

        EditText edt_name = view.findViewById(R.id.edt_name);

        RelativeLayout rl_done = view.findViewById(R.id.rl_done);

        edt_name.setText(name);


        Rect location = new Rect();

        img_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        rl_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.hideSoftKeyboard(MyProfileActivity.this);
                // A blank or all-space name shows a toast and leaves the popup open for
                // correction.
                if (edt_name.getText().toString().trim().equalsIgnoreCase("") && edt_name.getText().toString().trim().isEmpty())
                {
                    Utils.showToast(getApplicationContext(), getString(R.string.empty_name));
                }
                else
                {
                    HashMap<String, String> upJsonMap = new HashMap<>();
                    upJsonMap.put("name", edt_name.getText().toString().trim());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(upJsonMap).toString());
                    updateDetail(1,body, edt_name.getText().toString().trim(),txt_name);
                }
            }
        });

        // Show the popup window on app
        popupWindow.showAtLocation(v, Gravity.CENTER, location.centerY(), location.centerX());

    }

    /**
     * type 1 picks editName and type 2 picks changeMobile. The call runs asynchronously, and
     * Retrofit on Android delivers its callbacks on the main thread. A body statusCode of 200
     * updates the model and the view, saves the model, dismisses the popup and hides the keyboard.
     * Any other statusCode shows the server's messages in a dialog.
     */
    public void updateDetail(int type,RequestBody body, final String value,final TextView textView)
    {
        Utils.hideSoftKeyboard(MyProfileActivity.this);
        Call<ApiResponse> getData = null;
       if (type==1)
       {
           getData = RestClient.getService().editName(getUserAuth(),body);
       }
       else if (type==2)
       {
           getData = RestClient.getService().changeMobile(getUserAuth(),body);
       }


        getData.enqueue(new Callback<ApiResponse>()
        {
            @Override
            public void onResponse(final Call<ApiResponse> call, final Response<ApiResponse> response)
            {
                // An HTTP error status falls through with no feedback, and the popup stays open.
                if (response.isSuccessful())
                {
                    ApiResponse dataApi = response.body();
                    // This statusCode comes from the response body and is separate from the HTTP
                    // status checked above.
                    if (dataApi.statusCode == 200)
                    {
                        if (type==1)
                        {
                            userModal.setName(value);
                            textView.setText(value);
                        }
                        else
                        {
                            userModal.setMobile(value);
                            textView.setText(value);
                        }
                        appSettings.savePersonDetail(userModal);
                        // The popup is dismissed only after success, so after an error the user
                        // can edit and retry.
                        popupWindow.dismiss();

                        // Once the popup closes, focus returns to the activity window, so the
                        // keyboard is hidden again for that view.
                        View view = getCurrentFocus();
                        if (view != null)
                        {
                            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                    else {
                        Utils.showMessageDialog(MyProfileActivity.this, "", dataApi.messages);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ApiResponse> call, final Throwable t)
            {
                // Cancelled calls are skipped. Other failures are printed and passed to ApiError
                // along with this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MyProfileActivity.this, t);

                }

            }
        });
    }


    /**
     * Strips every non-digit before checking, so "+1 (555) 0100" becomes "15550100". An empty
     * result shows the empty_mobile toast, and a result rejected by Utils.isMobileValid shows
     * valid_mobile. Only a number that passes both returns true.
     */
    private boolean checkValidField(String mobile)
    {
        boolean isValid = false;
        mobile = mobile.replaceAll("[^\\d]", "");

        if (mobile.isEmpty())
        {
            Utils.showToast(getApplicationContext(), getString(R.string.empty_mobile));

        } else if (!Utils.isMobileValid(mobile))
        {
            Utils.showToast(getApplicationContext(), getString(R.string.valid_mobile));

        } else
        {
            isValid = true;
        }
        return isValid;
    }


}
