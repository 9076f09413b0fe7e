/*
 * Runs the app's home screen in one of two modes, chosen by the saved user's isUserChange flag: a
 * vendor dashboard with stats, ratings and incoming order alerts, or a Google map showing nearby
 * vendors around a home point. Both modes load from the home-data endpoint. Map mode then waits
 * for onMapReady to set mMap, and for the map to finish rendering, before it fetches the vendor
 * list and draws markers, so every path that touches mMap depends on that order. Each vendor
 * marker maps back to its vendor record through markerVendors, and a tap opens a work order screen
 * with the current filter in serviceid. In dashboard mode a local "pushNotification" broadcast
 * opens a ringing popup where the vendor accepts or rejects a booking, and accepted or synced
 * bookings are written to the device calendar. The Firebase token in regid is kept current by a
 * second local broadcast and posted by updateDeviceToken after loads.
 */
package com.lorrodex.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorrodex.com.adapter.user.UserOccupationAdapter;
import com.lorrodex.com.adapter.vendor.AutocompleteAdapter;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.fcm.NotificationS;
import com.lorrodex.com.modal.BookOrder.BookOrderData;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.modal.vendorlist.VendorListData;
import com.lorrodex.com.modal.vendorlist.VendorListModal;
import com.lorrodex.com.navigation.NavigationActivity;
import com.lorrodex.com.navigation.NavigationDrawerFragment;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.ui.Address.AddAddressActivity;
import com.lorrodex.com.ui.FilterActivity;
import com.lorrodex.com.ui.RateReview.RateReviewDetailActivity;
import com.lorrodex.com.ui.order.WorkOrderActivity;
import com.lorrodex.com.ui.performance.PerformanceReportActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends NavigationActivity implements OnMapReadyCallback, UserOccupationAdapter.OnItemClickListener, AutocompleteAdapter.OnItemClickListener {

    /**
     * Set true in onResume and false in onPause, so it tells whether the activity is currently in
     * the foreground.
     */
    boolean isFront = true;
    @BindView(R.id.edtSearch)
    AutoCompleteTextView edtSearch;

    @BindView(R.id.ll_map)
    LinearLayout ll_map;

    @BindView(R.id.ll_map1)
    LinearLayout ll_map1;
    @BindView(R.id.ll_vendor)
    LinearLayout ll_vendor;
    /**
     * Search label for the current filter; starts as "all" and is replaced by the name of
     * whichever service the user picks from the search suggestions.
     */
    String indName = "all";
    /**
     * Occupation filter carried into the work order screen. The value "all" is a sentinel: a
     * marker tap then substitutes the tapped vendor's default occupation, and the value is reset
     * to "all" after the screen opens.
     */
    String serviceid = "all";
    /**
     * Last service picked from the search suggestions.
     */
    ServiceModal serviceModal;
    AppSettings appSettings;
    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.img_dot)
    ImageView img_dot;
    @BindView(R.id.img_hand1)
    ImageView img_hand1;
    @BindView(R.id.img_hand2)
    ImageView img_hand2;
    @BindView(R.id.img_hand3)
    ImageView img_hand3;
    @BindView(R.id.img_hand4)
    ImageView img_hand4;
    @BindView(R.id.img_hand5)
    ImageView img_hand5;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_occupatio)
    TextView txt_occupatio;
    @BindView(R.id.txt_totalearning)
    TextView txt_totalearning;
    @BindView(R.id.txt_totalorder)
    TextView txt_totalorder;
    @BindView(R.id.txt_neworder)
    TextView txt_neworder;
    @BindView(R.id.txt_currentorder)
    TextView txt_currentorder;
    @BindView(R.id.txt_pastorder)
    TextView txt_pastorder;
    @BindView(R.id.txt_dashboard)
    TextView txt_dashboard;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.txt_address)
    TextView txt_address;
    /**
     * Created up front so onPause can call dismiss before any alert has been built. AlertService
     * and AlertPopupAddress both replace this one field, so opening one drops the reference to the
     * other.
     */
    PopupWindow popupWindow = new PopupWindow();
    /**
     * Holds the incoming-order popup; AlertNewService dismisses the previous one before replacing
     * it, so at most one order popup is on screen.
     */
    PopupWindow newOrderPopup = new PopupWindow();
    @BindView(R.id.imgmenu2)
    ImageView imgmenu2;
    @BindView(R.id.imgmenu1)
    ImageView imgmenu1;

    @BindView(R.id.img_flag1)
    ImageView img_flag1;
    @BindView(R.id.btnHomeLocation)
    ImageView btnHomeLocation;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;

    @BindView(R.id.img_pager)
    ImageView img_pager;

    @BindView(R.id.txt_review)
    TextView txt_review;

    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txt_work)
    TextView txt_work;

    @BindView(R.id.imglogo)
    ImageView imglogo;

    @BindView(R.id.txt_performance)
    TextView txt_performance;

    @BindView(R.id.txtOrder)
    TextView txtOrder;

    @BindView(R.id.txtamount)
    TextView txtamount;

    private UserOccupationAdapter occupationAdapter;
    private List<OccupationModal> occupationModals;
    /**
     * Both listeners point back at this activity and are handed to the adapters, which call the
     * matching onItemClick overloads below.
     */
    private UserOccupationAdapter.OnItemClickListener occupationListener = this;
    private AutocompleteAdapter.OnItemClickListener autocompleteListener = this;
    /**
     * Vendors from the last successful vendor-list response; replaced on each 200 response.
     */
    private List<VendorListModal> vendorListModals;

    /**
     * Links each drawn vendor marker to its vendor record. It is cleared together with mMap in
     * getAllVendorList, and the Glide callbacks and the marker click listener use it to tell live
     * vendor markers apart from stale markers or the home marker.
     */
    public Map<Marker, VendorListModal> markerVendors = new HashMap<>();
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private DrawerLayout mDrawerLayout;
    private GoogleMap mMap;
    private CharSequence mTitle;
    private Dialog mProgressDialog;
    /**
     * Home point, filled from the home data's mapLocation. Until a response arrives it stays at
     * (0.0, 0.0), which is where the home button and the vendor circle would center.
     */
    double mLat = 0.0, mLng = 0.0;
    private static final String TAG = "MainActiv";
    /**
     * Request code passed to requestPermissions when location permission is missing.
     */
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    /**
     * Set by AlertNewService when an order alert starts ringing; acceptOrder and cancelOrder stop
     * it when their server response arrives.
     */
    Ringtone ringtone;
    /**
     * Receiver for order alerts. It is only created and registered for users with isUserChange, so
     * onDestroy checks it for null before unregistering.
     */
    BroadcastReceiver broadcastReceiver;
    String servicedata = "";
    /**
     * Device push token sent by updateDeviceToken. It is seeded in onCreate and overwritten
     * whenever tokenReceiver gets a "token" extra.
     */
    String regid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding must come right after setContentView; every @BindView field used below is null
        // until this runs.
        ButterKnife.bind(this);

        // Both menu icons open or close the same navigation drawer.
        imgmenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleDrawer();
            }
        });
        imgmenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleDrawer();
            }
        });

        // Opens the filter screen with request code 1; the chosen ids come back through
        // onActivityResult.
        img_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, FilterActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        appSettings = new AppSettings(this);
        // Reads the current Firebase token, which can be null until a token has first been
        // generated; in that case tokenReceiver fills regid later.
        regid = FirebaseInstanceId.getInstance().getToken();


        // Listens for local broadcasts with action "tokenReceiver"; the matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver,
                new IntentFilter("tokenReceiver"));
        // The saved profile decides the screen mode and feeds the chat connection, and it is
        // dereferenced without a null check, so a profile must already be saved from login.
        final UserData userData = appSettings.getPersonDetail();
        // Connects the saved user to the chat service. The listeners are empty, so neither success
        // nor failure changes anything on this screen.
        SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onFail() {
            }
        });

        SendManager.connectToSendBird(userData, new SendManager.ConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onFail() {
            }
        });

        // Picks the dashboard or the map layout from the saved profile before any network call, so
        // the screen shows the right mode at once; the branch further down and each home-data
        // response set these again.
        if (userData.isUserChange()) {
            ll_map.setVisibility(View.GONE);
            ll_vendor.setVisibility(View.VISIBLE);

        } else {
            ll_map.setVisibility(View.VISIBLE);
            ll_vendor.setVisibility(View.GONE);
        }


        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Starts as an empty model so serviceModal is not null before the user picks a suggestion.
        serviceModal = new ServiceModal();
        // set the custom adapter to the AutoCompleteTextView
        edtSearch.setAdapter(new AutocompleteAdapter(MainActivity.this, R.layout.list_item, 1, autocompleteListener));
        // A suggestion pick reads the static AutocompleteAdapter.resultList by dropdown position,
        // so that list must still hold the suggestions that were shown. It then fills the search
        // box, stores the id in serviceid, and reloads vendors filtered by that id and the service
        // id.
        edtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListView) parent).getAdapter();
                serviceModal = AutocompleteAdapter.resultList.get(position);
                indName = serviceModal.getServiceName();
                edtSearch.setText(indName);
                // Puts the cursor after the inserted text; for a name eight characters long the
                // selection index is 8.
                edtSearch.setSelection(indName.length());
                serviceid = serviceModal.getId();
                getAllVendorList(serviceModal.getId(), serviceModal.getServiceId());
            }
        });


        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Replaces the AppSettings made above with one built on the application context;
        // everything after this line, including the home-data callbacks, uses this instance.
        appSettings = new AppSettings(getApplicationContext());
        // Marks the session as logged in each time this screen is created.
        appSettings.saveString("LOGIN_STATE", "yes");

        setUpNavigation(getString(R.string.app_name));

        mDrawerLayout = baseView.findViewById(R.id.drawer_layout);
        // Hands the drawer layout to the navigation fragment; the same layout is kept in
        // mDrawerLayout so that onResume can close it.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer1,
                baseView.findViewById(R.id.drawer_layout));

        // Vendor mode: listen for order alerts and fill the dashboard from the vendor info saved
        // by an earlier home-data load, until the fresh load started in onResume replaces it.
        if (userData.isUserChange()) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    Log.d(TAG, "Message data Intent: " + intent);
                    Log.d(TAG, "Message data Intent action: " + intent.getAction());
                    Log.d(TAG, "Context: " + context);
                    // The receiver is registered only for "pushNotification", so this check passes
                    // for every intent it receives; the booking fields arrive as string extras.
                    if (intent.getAction().equals("pushNotification")) {

                        Log.d(TAG, "object: " + intent.getSerializableExtra("object"));
                        // A missing "object" extra gives null, and that null is passed on as the
                        // order record.
                        OrderHistoryModal orderHistoryModal = (OrderHistoryModal) intent.getSerializableExtra("object");
                        Log.d(TAG, "Message data orderHistoryModal: " + orderHistoryModal);

                        String skilledOccupation = intent.getStringExtra("skilledOccupation");
                        String service = intent.getStringExtra("service");
                        String distance = intent.getStringExtra("Distance");
                        String date = intent.getStringExtra("date");
                        String startTime = intent.getStringExtra("startTime");
                        String endTime = intent.getStringExtra("endTime");
                        String totalTime = intent.getStringExtra("totalTime");
                        String totalEarning = intent.getStringExtra("totalEarning");
                        String bookingId = intent.getStringExtra("id");
                        String time = intent.getStringExtra("time");

                        // Any exception while building the popup is swallowed and no alert is
                        // shown, for example when totalEarning is missing or is text that
                        // Float.valueOf cannot parse.
                        try {
                            AlertNewService(txt_address, "s", orderHistoryModal, 0, skilledOccupation, service, distance, date, startTime, endTime, totalTime, totalEarning, bookingId, time);
                        } catch (Exception e) {
                        }

                    }
                }
            };


            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                    new IntentFilter("pushNotification"));

            final Vendor vendorData = appSettings.getVendorInfo();

            // Rounds the profile picture's corners by 7dp without making it oval.
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(7)
                    .oval(false)
                    .build();

            // Integer.valueOf throws NumberFormatException if the saved work experience is not a
            // whole number, which would stop onCreate at this point.
            txt_work.setText(Utils.getYears(Integer.valueOf(vendorData.getWorkExperince())));

            txt_review.setText(vendorData.getReview() + " " + "reviews");

            txt_hubid.setText(userData.getHubId());


            txt_occupatio.setText(vendorData.getOccupationName());
            txt_address.setText(Utils.getAddress(vendorData.getAddressId()));
            username_txt.setText(userData.getName());
            // Country code "1" shows ic_usa, "55" shows ic_brazil, and any other code falls back
            // to ic_aus.
            if (userData.getCountryCode().equalsIgnoreCase("1")) {
                img_flag.setImageResource(R.drawable.ic_usa);
            } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
                img_flag.setImageResource(R.drawable.ic_brazil);
            } else {
                img_flag.setImageResource(R.drawable.ic_aus);
            }

            // A null or empty picture skips loading, so the layout's own image stays; while
            // loading, or on error, the launcher icon is shown.
            if (userData.getPicture() != null
                    && !userData.getPicture().equalsIgnoreCase("")) {
                Picasso.with(this)
                        .load(userData.getPicture())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .noFade()
                        .fit()
                        .transform(transformation)
                        .into(profile_img);
            }

            // Sets the same visibility as above a second time; imglogo is hidden only in the
            // vendor paths of this screen.
            ll_map.setVisibility(View.GONE);
            ll_vendor.setVisibility(View.VISIBLE);
            imglogo.setVisibility(View.GONE);


            txt_performance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MainActivity.this, PerformanceReportActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            // Map mode: the map is requested here, and onMapReady starts the home-data load once
            // the map object exists.
            ll_map.setVisibility(View.VISIBLE);
            ll_vendor.setVisibility(View.GONE);
            initMap();
        }

    }

    /**
     * Home button: with both location permissions granted it bounces and flies the camera to the
     * home point at zoom 9. Without them it only asks for permission and returns, so the user must
     * tap again after granting. The try catches failures such as mMap still being null before
     * onMapReady.
     */
    @OnClick({R.id.btnHomeLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHomeLocation:
                if (checkAndRequestLocationPermission(this)) {
                    try {
                        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.button_bounce_up);
                        btnHomeLocation.startAnimation(animIn);
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLng), 9);
                        mMap.animateCamera(cameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Called by AutocompleteAdapter through autocompleteListener. Unlike the dropdown listener in
     * onCreate, it only copies the service name into the search box; serviceid and the vendor list
     * are left unchanged.
     */
    @Override
    public void onItemClick(ServiceModal holder, int position, int viewid) {
        indName = holder.getServiceName();
        edtSearch.setText(indName);
        edtSearch.setSelection(indName.length());
    }

    private void initMap() {
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, and mMap stays null until then.
        fm.getMapAsync(this);
        try {
            // Finds the view with id 1 inside the map fragment, takes its parent, and finds the
            // view with id 2 there; the rules below then move that view. If any step fails, the
            // exception is printed and the map keeps its default layout.
            View locationButton = ((View) fm.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 as the subject removes the ALIGN_PARENT_TOP rule. The margins then set the
            // top offset to the map_top dimension, with 30 pixels on the right and bottom.
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rl.setMargins(0, (int) getResources().getDimension(R.dimen.map_top), 30, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the map has loaded, applies the map style, moves the camera to the home location
     * and loads the vendor list.
     *
     * @param homeLatLngCenter the LatLng for home
     */
    private void moveMapCamera(final LatLng homeLatLngCenter) {
        // The callback fires once the map has finished rendering; the container reveal, the camera
        // moves and the vendor load all wait for it.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    // The map container is revealed only now. A missing style resource leaves the
                    // default style, and the rest of the callback still runs.
                    ll_map1.setVisibility(View.VISIBLE);
                    mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                            MainActivity.this, R.raw.style_json));
                } catch (Resources.NotFoundException e) {
                }
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Bounds built from a single point collapse to that point, and the zoomTo(9)
                // animation over 2000 ms then replaces the bounds zoom, so the net effect is
                // centering on home at zoom 9.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(homeLatLngCenter);

                LatLngBounds bounds = builder.build();

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                mMap.moveCamera(cu);
                mMap.animateCamera(CameraUpdateFactory.zoomTo(9), 2000, null);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Loads every vendor with no service filter: the server receives find "all" and an
                // empty serviceId.
                getAllVendorList("all", "");
            }
        });
    }


    @Override
    public void onMapReady(GoogleMap mMap) {
        // Keeps the map for later calls; every method that touches mMap depends on this having
        // run.
        this.mMap = mMap;
        // The map starts without the my-location button, toolbar, compass or my-location layer;
        // the home button in onClick moves the camera instead.
        this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mMap.getUiSettings().setMapToolbarEnabled(false);
        this.mMap.getUiSettings().setCompassEnabled(false);
        this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mMap.setMyLocationEnabled(false);

        // Starts the home load only after mMap exists, because that load can call moveMapCamera.
        afterMapReady();

    }

    /**
     * Renders marker_view to a bitmap for use as a marker icon. A null photo keeps the layout's
     * profile image; showNearbyPlaces draws the marker again once the vendor's photo has loaded.
     */
    public static Bitmap createCustomMarker(Context context, Bitmap photo, String _name, String mipmapID) {

        // Inflated with no parent, so the root view has no layout params until they are set below.
        @SuppressLint("InflateParams") View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_view, null);

        ImageView imgUser = marker.findViewById(R.id.user_dp);
        if (photo != null) imgUser.setImageBitmap(photo);
        TextView distance = marker.findViewById(R.id.name);
        distance.setText(_name);


        // These metrics are not filled from a display, so widthPixels and heightPixels are both 0.
        // A measure spec of 0 means UNSPECIFIED, so the view measures at its own wanted size, and
        // the bitmap below takes that measured width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        // ARGB_8888 keeps an alpha channel, so parts of the layout without a background stay
        // transparent around the marker.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        return bitmap;
    }

    /**
     * The dialog must exist before getHomeData runs, since its callbacks call
     * mProgressDialog.isShowing without a null check.
     */
    private void afterMapReady() {
        mProgressDialog = Utils.callTransparentDialog(this);
        getHomeData();
    }

    /**
     * On every resume, vendors (isUserChange) reload their dashboard behind a progress dialog.
     * Other users reload through getHomeDataQuietly without one. Any dialog left showing is dismissed
     * first so two are never stacked.
     */
    @Override
    protected void onResume() {

        // Closes the drawer so that returning to the screen shows the content; mDrawerLayout is
        // set in onCreate, which runs before this.
        mDrawerLayout.closeDrawers();
        isFront = true;
        UserData userData = appSettings.getPersonDetail();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (userData.isUserChange()) {
            mProgressDialog = Utils.callTransparentDialog(this);
            getHomeData();
        } else {
            getHomeDataQuietly();
        }
        // Clears the app's notifications once the user is looking at the home screen.
        NotificationS.clearNotifications(this);
        super.onResume();
    }

    /**
     * Fetches the same home data as getHomeData, but with no progress dialog. A 200 response runs
     * the calendar sync and, only when requestType is 1, applies the profile and the view; a 275
     * response asks the user to add an address first. For map users on first start this runs
     * alongside the getHomeData started from onMapReady, and this copy changes the screen only
     * through those two cases.
     */
    private void getHomeDataQuietly() {
        AppSettings userPreferences = AppSettings.getInstance(this);
        RestClient.getService().getHomeData(userPreferences.getToken()).enqueue(new Callback<UserHome>() {
            @Override
            public void onResponse(Call<UserHome> call, Response<UserHome> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(MainActivity.this);
                    UserHome apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        final UserData userData = apiResponse.getData().getUserinfo();

                        // Calendar sync needs both the user's flag and the server's sync flag; at
                        // most one booking start is written per response.
                        if (userData.isCalendarSync()) {
                            if (apiResponse.getData().getCalendarSyncData().isSync()) {
                                SimpleDateFormat formatter = null;
                                try {
                                    // The start time is read in GMT using the pattern
                                    // yyyy-MM-dd'T'HH:mm:ss.SSS and passed on as epoch
                                    // milliseconds; a string in another form, or null sync data,
                                    // throws and the sync is skipped.
                                    formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    Date value1 = formatter.parse(apiResponse.getData().getCalendarSyncData().getSyncData().getBookingStartTime());
                                    addAppointmentsToCalender(MainActivity.this, apiResponse.getData().getCalendarSyncData().getSyncData().getTitle(), apiResponse.getData().getCalendarSyncData().getSyncData().getDescription(), "", value1.getTime());
                                } catch (Exception e) {
                                }

                            }
                        }


                        // requestType is set to 1 only after a 275 response, which shows the
                        // add-address popup. Once set, the next successful 200 response from
                        // getHomeDataQuietly saves the profile and rebuilds the map or vendor view, then
                        // resets the flag to 0. Other 200 responses only run the calendar sync.
                        if (requestType == 1) {
                            requestType = 0;
                            appSettings.saveInt("APPLICATION_STATUS", userData.getApplicationStatus());
                            appSettings.saveString("APPLICATION_MESSAGE", userData.getApplicationMessage());
                            appSettings.savePersonDetail(userData);

                            // For vendors this path only switches layouts and posts the token; the
                            // dashboard numbers are filled by getHomeData.
                            if (userData.isUserChange()) {
                                ll_map.setVisibility(View.GONE);
                                ll_vendor.setVisibility(View.VISIBLE);
                                updateDeviceToken();
                            } else {
                                ll_map.setVisibility(View.VISIBLE);

                                ll_vendor.setVisibility(View.GONE);
                                // Every country-code branch sets ic_flagsearch, so img_flag1 shows
                                // the same image for any code.
                                if (userData.getCountryCode().equalsIgnoreCase("1")) {
                                    img_flag1.setImageResource(R.drawable.ic_flagsearch);
                                } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
                                    img_flag1.setImageResource(R.drawable.ic_flagsearch);
                                } else {
                                    img_flag1.setImageResource(R.drawable.ic_flagsearch);
                                }

                                // Only the first vendor entry is saved; an empty list keeps
                                // whatever was saved before.
                                if (apiResponse.getData().getVendor().size() > 0) {
                                    appSettings.saveVendorInfo(apiResponse.getData().getVendor().get(0));
                                }
                                if (apiResponse.getData().getmapLocation().size() > 0) {
                                    // mapLocation is ordered [longitude, latitude]: for [10.0,
                                    // 20.0], mLng becomes 10.0, mLat becomes 20.0, and the camera
                                    // centers on LatLng(20.0, 10.0).
                                    mLng = apiResponse.getData().getmapLocation().get(0);
                                    mLat = apiResponse.getData().getmapLocation().get(1);
                                    moveMapCamera(new LatLng(apiResponse.getData().getmapLocation().get(1), apiResponse.getData().getmapLocation().get(0)));
                                }
                                updateDeviceToken();


                            }
                        }
                    } else if (apiResponse.statusCode == 275) {
                        // Status 275 posts the device token, sets requestType and shows the
                        // add-address popup anchored on img_dot; nothing else on screen changes
                        // until a later 200 response.
                        updateDeviceToken();
                        requestType = 1;
                        AlertPopupAddress(img_dot, "pop");
                    }
                }
            }

            @Override
            public void onFailure(Call<UserHome> call, Throwable e) {
                // A cancelled call fails silently; any other failure is printed and handed to
                // ApiError.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }
            }

        });
    }

    /**
     * Only getHomeDataQuietly reads or writes this flag; getHomeData neither checks nor clears it.
     */
    int requestType = 0;

    /**
     * Loads the home data behind mProgressDialog, which must already be set. On a 200 response it
     * saves the profile, runs the calendar sync and fills either the vendor dashboard or the map
     * mode. Any other status code only closes the dialog, so a 275 is acted on only by
     * getHomeDataQuietly.
     */
    private void getHomeData() {
        AppSettings userPreferences = AppSettings.getInstance(this);

        RestClient.getService().getHomeData(userPreferences.getToken()).enqueue(new Callback<UserHome>() {
            @Override
            public void onResponse(Call<UserHome> call, Response<UserHome> response) {
                if (response.isSuccessful()) {
                    // The dialog is closed first in every outcome: here on success, in the else
                    // branch for an unsuccessful HTTP status, and in onFailure for a network
                    // failure.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(MainActivity.this);
                    final UserHome apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The userinfo from this response is saved before the branch below reads
                        // isUserChange, so a mode change on the server takes effect on this load.
                        final UserData userData = apiResponse.getData().getUserinfo();

                        // The vendor branch shows the vendor entry of this response, or the one
                        // saved before when the response has none.
                        appSettings.saveInt("APPLICATION_STATUS", userData.getApplicationStatus());
                        appSettings.saveString("APPLICATION_MESSAGE", userData.getApplicationMessage());
                        appSettings.savePersonDetail(userData);

                        if (userData.isCalendarSync()) {
                            if (apiResponse.getData().getCalendarSyncData().isSync()) {
                                SimpleDateFormat formatter = null;
                                try {
                                    // Same GMT parsing as in getHomeDataQuietly. Any failure in the
                                    // sync, such as null sync data, is ignored and the rest of the
                                    // response is still applied.
                                    formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    Date value1 = formatter.parse(apiResponse.getData().getCalendarSyncData().getSyncData().getBookingStartTime());
                                    addAppointmentsToCalender(MainActivity.this, apiResponse.getData().getCalendarSyncData().getSyncData().getTitle(), apiResponse.getData().getCalendarSyncData().getSyncData().getDescription(), "", value1.getTime());
                                } catch (Exception e) {
                                }

                            }
                        }


                        if (userData.isUserChange()) {
                            ll_map.setVisibility(View.GONE);
                            ll_vendor.setVisibility(View.VISIBLE);

                            if (apiResponse.getData().getVendor().size() > 0) {
                                appSettings.saveVendorInfo(apiResponse.getData().getVendor().get(0));
                            }
                            final Vendor vendorData = appSettings.getVendorInfo();

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .cornerRadiusDp(7)
                                    .oval(false)
                                    .build();

                            // Integer.valueOf here and the Float.valueOf calls below throw
                            // NumberFormatException on text that is not a number, which would stop
                            // this callback partway through.
                            txt_work.setText(Utils.getYears(Integer.valueOf(vendorData.getWorkExperince())));
                            txtOrder.setText(vendorData.getTotalOrder() + " Orders");
                            // Amounts are formatted to two decimals in the default locale: "12.5"
                            // becomes "$12.50", or "$12,50" in a locale that uses a decimal comma.
                            txtamount.setText("$" + String.format("%.2f", Float.valueOf(vendorData.getTotalAmount())));
                            progressBar.setProgress(vendorData.getPercentage());
                            txt_totalearning.setText("$" + String.format("%.2f", Float.valueOf(vendorData.getTotalAmount())));
                            txt_totalorder.setText(String.valueOf(vendorData.getTotalOrder()));
                            txt_neworder.setText(String.valueOf(vendorData.getNewOrder()));
                            txt_currentorder.setText(String.valueOf(vendorData.getCurrentOrder()));
                            txt_pastorder.setText(String.valueOf(vendorData.getPastOrder()));
                            txt_month.setText(vendorData.getCurrentMonth());

                            // A rating of exactly 0 skips the hand images and leaves the rating
                            // row's visibility as it was.
                            if (Float.valueOf(vendorData.getRating()) != 0) {

                                // rating scaled by ten: whole hands and the tenths digit
                                int rating = (int) (Float.valueOf(vendorData.getRating()) * 10);
                                // The cast truncates: "3.7" gives 37, so wholePart is 3 and
                                // tenthDigit is 7; "4.29" gives 42.9, truncated to 42, so 4 and 2.
                                int wholePart = rating / 10;
                                int tenthDigit = rating % 10;

                                // Each branch sets all five hand images, because the views keep
                                // whatever image an earlier response gave them. A whole part
                                // outside 1..5, such as a rating of 0.5 (wholePart = 0), leaves the
                                // images unchanged while the rating row is still shown.
                                if (wholePart == 1) {
                                    img_hand1.setImageResource(R.drawable.ic_hand5);
                                    // All four tenth-digit branches set the same ic_hand1, so the
                                    // tenths digit does not change what is shown: a rating of 1.8
                                    // draws one ic_hand5 and four ic_hand1 images.
                                    if (tenthDigit == 0 || tenthDigit == 1 || tenthDigit == 2) {
                                        img_hand2.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 3 || tenthDigit == 4) {
                                        img_hand2.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 5 || tenthDigit == 6 || tenthDigit == 7) {
                                        img_hand2.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 8 || tenthDigit == 9) {
                                        img_hand2.setImageResource(R.drawable.ic_hand1);
                                    }

                                    img_hand3.setImageResource(R.drawable.ic_hand1);
                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                } else if (wholePart == 2) {
                                    img_hand1.setImageResource(R.drawable.ic_hand5);
                                    img_hand2.setImageResource(R.drawable.ic_hand5);
                                    if (tenthDigit == 0 || tenthDigit == 1 || tenthDigit == 2) {
                                        img_hand3.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 3 || tenthDigit == 4) {
                                        img_hand3.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 5 || tenthDigit == 6 || tenthDigit == 7) {
                                        img_hand3.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 8 || tenthDigit == 9) {
                                        img_hand3.setImageResource(R.drawable.ic_hand1);
                                    }
                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                } else if (wholePart == 3) {
                                    img_hand1.setImageResource(R.drawable.ic_hand5);
                                    img_hand2.setImageResource(R.drawable.ic_hand5);
                                    img_hand3.setImageResource(R.drawable.ic_hand5);
                                    if (tenthDigit == 0 || tenthDigit == 1 || tenthDigit == 2) {
                                        img_hand4.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 3 || tenthDigit == 4) {
                                        img_hand4.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 5 || tenthDigit == 6 || tenthDigit == 7) {
                                        img_hand4.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 8 || tenthDigit == 9) {
                                        img_hand4.setImageResource(R.drawable.ic_hand1);
                                    }
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                } else if (wholePart == 4) {
                                    img_hand1.setImageResource(R.drawable.ic_hand5);
                                    img_hand2.setImageResource(R.drawable.ic_hand5);
                                    img_hand3.setImageResource(R.drawable.ic_hand5);
                                    img_hand4.setImageResource(R.drawable.ic_hand5);
                                    if (tenthDigit == 0 || tenthDigit == 1 || tenthDigit == 2) {
                                        img_hand5.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 3 || tenthDigit == 4) {
                                        img_hand5.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 5 || tenthDigit == 6 || tenthDigit == 7) {
                                        img_hand5.setImageResource(R.drawable.ic_hand1);
                                    } else if (tenthDigit == 8 || tenthDigit == 9) {
                                        img_hand5.setImageResource(R.drawable.ic_hand1);
                                    }
                                } else if (wholePart == 5) {
                                    img_hand1.setImageResource(R.drawable.ic_hand5);
                                    img_hand2.setImageResource(R.drawable.ic_hand5);
                                    img_hand3.setImageResource(R.drawable.ic_hand5);
                                    img_hand4.setImageResource(R.drawable.ic_hand5);
                                    img_hand5.setImageResource(R.drawable.ic_hand5);
                                }
                                ll_rating.setVisibility(View.VISIBLE);
                            }
                            // A review count of 0 leaves txt_review's visibility unchanged,
                            // although its text is still set further down.
                            if (vendorData.getReview() != 0) {
                                txt_review.setVisibility(View.VISIBLE);
                                txt_review.setText(vendorData.getReview() + " " + "Reviews");
                            }

                            // The review label and the rating row open the same review detail
                            // screen with the same extras; the extra key is spelled
                            // "ocuupationId", and any reader must use that exact key.
                            txt_review.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, RateReviewDetailActivity.class);
                                    intent.putExtra("ocuupationId", vendorData.getOccupationId());
                                    intent.putExtra("userId", userData.getId());
                                    startActivity(intent);
                                }
                            });
                            ll_rating.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, RateReviewDetailActivity.class);
                                    intent.putExtra("ocuupationId", vendorData.getOccupationId());
                                    intent.putExtra("userId", userData.getId());
                                    startActivity(intent);
                                }
                            });


                            // This overwrites the text set above, so the label ends as, for
                            // example, "12 reviews" in lower case.
                            txt_review.setText(vendorData.getReview() + " reviews");
                            txt_hubid.setText(userData.getHubId());

                            txt_occupatio.setText(vendorData.getOccupationName());
                            txt_address.setText(Utils.getAddress(vendorData.getAddressId()));
                            username_txt.setText(userData.getName());
                            if (userData.getCountryCode().equalsIgnoreCase("1")) {
                                img_flag.setImageResource(R.drawable.ic_usa);
                            } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
                                img_flag.setImageResource(R.drawable.ic_brazil);
                            } else {
                                img_flag.setImageResource(R.drawable.ic_aus);
                            }

                            if (userData.getPicture() != null
                                    && !userData.getPicture().equalsIgnoreCase("")) {
                                Picasso.with(MainActivity.this)
                                        .load(userData.getPicture())
                                        .error(R.mipmap.ic_launcher)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .noFade()
                                        .fit()
                                        .transform(transformation)
                                        .into(profile_img);
                            }

                            ll_map.setVisibility(View.GONE);
                            ll_vendor.setVisibility(View.VISIBLE);
                            imglogo.setVisibility(View.GONE);

                            txt_performance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, PerformanceReportActivity.class);
                                    startActivity(intent);
                                }
                            });


                        } else {
                            // Map mode: all three country-code branches set ic_flagsearch, so
                            // img_flag1 shows that image whatever the code.
                            ll_map.setVisibility(View.VISIBLE);

                            ll_vendor.setVisibility(View.GONE);
                            if (userData.getCountryCode().equalsIgnoreCase("1")) {
                                img_flag1.setImageResource(R.drawable.ic_flagsearch);
                            } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
                                img_flag1.setImageResource(R.drawable.ic_flagsearch);
                            } else {
                                img_flag1.setImageResource(R.drawable.ic_flagsearch);
                            }


                            // The banner image loads only for a non-empty URL, but the banner is
                            // made visible and clickable either way.
                            if (apiResponse.getData().getAdvertise().getImage() != null
                                    && !apiResponse.getData().getAdvertise().getImage().equalsIgnoreCase("")) {
                                Picasso.with(MainActivity.this)
                                        .load(apiResponse.getData().getAdvertise().getImage())

                                        .noFade()
                                        .fit()
                                        .into(img_pager);
                            }
                            img_pager.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the advertisement's URL in whatever app handles
                                    // ACTION_VIEW for it.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apiResponse.getData().getAdvertise().getUrl()));
                                    startActivity(browserIntent);
                                }
                            });
                            img_pager.setVisibility(View.VISIBLE);


                            if (apiResponse.getData().getVendor().size() > 0) {
                                appSettings.saveVendorInfo(apiResponse.getData().getVendor().get(0));
                            }
                            if (apiResponse.getData().getmapLocation().size() > 0) {
                                // Same [longitude, latitude] order as in getHomeDataQuietly: index 1 is
                                // latitude and index 0 is longitude.
                                mLng = apiResponse.getData().getmapLocation().get(0);
                                mLat = apiResponse.getData().getmapLocation().get(1);
                                moveMapCamera(new LatLng(apiResponse.getData().getmapLocation().get(1), apiResponse.getData().getmapLocation().get(0)));
                            }
                        }


                    }
                } else {
                    // An unsuccessful HTTP status only closes the dialog; the screen keeps its
                    // previous content.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserHome> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);

                }

            }

        });
    }

    /**
     * Builds a marker icon from custom_marker_layout with the given label. The icon is set at once
     * from the layout's default image. If the image URL has more than one character, Picasso loads
     * it into the circle view and, on success, the icon is drawn again with the photo. A failed
     * load keeps the first icon, and any exception is printed and leaves the marker as it was.
     */
    private void showOfficialCustomMarker(String officialImage, Marker marker, String officialBatch) {
        try {
            View markerLayout = getLayoutInflater().inflate(R.layout.custom_marker_layout, null);
            CircleImageView markerOfficial = markerLayout.findViewById(R.id.imgOfficial);
            TextView name = markerLayout.findViewById(R.id.name);
            name.setText(officialBatch);
            if (officialImage != null && officialImage.length() > 1) {
                final View finalMarkerLayout = markerLayout;
                Picasso.with(MainActivity.this).load(officialImage).into(markerOfficial, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        try {
                            Bitmap markerViewBitmap = Utils.createDrawableFromView(MainActivity.this, finalMarkerLayout);
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerViewBitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });

            }
            // Runs before the Picasso load finishes, since that load is asynchronous, so this
            // first icon never includes the photo.
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, markerLayout)));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts find and serviceId to the vendor-list endpoint and redraws the map from a 200
     * response. Callers pass ("all", "") from moveMapCamera, an id pair from the search dropdown,
     * and the filter screen's ids from onActivityResult. Other status codes leave the map as it
     * was.
     */
    private void getAllVendorList(String find, String serviceId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("find", find);
        map.put("serviceId", serviceId);
        AppSettings userPreferences = AppSettings.getInstance(this);
        RestClient.getService().getAllVendorList(userPreferences.getToken(), map).enqueue(new Callback<VendorListData>() {
            @Override
            public void onResponse(Call<VendorListData> call, Response<VendorListData> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(MainActivity.this);
                    final VendorListData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // markerVendors and the map overlays are cleared together, so no stale marker
                        // keeps a vendor mapping. mMap must already be set by onMapReady before
                        // this response arrives.
                        markerVendors.clear();
                        mMap.clear();
                        vendorListModals = apiResponse.getData();

                        // Every circle, camera move and the home marker use the home point from
                        // mLat and mLng, which must be filled before this response arrives.
                        LatLng homeLatLngCenter = new LatLng(mLat, mLng);

                        // With no vendors the circle has radius 0 and no stroke, so nothing
                        // visible is drawn, and the camera centers on home at zoom 10.
                        if(vendorListModals.size() <= 0){
                            mMap.addCircle(new CircleOptions()
                                    .center(homeLatLngCenter).radius(0).strokeWidth(0f).strokeColor(getResources().getColor(R.color.radi_border)).fillColor(getResources().getColor(R.color.radi)));
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(homeLatLngCenter, 10);
                            mMap.animateCamera(cameraUpdate);
                        }
                        else {
                            showNearbyPlaces(apiResponse.getData());
                            // Circle radii are in metres: 20000 with zoom 10 when the response
                            // sets isIsDistance, otherwise 40000 with zoom 9, a wider view for the
                            // wider circle.
                            if (apiResponse.isIsDistance()) {
                                mMap.addCircle(new CircleOptions()
                                        .center(homeLatLngCenter).radius(20000).strokeWidth(1f).strokeColor(getResources().getColor(R.color.radi_border)).fillColor(getResources().getColor(R.color.radi)));
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(homeLatLngCenter, 10);
                                mMap.animateCamera(cameraUpdate);
                            } else {
                                mMap.addCircle(new CircleOptions()
                                        .center(homeLatLngCenter).radius(40000).strokeWidth(1f).strokeColor(getResources().getColor(R.color.radi_border)).fillColor(getResources().getColor(R.color.radi)));
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(homeLatLngCenter, 9);
                                mMap.animateCamera(cameraUpdate);
                            }
                        }
                            // The home marker is drawn last and is not put in markerVendors, so
                            // tapping it opens nothing.
                            mMap.addMarker(new MarkerOptions()
                                    .position(homeLatLngCenter)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_homehand)));




                        // Posts the device token after every successful vendor load.
                        updateDeviceToken();
                    }

                }
            }

            @Override
            public void onFailure(Call<VendorListData> call, Throwable e) {
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }
            }
        });
    }

    /**
     * Shows a full-screen popup listing occupations. The list fills in only when getoccupation's
     * response arrives, so the popup can first appear empty.
     */
    public void AlertService(View v, String message) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_service_list, null);
        // MATCH_PARENT in both sizes makes the popup fill the window. Focusable with
        // outside touches off, it holds input until its own button dismisses it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        ImageView txtCancel = layout.findViewById(R.id.img_cancel);

        RecyclerView mRecyclerView = layout.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        getoccupation(mRecyclerView);

        // An empty Rect has centerX and centerY of 0, so the popup is shown at the center with no
        // offset.
        Rect location = new Rect();
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, location.centerY(),
                location.centerX());
    }

    @Override
    protected void onPause() {
        isFront = false;
        // popupWindow always holds a popup because the field starts with an empty one, so this
        // dismiss works even before any alert was built.
        popupWindow.dismiss();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receivers registered in onCreate go with this instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Shows the full-screen add-address notice used for status 275. Its only button closes it and
     * opens AddAddressActivity. On return, onResume reloads non-vendor users through
     * getHomeDataQuietly, where requestType makes that load apply the profile.
     */
    public void AlertPopupAddress(View v, String message) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_error, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        TextView txtMassage = layout.findViewById(R.id.txt_message);
        TextView txtTitle = layout.findViewById(R.id.txt_head);
        TextView txtCancel = layout.findViewById(R.id.txt_ok);

        txtMassage.setText(getString(R.string.before_you));
        txtMassage.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.add_address));

        Rect location = new Rect();


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent i = new Intent(MainActivity.this, AddAddressActivity.class);
                startActivity(i);
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, location.centerY(),
                location.centerX());
    }

    /**
     * Occupation taps in the AlertService list arrive here and do nothing.
     */
    @Override
    public void onItemClick(OccupationModal holder, int position, int viewid) {

    }

    /**
     * Asks for occupations with isallOccupation set to false. On a 200 response it gives the list
     * to a new UserOccupationAdapter on the passed RecyclerView; taps come back to
     * onItemClick(OccupationModal, ...).
     */
    private void getoccupation(RecyclerView mRecyclerView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isallOccupation", false);

        AppSettings userPreferences = AppSettings.getInstance(this);
        RestClient.getService().getOccupation(userPreferences.getToken(), map).enqueue(new Callback<OccupationData>() {
            @Override
            public void onResponse(Call<OccupationData> call, Response<OccupationData> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(MainActivity.this);
                    final OccupationData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The empty list is replaced on the next line, so occupationModals ends as
                        // the response's own list.
                        occupationModals = new ArrayList<>();
                        occupationModals = apiResponse.getData();
                        occupationAdapter = new UserOccupationAdapter(MainActivity.this, occupationModals, occupationListener);
                        mRecyclerView.setAdapter(occupationAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<OccupationData> call, Throwable e) {
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }
            }
        });
    }

    /**
     * Posts device details to the token endpoint, with regid as deviceToken. Country, user type,
     * device id, model, type and OS version are fixed values here; only the token changes between
     * calls.
     */
    private void updateDeviceToken() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("country", "AUS");
        user.put("userType", 1);
        user.put("deviceId", "aaa");
        user.put("deviceToken", regid);
        user.put("deviceModel", "android");
        user.put("deviceType", "android");
        user.put("osVersion", "6.0.0");
        // The map is serialized to JSON text and sent with the UTF-8 charset named in the media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(user).toString());
        RestClient.getService().updateToken(AppSettings.getInstance(this).getToken(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // the response content is not used
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable e) {
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }

            }
        });
    }

    /**
     * Adds one marker per vendor at its geoAddress, first with a distance-only icon and later with
     * the vendor's photo once Glide delivers it.
     */
    private void showNearbyPlaces(List<VendorListModal> list) {
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        for (int i = 0; i < list.size(); i++) {

            MarkerOptions markerOptions = new MarkerOptions();

            // geoAddress is ordered [longitude, latitude]: [10.0, 20.0] places the marker at
            // LatLng(20.0, 10.0).
            double dlat = list.get(i).getGeoAddress().get(1);
            double dlog = list.get(i).getGeoAddress().get(0);

            LatLng position = new LatLng(dlat, dlog);
            markerOptions.position(position);
            // The snippet holds the vendor's user id; the click handler finds the vendor through
            // markerVendors instead.
            markerOptions.snippet(list.get(i).getUserId().getId());
            // The marker text shows the vendor's distance; the photo follows when it has loaded.
            // The fourth argument is not read by createCustomMarker.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(this, null, list.get(i).getDistance(), list.get(0).getUserId().getId())));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(position);
            LatLngBounds bounds = builder.build();
            Marker mkr = mMap.addMarker(markerOptions);

            // Registered right after it is added and before the photo load starts, so the photo
            // callback's containsKey check finds the marker until a later reload clears the map.
            markerVendors.put(mkr, list.get(i));
            // Copied into a final local so the asynchronous Glide callback draws this vendor's
            // distance, not the last vendor's from the loop.
            final String distance = list.get(i).getDistance();
            // The load is asynchronous: the marker keeps its distance-only icon until
            // onResourceReady runs, and a failed load leaves it that way.
            Glide.with(this).asBitmap().load(list.get(i).getUserId().getImageURL()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap photo, Transition<? super Bitmap> transition) {
                    // A marker removed by a later reload is no longer in markerVendors and is left alone.
                    if (markerVendors.containsKey(mkr)) {
                        mkr.setIcon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(MainActivity.this, photo, distance, null)));
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            // The listener is replaced on each loop pass, and the last one set stays active. Every
            // instance has the same body, so vendors are resolved through markerVendors whichever
            // instance ends up active.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Markers that are not in markerVendors, such as the home marker, get no lookup hit
                    // and open nothing.
                    VendorListModal vendorListModal = markerVendors.get(marker);
                    if (vendorListModal != null) {
                        Intent i = new Intent(MainActivity.this, WorkOrderActivity.class);
                        i.putExtra("userId", vendorListModal.getUserId().getId());
                        // With no filter chosen, the vendor's occupation marked isDefault supplies
                        // the id. If several are marked the last one wins, and if none is, "all"
                        // is sent.
                        if (serviceid.equalsIgnoreCase("all")) {
                            for (int x = 0; x < vendorListModal.getOccupations().size(); x++) {
                                if (vendorListModal.getOccupations().get(x).isDefault()) {
                                    serviceid = vendorListModal.getOccupations().get(x).getOccupationId().getId();
                                }
                            }
                        }
                        i.putExtra("serviceId", serviceid);
                        startActivity(i);
                        // Clears the search box and resets serviceid so the next tap picks its own
                        // vendor's default again.
                        edtSearch.setText("");
                        serviceid = "all";
                    }

                    // Returning false lets the map run its default marker handling as well, which
                    // centers the camera on the tapped marker.
                    return false;
                }
            });
        }
    }


    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it asks for both
     * with REQUEST_FINE_LOCATION_PERMISSION and returns false at once, before the user answers.
     */
    public boolean checkAndRequestLocationPermission(Context context) {
        final int size = 2;
        String[] permissions = new String[size];
        permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        int permCoarse = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permFine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permCoarse == PackageManager.PERMISSION_GRANTED && permFine == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(permissions, REQUEST_FINE_LOCATION_PERMISSION);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the filter screen started from img_dot; other results are ignored.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                String serviceId = data.getStringExtra("serviceId");
                String occupationId = data.getStringExtra("occupationId");
                String serviceName = data.getStringExtra("serviceName");
                String occupationName = data.getStringExtra("occupationName");
                // Nothing happens when both ids are "0". Otherwise the search box shows
                // occupationName if serviceName is empty or "Select Service", else serviceName.
                // For occupationId "0" and serviceId "7", serviceid becomes "all" and the request
                // sends find "0" with serviceId "7".
                if (!occupationId.equalsIgnoreCase("0") || !serviceId.equalsIgnoreCase("0")) {
                    if (serviceName.isEmpty() || serviceName.equalsIgnoreCase("Select Service")) {
                        edtSearch.setText(occupationName);
                        edtSearch.clearFocus();
                    } else {
                        edtSearch.setText(serviceName);
                        edtSearch.clearFocus();
                    }
                    serviceid = occupationId.equalsIgnoreCase("0") ? "all" : occupationId;
                    getAllVendorList(occupationId, serviceId);
                }
            }
        }
    }

    /**
     * Builds the full-screen new-order popup from the pushed booking fields and starts the alert
     * sound. Cancel asks for confirmation before calling cancelOrder, while Submit calls
     * acceptOrder straight away. Both close the popup at once, before the server answers, and the
     * sound stops only when that answer arrives.
     */
    @SuppressLint("SetTextI18n")
    public void AlertNewService(View v, String message, OrderHistoryModal data, final int pos, String skilledOccupation, String service, String distance, String date, String startTime, String endTime, String totalTime, String totalEarning, final String bookingId, String timer) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_newservice, null);
        // Dismisses an alert still on screen, so a second booking replaces the first instead of
        // stacking on top of it.
        if (this.newOrderPopup != null) {
            this.newOrderPopup.dismiss();
            this.newOrderPopup = null;
        }
        this.newOrderPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.newOrderPopup.setFocusable(true);
        this.newOrderPopup.setTouchable(true);
        this.newOrderPopup.setOutsideTouchable(false);

        TextView txtOccupation = layout.findViewById(R.id.txt_occupation);
        TextView txtService = layout.findViewById(R.id.txt_service);
        TextView txtDistance = layout.findViewById(R.id.txt_distance);
        TextView txtTime = layout.findViewById(R.id.txt_time);
        TextView txtDate = layout.findViewById(R.id.txt_date);
        TextView txtStartTime = layout.findViewById(R.id.txt_starttime);
        TextView txtEndTime = layout.findViewById(R.id.txt_endtime);
        TextView txtTotalTime = layout.findViewById(R.id.txt_totaltime);
        TextView txtTotalEarning = layout.findViewById(R.id.txt_totalearning);
        RelativeLayout rlCancel = layout.findViewById(R.id.rl_cancel);
        RelativeLayout rlSubmit = layout.findViewById(R.id.rl_submit);
        // Points at the raw resource named hubring in this app's package; if playing fails, the
        // error is printed and the popup still opens.
        Uri notification = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/" + "hubring");
        try {
            ringtone = RingtoneManager.getRingtone(MainActivity.this, notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }


        txtOccupation.setText(skilledOccupation);
        txtTotalTime.setText(totalTime);
        // totalEarning is parsed with Float.valueOf and shown to two decimals, so "20" becomes
        // "$20.00". Text that is not a number throws here, before the popup is shown.
        txtTotalEarning.setText("$" + String.format("%.2f", Float.valueOf(totalEarning)));
        txtService.setText(service);
        txtDistance.setText(distance);
        txtTime.setText(timer);
        txtDate.setText(date);
        txtStartTime.setText(startTime);
        txtEndTime.setText(endTime);
        Rect location = new Rect();
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener ignores which button was pressed and calls cancelOrder, so it
                // cancels whenever Utils.showYesNoDialog invokes it.
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> cancelOrder(bookingId, pos);
                Utils.showYesNoDialog(dialogClickListener, MainActivity.this, getString(R.string.cancel_msg));
                newOrderPopup.dismiss();
            }
        });

        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                acceptOrder(bookingId, pos);
                newOrderPopup.dismiss();
            }
        });
        this.newOrderPopup.showAtLocation(v, Gravity.CENTER, location.centerY(),
                location.centerX());
    }

    /**
     * Posts bookingId to the accept endpoint behind a new progress dialog. On status 200 it writes
     * the booking's start time to the calendar, stops the alert sound and shows the server message
     * as a toast; any other status stops the sound and shows the message in a dialog.
     */
    public void acceptOrder(String bookingId, final int pos) {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        AppSettings userPreferences = AppSettings.getInstance(this);
        RestClient.getService().acceptOrder(userPreferences.getToken(), body).enqueue(new Callback<BookOrderData>() {
            @Override
            public void onResponse(Call<BookOrderData> call, Response<BookOrderData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    final BookOrderData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        try {
                            // Same GMT timestamp pattern as the home-data sync; a missing or
                            // malformed start time only skips the calendar entry.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date value = formatter.parse(apiResponse.getStartTime());
                            addAppointmentsToCalender(MainActivity.this, apiResponse.getTitle(), apiResponse.getDescription(), "", value.getTime());
                        } catch (Exception e) {
                        }
                        // ringtone is the one started by the most recent AlertNewService call.
                        ringtone.stop();
                        Utils.showToast(MainActivity.this, apiResponse.messages);
                    } else {
                        ringtone.stop();
                        Utils.showMessageDialog(MainActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<BookOrderData> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }
            }
        });
    }

    /**
     * Inserts an event into calendar id 3 through the calendar provider and returns its new row
     * id, or -1 if anything fails, such as missing calendar permission or a null insert result.
     * The callers in this class ignore the returned id.
     */
    public long addAppointmentsToCalender(Activity curActivity, String title, String desc, String place, long startDate) {
        long eventID = -1;
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, 3);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, desc);
            event.put(CalendarContract.Events.EVENT_LOCATION, place);
            event.put(CalendarContract.Events.DTSTART, startDate);
            // The event lasts 100000 ms, which is 100 seconds: a start of 1000000 ends at 1100000.
            event.put(CalendarContract.Events.DTEND, startDate + 100000);
            // The times are absolute milliseconds; the device's current zone is recorded as the
            // event's zone.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // This is the same URI as CalendarContract.Events.CONTENT_URI.
            Uri baseUri = Uri.parse("content://com.android.calendar/events");
            Uri eventUri = curActivity.getApplicationContext().getContentResolver().insert(baseUri, event);
            // The inserted row's URI ends in its id, so the last path segment parses to the event
            // id.
            eventID = Long.parseLong(eventUri.getLastPathSegment());
        } catch (Exception e) {
        }
        return eventID;
    }

    /**
     * Posts bookingId to the reject endpoint behind a new progress dialog, then stops the alert
     * sound and shows the server message: as a toast on status 200, or in a dialog otherwise.
     * Unlike acceptOrder, it writes nothing to the calendar.
     */
    public void cancelOrder(String bookingId, final int pos) {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookingId", bookingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        AppSettings userPreferences = AppSettings.getInstance(this);
        RestClient.getService().rejectOrder(userPreferences.getToken(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    final ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        ringtone.stop();
                        Utils.showToast(MainActivity.this, apiResponse.messages);
                    } else {
                        ringtone.stop();
                        Utils.showMessageDialog(MainActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(MainActivity.this, e);
                }
            }
        });
    }

    /**
     * Stores the refreshed token from a "tokenReceiver" broadcast. Nothing is sent at that moment;
     * the next updateDeviceToken call posts it.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            regid = intent.getStringExtra("token");
        }
    };


}
