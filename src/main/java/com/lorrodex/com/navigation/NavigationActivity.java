/*
 * Hosts a navigation drawer around screen content. onCreate inflates a base layout and wires its
 * views, and setContentView places the given layout inside that base before making it the window
 * content. Each time the drawer is opened through the menu icon, its header is rebuilt from the
 * user saved in AppSettings, and that user object is then shared by the click handlers and the
 * network callbacks. Two requests change the account on the server, one switching between the user
 * and provider options and one turning the account on or off; each shows a progress dialog first
 * and dismisses it in its callback.
 */
package com.lorrodex.com.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationFormActivity;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationStatusActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Full layout inflated in onCreate; setContentView nests the given layout inside it and then
     * installs it.
     */
    public View baseView;
    public DrawerLayout mDrawerLayout;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    LinearLayout mainllout, headerView, headerView1, ll_appform;
    /**
     * Saved user, loaded in toggleDrawer; both request callbacks update it and save it back.
     */
    UserData userinfo;
    public ImageView imgmenu;
    AppSettings appSettings;
    TextView txt_vendor, textView_hometitle, txt_message, txt_user, txt_provider;
    RelativeLayout rl_notification, rl_userSelect;
    Switch switch_btn;
    /**
     * Single dialog field shared by both requests; each click assigns a new dialog just before its
     * request, and the callback dismisses whatever this field holds when the callback arrives.
     */
    private Dialog mProgressDialog;
    private CharSequence mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not yet set as content; it appears only once setContentView
        // runs.
        baseView = getLayoutInflater().inflate(R.layout.activity_navigation, null);
        initializeView(baseView);
        setListeners();
        setUpNavigation(getString(R.string.app_name));
        // The drawer is locked closed, so it opens only through imgmenu (toggleDrawer), not by swiping.
        // That path is the only place userinfo and appSettings are loaded.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setListeners() {
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        mainllout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        txt_vendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userinfo is first set in toggleDrawer, so this relies on the drawer having been
                // opened through imgmenu. A status of 0 opens the application form; any other
                // value opens the status screen.
                if (userinfo.getApplicationStatus() == 0) {
                    startActivity(new Intent(NavigationActivity.this, ApplicationFormActivity.class));
                } else {
                    startActivity(new Intent(NavigationActivity.this, ApplicationStatusActivity.class));
                }
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Acts only while isUserChange is true, i.e. when the provider option is the highlighted
        // one. It highlights the user option at once, before the server answers, and then requests
        // userChange false.
        txt_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfo.isUserChange()) {
                    txt_user.setBackgroundResource(R.drawable.slide_selected);
                    txt_user.setTextColor(getResources().getColor(R.color.white_color));
                    txt_provider.setBackgroundResource(R.drawable.btn_white);
                    txt_provider.setTextColor(getResources().getColor(R.color.orange_light));
                    mProgressDialog = Utils.callTransparentDialog(NavigationActivity.this);
                    serviceUpdateUser(false);

                }
            }
        });
        // Mirror of the user option: acts only while isUserChange is false, and requests true.
        txt_provider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userinfo.isUserChange()) {
                    txt_provider.setBackgroundResource(R.drawable.slide_selected);
                    txt_provider.setTextColor(getResources().getColor(R.color.white_color));
                    txt_user.setBackgroundResource(R.drawable.btn_white);
                    txt_user.setTextColor(getResources().getColor(R.color.orange_light));
                    mProgressDialog = Utils.callTransparentDialog(NavigationActivity.this);
                    serviceUpdateUser(true);
                }
            }
        });
    }

    public void toggleDrawer() {
        // Checks Gravity.START but opens and closes Gravity.LEFT; in a left-to-right layout these
        // name the same drawer.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            // Header state is rebuilt only when the drawer opens, from a fresh read of the saved
            // user.
            appSettings = new AppSettings(NavigationActivity.this);
            userinfo = appSettings.getPersonDetail();
            // Application status 1 shows the mode toggle and the on/off switch. Status 0 and every
            // other value hide both and fill the message and vendor texts instead.
            if (userinfo.getApplicationStatus() == 1) {
                if (userinfo.isAccountOnoff()) {
                    switch_btn.setChecked(true);
                } else {
                    switch_btn.setChecked(false);
                }

                // The highlighted option mirrors isUserChange: true highlights provider, false
                // highlights user.
                if (userinfo.isUserChange()) {
                    txt_user.setBackgroundResource(R.drawable.btn_white);
                    txt_user.setTextColor(getResources().getColor(R.color.orange_light));
                    txt_provider.setBackgroundResource(R.drawable.slide_selected);
                    txt_provider.setTextColor(getResources().getColor(R.color.white_color));
                } else {
                    txt_user.setBackgroundResource(R.drawable.slide_selected);
                    txt_user.setTextColor(getResources().getColor(R.color.white_color));
                    txt_provider.setBackgroundResource(R.drawable.btn_white);
                    txt_provider.setTextColor(getResources().getColor(R.color.orange_light));
                }
                ll_appform.setVisibility(View.GONE);
                rl_userSelect.setVisibility(View.VISIBLE);
                // The on/off switch shows only when isUserChange is true. INVISIBLE keeps its
                // space in the layout, and in that case both options get a minimum width of 120
                // pixels.
                if (userinfo.isUserChange()) {
                    switch_btn.setVisibility(View.VISIBLE);
                    txt_user.setMinWidth(0);
                    txt_provider.setMinWidth(0);
                } else {
                    switch_btn.setVisibility(View.INVISIBLE);
                    txt_provider.setMinWidth(120);
                    txt_user.setMinWidth(120);
                }
                mainllout.setBackgroundColor(getResources().getColor(R.color.head));
            } else {
                if (userinfo.getApplicationStatus() == 0) {
                    mainllout.setBackgroundColor(getResources().getColor(R.color.orange_light));
                    rl_userSelect.setVisibility(View.GONE);
                    switch_btn.setVisibility(View.INVISIBLE);
                    txt_message.setText(getString(R.string.offer_good));
                    txt_vendor.setText(getString(R.string.tap_to_create));
                } else {
                    mainllout.setBackgroundColor(getResources().getColor(R.color.orange_light));
                    rl_userSelect.setVisibility(View.GONE);
                    switch_btn.setVisibility(View.INVISIBLE);
                    txt_message.setText(getString(R.string.app_progress));
                    txt_vendor.setText(getString(R.string.tap_to_progress));
                }
            }
        }
    }

    public void initializeView(View mBaseView) {
        imgmenu = mBaseView.findViewById(R.id.imgmenu);
        txt_vendor = mBaseView.findViewById(R.id.txt_vendor);
        headerView1 = mBaseView.findViewById(R.id.headerView1);
        txt_message = mBaseView.findViewById(R.id.txt_message);
        ll_appform = mBaseView.findViewById(R.id.ll_appform);
        // headerView and headerView1 both look up the same view id.
        headerView = mBaseView.findViewById(R.id.headerView1);
        // This is the view with id mainllouta, used for the header colour and an empty click
        // listener; it is not the mainllout container that setContentView fills.
        mainllout = mBaseView.findViewById(R.id.mainllouta);
        rl_userSelect = mBaseView.findViewById(R.id.rl_userSelect);
        switch_btn = mBaseView.findViewById(R.id.switch_btn);
        txt_user = mBaseView.findViewById(R.id.txt_user);
        txt_provider = mBaseView.findViewById(R.id.txt_provider);

        // Registers the switch listener before the drawer fragment is set up.
        onListener();
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mDrawerLayout = mBaseView.findViewById(R.id.drawer_layout);
        // Passes the drawer layout found in baseView, because baseView is not yet the activity
        // content, so the activity's own findViewById would not find it.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer1,
                mBaseView.findViewById(R.id.drawer_layout));
    }

    public void onListener() {
        switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already flipped when onClick runs, so isChecked() is the
                // requested new state. driverOnOff turns it back if the request fails.
                if (switch_btn.isChecked()) {
                    mProgressDialog = Utils.callTransparentDialog(NavigationActivity.this);
                    driverOnOff(true);
                } else {
                    mProgressDialog = Utils.callTransparentDialog(NavigationActivity.this);
                    driverOnOff(false);
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResId) {
        // Searches baseView, not the window, so this works before any content is set; the given
        // layout is attached as a child of this container, and baseView then becomes the window
        // content.
        RelativeLayout mainLay = baseView.findViewById(R.id.mainllout);
        getLayoutInflater().inflate(layoutResId, mainLay, true);
        super.setContentView(baseView);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

    }

    public void setUpNavigation(String title) {

    }

    // set user
    private void serviceUpdateUser(final boolean value) {
        HashMap<String, Object> mapData = new HashMap<>();
        // The request body is a JSON object with one boolean, for example {"userChange":true} when
        // the provider option was tapped.
        mapData.put("userChange", value);
        JSONObject jsonBeanObj = new JSONObject(mapData);
        RequestBody req = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBeanObj.toString());
        // The token is read from the shared AppSettings instance and passed as the first argument
        // of the call.
        String token = AppSettings.getInstance(NavigationActivity.this).getToken();
        RestClient.getService().userChange(token, req).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, final Response<ApiResponse> response) {
                // On Android, Retrofit delivers enqueue callbacks on the main thread, so views are
                // changed directly here.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse model = response.body();
                    // The statusCode inside the body decides success, separately from the HTTP
                    // success checked above.
                    if (model.statusCode == 200) {
                        // Relies on userinfo and appSettings having been loaded by toggleDrawer before
                        // the toggle was clicked.
                        userinfo.setUserChange(value);
                        appSettings.savePersonDetail(userinfo);
                        mDrawerLayout.closeDrawers();
                        // Both outcomes start MainActivity and finish this activity, so the next
                        // screen starts fresh with the saved mode.
                        if (value) {
                            startActivity(new Intent(NavigationActivity.this, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(NavigationActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        Utils.showMessageDialog(NavigationActivity.this, "", model.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(NavigationActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A canceled call ends quietly once the dialog is closed; any other failure is
                // printed and handed to ApiError.
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(NavigationActivity.this, throwable);
                }
            }
        });
    }
    // driverOnOff
    private void driverOnOff(final boolean value) {
        HashMap<String, Object> mapData = new HashMap<>();
        // The body is {"account_onoff": value}, for example {"account_onoff":false} when the
        // switch was just turned off.
        mapData.put("account_onoff", value);
        JSONObject jsonBeanObj = new JSONObject(mapData);
        RequestBody req = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBeanObj.toString());
        String token = AppSettings.getInstance(NavigationActivity.this).getToken();
        RestClient.getService().driveronOff(token, req).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, final Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse model = response.body();
                    // On success the local user keeps the new state and the drawer closes; the
                    // switch stays where the user put it.
                    if (model.statusCode == 200) {
                        userinfo.setAccountOnoff(value);
                        appSettings.savePersonDetail(userinfo);
                        mDrawerLayout.closeDrawers();
                    } else {
                        // A refusal from the server sets the switch back to its state before the
                        // tap. setChecked does not fire the click listener, so no second request
                        // starts.
                        switch_btn.setChecked(!value);
                        Utils.showMessageDialog(NavigationActivity.this, "", model.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    switch_btn.setChecked(!value);
                    Utils.showMessageDialog(NavigationActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The switch is reset for canceled calls too, because this runs before the cancel
                // check.
                switch_btn.setChecked(!value);
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(NavigationActivity.this, throwable);
                }
            }
        });
    }

}
