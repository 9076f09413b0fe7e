/*
 * Builds an app's slide-out navigation menu as an expandable list, with a profile header on top,
 * and picks vendor or customer content from the isUserChange flag of the person record stored in
 * AppSettings. onCreateView loads the menu map from ExpandableListDataPump, installs group and
 * child click handlers that start other activities, and fills the header with name, hub id, flag
 * and picture, plus star-like rating hands, reviews and occupation for vendors. The host must then
 * call setUp with this fragment's container id and the DrawerLayout, which creates the
 * ActionBarDrawerToggle whose open callback reloads the header from AppSettings. Flat item clicks
 * go through selectItem to the host, which onAttach casts to NavigationDrawerCallbacks. A logout
 * popup and a support-chat launcher are also offered to callers.
 */
package com.lorrodex.com.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lorrodex.com.R;
import com.lorrodex.com.chat.ChatDetailActivity;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.ui.RateReview.RateReviewDetailActivity;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.order.OrderListActivity;
import com.lorrodex.com.ui.setting.FaqActivity;
import com.lorrodex.com.ui.setting.LegalActivity;
import com.lorrodex.com.ui.setting.SettingActivity;
import com.lorrodex.com.ui.ticket.TicketListActivity;
import com.lorrodex.com.ui.vendor.setting.VendorSettingActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.sendbird.android.GroupChannel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Menu data keyed by group title, each mapping to that group's child labels; filled once in
     * onCreateView from the vendor or customer source.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Group titles in the key-set order of expandableListDetail; this order fixes which group
     * lands at each ExpandableListAdapter.ITEMn position tested in the group click handler.
     */
    List<String> expandableListTitle;
    /**
     * Created anew in onCreateView, in onDrawerOpened and on logout, each time from the current
     * activity, before person and vendor data are read.
     */
    AppSettings appSettings;
    /**
     * Person record used for the header text and picture; reloaded from AppSettings each time the
     * drawer opens.
     */
    UserData userModel;
    /**
     * Vendor profile supplying rating, review count, occupation, address and work experience;
     * reloaded on each drawer open.
     */
    Vendor vendorData;
    /**
     * Person record whose isUserChange flag selects vendor or customer behaviour; read in
     * onCreateView and again on each group click, but not refreshed by onDrawerOpened, so the
     * header refresh follows the mode the header was built in.
     */
    UserData userInfo;
    /**
     * Result of the group click handler; set to true there so every group click counts as handled.
     */
    boolean retVal;

    /**
     * The vendor-only header views below are found only when the vendor header is inflated and
     * stay null in customer mode, which is why the rating refresh in onDrawerOpened checks
     * isUserChange first.
     */
    TextView txt_review, txt_work;
    TextView txt_address, txt_hubid, txt_occupatio;
    ImageView imglogo, img_flag;
    ImageView profile_img, img_hand1, img_hand2, img_hand3, img_hand4, img_hand5;
    LinearLayout ll_rating, ll_rating1;
    private static final float END_SCALE = 0.7f;
    TextView edt_txt, username_txt;
    UserData image;
    /**
     * Held in a field so the yes and no listeners built in AlertLogout can dismiss the popup they
     * belong to.
     */
    PopupWindow popupWindow;
    ArrayList<String> groupItem = new ArrayList<>();
    ArrayList<Object> childItem = new ArrayList<>();
    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * The host activity, set in onAttach and cleared in onDetach; selectItem skips the callback
     * while it is null.
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    JSONObject jsonBeanObj;
    /**
     * Null until setUp runs; isDrawerOpen and selectItem check for that, while the click handlers
     * and the logout popup call closeDrawer directly and so expect setUp to have run first.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Root view returned from onCreateView; the header views are added to it as list headers.
     */
    private ExpandableListView mDrawerListView;
    /**
     * The fragment's container in the activity layout, found in setUp; passed to closeDrawer and
     * isDrawerOpen to name which drawer to act on.
     */
    private View mFragmentContainerView;

    /**
     * Flat list position of the last selection, written by selectItem and saved in
     * onSaveInstanceState; the starting value 0 is what onCreateView marks as checked.
     */
    private int mCurrentSelectedPosition = 0;

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay even though it is empty.
     */
    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Enabling the options menu here lets onCreateOptionsMenu and onOptionsItemSelected run, the
     * latter handing the home button to the drawer toggle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Builds the list, its click handling and the header in one pass; the mode chosen here from
     * isUserChange decides both the menu data and which header layout, and therefore which view
     * fields, exist for the fragment's lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated layout root is the ExpandableListView itself; attachToRoot is false because
        // the fragment manager attaches the returned view to the container.
        mDrawerListView = (ExpandableListView) inflater.inflate(
                R.layout.drawer_drawer, container, false);
        appSettings = new AppSettings(getActivity());
        // Hands the flat position to selectItem, which records it, checks it, closes the drawer
        // and tells the host.
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // In vendor mode the menu comes from getVendor, otherwise from getData; the click handlers
        // below branch on the same flag, so both sources must place their groups at the positions
        // those handlers expect.
        userInfo = appSettings.getPersonDetail();
        if (userInfo.isUserChange()) {
            expandableListDetail = ExpandableListDataPump.getVendor();
        } else {
            expandableListDetail = ExpandableListDataPump.getData();
        }
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        mDrawerListView.setAdapter(new ExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail));
        mDrawerListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Each branch matches a group position against ExpandableListAdapter.ITEM2 to ITEM7 and
        // then branches again on the role; positions outside those six do nothing but are still
        // reported as handled.
        mDrawerListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                retVal = true;
                String path = getActivity().getPackageName();
                String className = getActivity().getLocalClassName();
                String packageName = getActivity().getCallingPackage();
                // Re-reads the person record so the destination follows the role now stored in
                // AppSettings, while the menu labels stay as built in onCreateView.
                userInfo = appSettings.getPersonDetail();
                // Both roles open the order list without a connectivity check; only the customer
                // branch closes the drawer afterwards.
                if (groupPosition == ExpandableListAdapter.ITEM2) {
                    if (userInfo.isUserChange()) {
                        startActivity(new Intent(getActivity(), OrderListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), OrderListActivity.class));
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }
                } else if (groupPosition == ExpandableListAdapter.ITEM3) {
                    // Customers open the ticket list with pageNo 1. When checkConnectivity returns
                    // false none of this runs and the drawer stays open, a pattern repeated in the
                    // groups below.
                    if (Utils.checkConnectivity(getActivity())) {
                        if (userInfo.isUserChange()) {
                        } else {
                            Intent vendorintent = new Intent(getContext(), TicketListActivity.class);
                            vendorintent.putExtra("pageNo", 1);
                            startActivity(vendorintent);
                        }
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }


                } else if (groupPosition == ExpandableListAdapter.ITEM4) {
                    // Vendors open the ticket list with pageNo 0; customers get a plain-text share
                    // chooser carrying the SHAREURLMESSAGE string kept in AppSettings.
                    if (Utils.checkConnectivity(getActivity())) {
                        if (userInfo.isUserChange()) {
                            Intent vendorintent = new Intent(getContext(), TicketListActivity.class);
                            vendorintent.putExtra("pageNo", 0);
                            startActivity(vendorintent);

                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
                            intent.putExtra(Intent.EXTRA_TEXT, appSettings.getString("SHAREURLMESSAGE"));
                            startActivity(Intent.createChooser(intent, "Share via..."));

                        }
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }
                } else if (groupPosition == ExpandableListAdapter.ITEM5) {
                    // Here the roles swap compared with the group above: vendors get the share
                    // chooser and customers open SettingActivity.
                    if (Utils.checkConnectivity(getActivity())) {
                        if (userInfo.isUserChange()) {

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
                            intent.putExtra(Intent.EXTRA_TEXT, appSettings.getString("SHAREURLMESSAGE"));
                            startActivity(Intent.createChooser(intent, "Share via..."));

                        } else {
                            startActivity(new Intent(getActivity(), SettingActivity.class));

                        }
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }

                } else if (groupPosition == ExpandableListAdapter.ITEM6) {
                    // Vendors open VendorSettingActivity and customers open LegalActivity.
                    if (Utils.checkConnectivity(getActivity())) {
                        if (userInfo.isUserChange()) {
                            startActivity(new Intent(getActivity(), VendorSettingActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LegalActivity.class));
                        }
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }

                } else if (groupPosition == ExpandableListAdapter.ITEM7) {
                    // Customers open FaqActivity; for vendors only the drawer closes.
                    if (Utils.checkConnectivity(getActivity())) {
                        if (userInfo.isUserChange()) {

                        } else {
                            startActivity(new Intent(getActivity(), FaqActivity.class));
                        }
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    }
                }

                // Returning true tells ExpandableListView the click was handled, so groups are not
                // expanded or collapsed by tapping them.
                return retVal;
            }
        });

        // Only children of the ITEM2 group close the drawer; returning true marks every child
        // click as handled.
        mDrawerListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                if (groupPosition == ExpandableListAdapter.ITEM2) {
                    if (childPosition == ExpandableListAdapter.SUBITEM1_1) {
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_2) {
                    }
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                }
                return true;
            }
        });
        // Marks the starting position, 0 on first creation, as checked.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        // The settings and both person fields are read again here, so userModel and userInfo hold
        // the same stored record at the end of onCreateView.
        appSettings = new AppSettings(getActivity());
        userModel = appSettings.getPersonDetail();
        userInfo = appSettings.getPersonDetail();
        vendorData = appSettings.getVendorInfo();
        // Vendor header: finds all sixteen header views, wires the rating rows, draws the rating
        // hands and fills the text fields, then adds the header to the list.
        if (userInfo.isUserChange()) {
            // Inflated without a parent because addHeaderView supplies the list as parent; the
            // lint warning about a null root is suppressed for that reason.
            @SuppressLint("InflateParams")
            View headerView = inflater.inflate(R.layout.vendor_nav_header_main, null);
            username_txt = headerView.findViewById(R.id.username_txt);
            profile_img = headerView.findViewById(R.id.profile_img);
            txt_review = headerView.findViewById(R.id.txt_review);
            txt_address = headerView.findViewById(R.id.txt_address);
            txt_hubid = headerView.findViewById(R.id.txt_hubid);
            txt_occupatio = headerView.findViewById(R.id.txt_occupatio);
            img_hand1 = headerView.findViewById(R.id.img_hand1);
            img_hand2 = headerView.findViewById(R.id.img_hand2);
            img_hand3 = headerView.findViewById(R.id.img_hand3);
            img_hand4 = headerView.findViewById(R.id.img_hand4);
            img_hand5 = headerView.findViewById(R.id.img_hand5);
            ll_rating = headerView.findViewById(R.id.ll_rating);
            ll_rating1 = headerView.findViewById(R.id.ll_rating1);
            imglogo = headerView.findViewById(R.id.imglogo);
            img_flag = headerView.findViewById(R.id.img_flag);
            txt_work = headerView.findViewById(R.id.txt_work);

            // Both rating rows open RateReviewDetailActivity for this vendor, passing the
            // occupation id and user id under the keys spelled exactly as written, which the
            // receiving activity has to read with the same spelling.
            ll_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), RateReviewDetailActivity.class);
                    i.putExtra("ocuupationId", vendorData.getOccupationId());
                    i.putExtra("userId", userInfo.getId());
                    startActivity(i);
                    // Closes by edge gravity rather than by the container view used elsewhere;
                    // both target the drawer on the left.
                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                }
            });
            ll_rating1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), RateReviewDetailActivity.class);
                    i.putExtra("ocuupationId", vendorData.getOccupationId());
                    i.putExtra("userId", userInfo.getId());
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                }
            });
            // Rounds the profile picture's corners by 7dp without making it oval; the same shape
            // is built in each header branch and again in onDrawerOpened.
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(7)
                    .oval(false)
                    .build();
            // Shows the stored work-experience text as it is, whereas onDrawerOpened parses it and
            // formats it through Utils.getYears.
            txt_work.setText(vendorData.getWorkExperince());

            // Float.valueOf throws on a null or non-numeric rating. A rating of 0 leaves ll_rating
            // at its layout visibility; for example "0.5" gives 5, so wholePart is 0, no branch
            // below matches, and ll_rating is shown with the layout's own hand images.
            if (Float.valueOf(vendorData.getRating()) != 0) {
                // The rating is scaled by ten and truncated into a whole part and a tenth digit.
                // For example, "3.7" gives 37, so wholePart is 3 and tenthDigit is 7: hands 1 to 3
                // get ic_hand5, and hands 4 and 5 get ic_hand1.
                float Star = Float.valueOf(vendorData.getRating()) * 10;
                int rating = (int) Star;
                int wholePart = rating / 10;
                int tenthDigit = rating % 10;

                // Each branch fills the first wholePart hands with ic_hand5 and the rest with
                // ic_hand1; every tenthDigit case picks ic_hand1, so the tenth digit never changes
                // the images. A rating of "5.0" gives 50 and five ic_hand5 hands, while "6.0"
                // gives 60 and matches no branch.
                if (wholePart == 1) {
                    img_hand1.setImageResource(R.drawable.ic_hand5);
                    switch (tenthDigit) {
                        case 0:
                        case 1:
                        case 2:
                            img_hand2.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 3:
                        case 4:
                            img_hand2.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            img_hand2.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 8:
                        case 9:

                            img_hand2.setImageResource(R.drawable.ic_hand1);
                            break;
                    }
                    img_hand3.setImageResource(R.drawable.ic_hand1);
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                    img_hand5.setImageResource(R.drawable.ic_hand1);
                } else if (wholePart == 2) {
                    img_hand1.setImageResource(R.drawable.ic_hand5);
                    img_hand2.setImageResource(R.drawable.ic_hand5);
                    switch (tenthDigit) {
                        case 0:
                        case 1:
                        case 2:
                            img_hand3.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 3:
                        case 4:
                            img_hand3.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            img_hand3.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 8:
                        case 9:

                            img_hand3.setImageResource(R.drawable.ic_hand1);
                            break;
                    }
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                    img_hand5.setImageResource(R.drawable.ic_hand1);

                } else if (wholePart == 3) {
                    img_hand1.setImageResource(R.drawable.ic_hand5);
                    img_hand2.setImageResource(R.drawable.ic_hand5);
                    img_hand3.setImageResource(R.drawable.ic_hand5);
                    switch (tenthDigit) {
                        case 0:
                        case 1:
                        case 2:
                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 3:
                        case 4:
                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 8:
                        case 9:

                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            break;
                    }
                    img_hand5.setImageResource(R.drawable.ic_hand1);

                } else if (wholePart == 4) {
                    img_hand1.setImageResource(R.drawable.ic_hand5);
                    img_hand2.setImageResource(R.drawable.ic_hand5);
                    img_hand3.setImageResource(R.drawable.ic_hand5);
                    img_hand4.setImageResource(R.drawable.ic_hand5);
                    switch (tenthDigit) {
                        case 0:
                        case 1:
                        case 2:
                            img_hand5.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 3:
                        case 4:
                            img_hand5.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            img_hand5.setImageResource(R.drawable.ic_hand1);
                            break;
                        case 8:
                        case 9:

                            img_hand5.setImageResource(R.drawable.ic_hand1);
                            break;
                    }

                } else if (wholePart == 5) {
                    img_hand1.setImageResource(R.drawable.ic_hand5);
                    img_hand2.setImageResource(R.drawable.ic_hand5);
                    img_hand3.setImageResource(R.drawable.ic_hand5);
                    img_hand4.setImageResource(R.drawable.ic_hand5);
                    img_hand5.setImageResource(R.drawable.ic_hand5);

                }
                // Reached for any nonzero rating, including whole parts outside 1 to 5 that set no
                // images.
                ll_rating.setVisibility(View.VISIBLE);

            }


            // The label becomes visible only for a nonzero count, but the text that remains is the
            // lower-case one set next, because the later setText replaces the earlier; with zero
            // reviews the text becomes "0 reviews" at the layout's visibility.
            if (vendorData.getReview() != 0) {
                txt_review.setVisibility(View.VISIBLE);
                txt_review.setText(String.valueOf(vendorData.getReview()) + " Reviews");
            }
            txt_review.setText(String.valueOf(vendorData.getReview()) + " reviews");
            txt_hubid.setText(userModel.getHubId());
            txt_occupatio.setText(vendorData.getOccupationName());
            // The address text is derived by Utils.getAddress from the vendor's stored address id.
            txt_address.setText(Utils.getAddress(vendorData.getAddressId()));
            username_txt.setText(userModel.getName());
            // The country code is compared as text and must not be null: "1" shows ic_usa, "55"
            // shows ic_brazil and any other code falls back to ic_aus.
            if (userModel.getCountryCode().equalsIgnoreCase("1")) {
                img_flag.setImageResource(R.drawable.ic_usa);
            } else if (userModel.getCountryCode().equalsIgnoreCase("55")) {
                img_flag.setImageResource(R.drawable.ic_brazil);
            } else {
                img_flag.setImageResource(R.drawable.ic_aus);
            }
            // Loads only a non-empty picture URL; otherwise profile_img keeps its layout image.
            // Picasso shows the launcher icon while loading and on error, and fit waits until
            // profile_img has been measured before resizing.
            if (userModel.getPicture() != null && !userModel.getPicture().equalsIgnoreCase("")) {
                Picasso.with(getActivity())
                        .load(userModel.getPicture())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .noFade().fit().transform(transformation)
                        .into(profile_img);
            }
            // The header occupies the first flat position of the list, ahead of the groups.
            mDrawerListView.addHeaderView(headerView);
        } else {
            // Customer header: only name, picture, logo, flag and hub id views are found, so every
            // vendor-only field stays null in this mode.
            @SuppressLint("InflateParams")
            View headerView = inflater.inflate(R.layout.nav_header_main, null);
            username_txt = headerView.findViewById(R.id.username_txt);
            profile_img = headerView.findViewById(R.id.profile_img);
            imglogo = headerView.findViewById(R.id.imglogo);
            img_flag = headerView.findViewById(R.id.img_flag);
            txt_hubid = headerView.findViewById(R.id.txt_hubid);
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(7)
                    .oval(false)
                    .build();
            username_txt.setText(userModel.getName());
            txt_hubid.setText(userModel.getHubId());
            if (userModel.getCountryCode().equalsIgnoreCase("1")) {
                img_flag.setImageResource(R.drawable.ic_usa);
            } else if (userModel.getCountryCode().equalsIgnoreCase("55")) {
                img_flag.setImageResource(R.drawable.ic_brazil);
            } else {
                img_flag.setImageResource(R.drawable.ic_aus);
            }
            if (userModel.getPicture() != null && !userModel.getPicture().equalsIgnoreCase("")) {
                Picasso.with(getActivity())
                        .load(userModel.getPicture())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .noFade().fit().transform(transformation)
                        .into(profile_img);
            }
            mDrawerListView.addHeaderView(headerView);
        }
        return mDrawerListView;
    }

    /**
     * False until setUp has supplied the DrawerLayout.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The activity's layout must already contain fragmentId, so setUp has to be called after
        // the activity has set its content view; the found view becomes the target of later
        // closeDrawer and isDrawerOpen calls.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            // The isAdded check returns early when the fragment is no longer attached, since
            // getActivity would then give no activity to invalidate the menu on.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            // Each opening reloads the person and vendor data from AppSettings, so edits saved
            // since onCreateView appear in the header. The guard returns before touching views
            // when the fragment is not attached.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                appSettings = new AppSettings(getActivity());
                userModel = appSettings.getPersonDetail();
                vendorData = appSettings.getVendorInfo();
                final Transformation transformation = new RoundedTransformationBuilder()
                        .cornerRadiusDp(7)
                        .oval(false)
                        .build();
                // The name is refreshed in both modes; the picture below is refreshed in both
                // modes too, with ic_profile instead of the launcher icon as placeholder and error
                // image.
                username_txt.setText(userModel.getName());
                // The rating and review refresh runs only when the header was built in vendor
                // mode (userInfo, read in onCreateView), as only that header has these views. It
                // repeats the mapping used in onCreateView, so a change to one must be mirrored
                // in the other.
                if (userInfo.isUserChange()) {
                    if (Float.valueOf(vendorData.getRating()) != 0) {
                        float Star = Float.valueOf(vendorData.getRating()) * 10;
                        int rating = (int) Star;
                        int wholePart = rating / 10;
                        int tenthDigit = rating % 10;

                        if (wholePart == 1) {
                            img_hand1.setImageResource(R.drawable.ic_hand5);
                            switch (tenthDigit) {
                                case 0:
                                case 1:
                                case 2:
                                    img_hand2.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 3:
                                case 4:
                                    img_hand2.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    img_hand2.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 8:
                                case 9:

                                    img_hand2.setImageResource(R.drawable.ic_hand1);
                                    break;
                            }
                            img_hand3.setImageResource(R.drawable.ic_hand1);
                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            img_hand5.setImageResource(R.drawable.ic_hand1);
                        } else if (wholePart == 2) {
                            img_hand1.setImageResource(R.drawable.ic_hand5);
                            img_hand2.setImageResource(R.drawable.ic_hand5);
                            switch (tenthDigit) {
                                case 0:
                                case 1:
                                case 2:
                                    img_hand3.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 3:
                                case 4:
                                    img_hand3.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    img_hand3.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 8:
                                case 9:

                                    img_hand3.setImageResource(R.drawable.ic_hand1);
                                    break;
                            }
                            img_hand4.setImageResource(R.drawable.ic_hand1);
                            img_hand5.setImageResource(R.drawable.ic_hand1);

                        } else if (wholePart == 3) {
                            img_hand1.setImageResource(R.drawable.ic_hand5);
                            img_hand2.setImageResource(R.drawable.ic_hand5);
                            img_hand3.setImageResource(R.drawable.ic_hand5);
                            switch (tenthDigit) {
                                case 0:
                                case 1:
                                case 2:
                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 3:
                                case 4:
                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 8:
                                case 9:

                                    img_hand4.setImageResource(R.drawable.ic_hand1);
                                    break;
                            }
                            img_hand5.setImageResource(R.drawable.ic_hand1);

                        } else if (wholePart == 4) {
                            img_hand1.setImageResource(R.drawable.ic_hand5);
                            img_hand2.setImageResource(R.drawable.ic_hand5);
                            img_hand3.setImageResource(R.drawable.ic_hand5);
                            img_hand4.setImageResource(R.drawable.ic_hand5);
                            switch (tenthDigit) {
                                case 0:
                                case 1:
                                case 2:
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 3:
                                case 4:
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                    break;
                                case 8:
                                case 9:

                                    img_hand5.setImageResource(R.drawable.ic_hand1);
                                    break;
                            }

                        } else if (wholePart == 5) {
                            img_hand1.setImageResource(R.drawable.ic_hand5);
                            img_hand2.setImageResource(R.drawable.ic_hand5);
                            img_hand3.setImageResource(R.drawable.ic_hand5);
                            img_hand4.setImageResource(R.drawable.ic_hand5);
                            img_hand5.setImageResource(R.drawable.ic_hand5);

                        }
                        ll_rating.setVisibility(View.VISIBLE);
                        // These listeners are installed again on each opening, but only when the
                        // rating is nonzero; they replace the ones set in onCreateView with the
                        // same behaviour.
                        ll_rating.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), RateReviewDetailActivity.class);
                                i.putExtra("ocuupationId", vendorData.getOccupationId());
                                i.putExtra("userId", userInfo.getId());
                                startActivity(i);
                                mDrawerLayout.closeDrawer(Gravity.LEFT);

                            }
                        });
                        ll_rating1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), RateReviewDetailActivity.class);
                                i.putExtra("ocuupationId", vendorData.getOccupationId());
                                i.putExtra("userId", userInfo.getId());
                                startActivity(i);
                                mDrawerLayout.closeDrawer(Gravity.LEFT);
                            }
                        });
                    }
                    if (vendorData.getReview() != 0) {
                        txt_review.setVisibility(View.VISIBLE);
                        txt_review.setText(String.valueOf(vendorData.getReview()) + " Reviews");
                    }
                    txt_review.setText(String.valueOf(vendorData.getReview()) + " reviews");
                    txt_occupatio.setText(vendorData.getOccupationName());
                    // Integer.valueOf throws unless the stored work experience is a whole number
                    // in text form, for example "3"; the number is then formatted by
                    // Utils.getYears.
                    txt_work.setText(Utils.getYears(Integer.valueOf(vendorData.getWorkExperince())));
                }
                if (userModel.getPicture() != null && !userModel.getPicture().equalsIgnoreCase("")) {
                    Picasso.with(getActivity())
                            .load(userModel.getPicture())
                            .error(R.drawable.ic_profile)
                            .placeholder(R.drawable.ic_profile)
                            .noFade().fit().transform(transformation)
                            .into(profile_img);
                }
                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registers the toggle as the drawer's listener so its open and close overrides above run
        // and the action bar icon follows the drawer.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Records the position, checks it in the list, closes the drawer and informs the host, in that
     * order; each step is skipped when its target is null, so it may run before setUp or after
     * onDetach.
     */
    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }

    }

    /**
     * The cast throws ClassCastException when the host activity does not implement
     * NavigationDrawerCallbacks, so every host must implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity takes the drawer's selections.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    /**
     * Clearing the host here stops selectItem from calling into an activity the fragment has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    /**
     * Stores the last selected flat position under STATE_SELECTED_POSITION in the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * mDrawerToggle is created in setUp, so a configuration change before setUp would throw.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The toggle consumes the home button to open or close the drawer; any other item falls
     * through to the default handling. Like onConfigurationChanged, this needs setUp to have run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
    }

    /**
     * Asks SendManager for a support channel with userId. If a connection is needed, it connects
     * as userInfo and on success calls itself again with the same id; on failure nothing more
     * happens. A created channel opens ChatDetailActivity with the channel URL under "key", the
     * live-chat title as vendorName and typePage "0".
     */
    public void onMessageClick(final String userId) {
        SendManager.createChannelSupport(userId, new SendManager.ChannelListener() {
            @Override
            public void needConnection() {
                // 연결되어 있지 않은 경우, 연결 진행 후 다시 시도.
                SendManager.connectToSendBird(userInfo, new SendManager.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        onMessageClick(userId);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            @Override
            public void onChannelCreated(GroupChannel channel) {
                Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                intent.putExtra("key", channel.getUrl());
                intent.putExtra("chanelImage", "aa");
                intent.putExtra("vendorName", getString(R.string.live_chat_with_hub));
                intent.putExtra("typePage", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a full-screen, focusable confirmation popup over the window holding view; outside
     * touches do not dismiss it, so only the yes or no button closes it.
     */
    public void AlertLogout(View view, String message) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.alert_logout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        TextView txt_yes = popupView.findViewById(R.id.txt_yes);
        TextView txt_no = popupView.findViewById(R.id.txt_no);
        Rect location = new Rect();
        txt_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Utils.checkConnectivity(getActivity())) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                    appSettings = new AppSettings(getActivity());
                    appSettings.saveString("LOGIN_STATE", "no");
                    appSettings.clearSharedpref();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the existing task, so back
                    // navigation cannot return to screens of the logged-out session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Dismisses even without connectivity, in which case the popup closes and the user
                // stays logged in.
                popupWindow.dismiss();
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // location is an empty Rect, so both offsets are 0 and the popup sits centered in the
        // window.
        popupWindow.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; it receives the flat
     * list position passed to selectItem.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

}
