/*
 * Shows the first vendor's occupations as a list that stays expanded. Each group is one
 * occupation, and its children are the occupation's named services with their price and price
 * type. From this screen the user can add, edit, delete or make default an occupation. onCreate
 * takes a UserHome from the "data" intent extra, and each onResume shows a progress dialog and
 * fetches home data again, which replaces vendorList and rebuilds the list. A tap on a row's icon
 * comes in through onItemClick and opens a popup menu; delete and make-default first ask for
 * confirmation through Utils.AlertDelete, which calls back onItemClickDel to start the matching
 * request.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.ExpandableListAdapter1;
import com.lorrodex.com.modal.userHome.Occupation;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal1;
import com.lorrodex.com.modal.vendorlist.Service;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the adapter's item-click listener and as the confirmation listener, so both kinds
 * of callback land on this instance.
 */
public class SkillDetailActivity extends PermissionActivity implements ExpandableListAdapter1.OnItemClickListener, Utils.OnItemClickListenerDel {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;


    @BindView(R.id.lvExp)
    CustomExpandableListView expListView;
    /**
     * Group keys, each the string form of its group's index ("0", "1", ...), used to look up that
     * group's children in listDataChild.
     */
    public List<String> listDataHeader;
    /**
     * One entry per occupation, in the same order as listDataHeader, carrying the occupation's
     * name and id for its group row.
     */
    List<AppFormModal1> occupationHeaders;
    UserHome userHome;
    /**
     * Only element 0 is ever read; its occupation list feeds the list, is edited in place after a
     * delete, and decides whether another occupation may be added.
     */
    private List<Vendor> vendorList = null;
    ExpandableListAdapter1 listAdapter;
    /**
     * Maps each key in listDataHeader to the services shown under that group.
     */
    HashMap<String, List<AppFormModal>> listDataChild;
    JSONArray userArray;
    /**
     * Set just before each request and dismissed by that request's callbacks; a newer request
     * replaces the reference.
     */
    private Dialog mProgressDialog;

    private Utils.OnItemClickListenerDel confirmListener;

    /**
     * Keeps a reference to this activity so it can be passed from inside the anonymous PopupMenu
     * listener, where this would mean that listener.
     */
    public SkillDetailActivity() {
        confirmListener = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_detail);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it writes to the bound title view.
        ClickTabListener();
    }

    @Override
    public void onItemClick(ImageView view, AppFormModal1 models, int position, int type) {
        // The adapter's type is not passed on; the popup always gets 0, the only value for which
        // showPopup inflates menu items.
        showPopup(view, models, position, 0);
    }

    @Override
    public void onItemClickDel(String occupationId, int position, int type, int del_type) {

        if (del_type == 1) {
            mProgressDialog = Utils.callTransparentDialog(SkillDetailActivity.this);
            deleteOccupation(occupationId, position);
        } else if (del_type == 0) {
            mProgressDialog = Utils.callTransparentDialog(SkillDetailActivity.this);
            makeDefault(occupationId, position);
        }
    }

    /**
     * Posts {"occupationsId": id} as a JSON body with the user's auth. When the body's status is
     * 200 it removes the entry at position from the adapter's header lists and from the first
     * vendor's occupations, which keeps all three aligned, then redraws the list.
     */
    public void deleteOccupation(String occupationId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("occupationsId", occupationId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        RestClient.getService().removeOccupation(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    ApiResponse apiResponse = response.body();
                    // Only statusCode 200 in the body counts as success.
                    if (apiResponse.statusCode == 200) {
                        // The adapter's lists are reached through the class itself, and position
                        // must be a valid index in each of the three lists.
                        ExpandableListAdapter1._listDataHeader.remove(position);
                        ExpandableListAdapter1.occupationHeaders.remove(position);
                        vendorList.get(0).getOccupations().remove(position);
                        listAdapter.notifyDataSetChanged();
                        Utils.ShowDialogMessage(SkillDetailActivity.this, getString(R.string.hub), apiResponse.messages);
                    } else {
                        Utils.showMessageDialog(SkillDetailActivity.this, "", apiResponse.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(SkillDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is not reported; any other failure is handed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SkillDetailActivity.this, t);
                }
            }

        });
    }

    /**
     * Sends the same JSON body as deleteOccupation to the make-default endpoint. On success it
     * only shows the server's message and leaves the local list as it is.
     */
    public void makeDefault(String id, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("occupationsId", id);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        RestClient.getService().makeDefaultoccupation(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.ShowDialogMessage(SkillDetailActivity.this, getString(R.string.hub), apiResponse.messages);
                    } else {
                        Utils.showMessageDialog(SkillDetailActivity.this, "", apiResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(SkillDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SkillDetailActivity.this, t);
                }
            }

        });
    }


    @Override
    public void ClickTabListener() {
        userArray = new JSONArray();

        textView_hometitle.setText(getString(R.string.skill_occupation));
        getIntent();
        // The "data" extra must hold a UserHome. Its vendor list is used by the add-skill button
        // until onResume's fetch replaces it.
        userHome = (UserHome) getIntent().getSerializableExtra("data");

        vendorList = userHome.getData().getVendor();

    }

    @OnClick({R.id.ll_addskill, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_img:
                finish();
                break;

            case R.id.ll_addskill:
                // A vendor may have at most three occupations; with three already present, a toast
                // is shown instead of opening AddSkillActivity.
                if (vendorList.get(0).getOccupations().size() < 3) {
                    startActivity(new Intent(SkillDetailActivity.this, AddSkillActivity.class));
                } else {
                    Utils.showToast(SkillDetailActivity.this, getString(R.string.cant_add_occupation));
                }

                break;

        }
    }

    /**
     * Rebuilds the list data from vendorList, sets a new adapter on each call, and then expands
     * every group.
     */
    public void showOccupationList() {
        prepareListData();


        expListView.setExpanded(true);

        // The indicator bounds depend on the laid-out size, so they are set once layout is done.
        // For example, a list at x 0 with width 1080 gets bounds 1010 to 1080, a 70 px band at its
        // right edge.
        expListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        expListView.setIndicatorBounds(expListView
                                .getRight() - 70, expListView.getWidth());
                    }
                });

        // setting list adapter
        listAdapter = new ExpandableListAdapter1(this, listDataHeader, occupationHeaders, listDataChild, this);

        expListView.setAdapter(listAdapter);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

                // Expanding a group again as soon as it collapses keeps every group open.
                expListView.expandGroup(groupPosition);

            }
        });
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning false leaves child clicks unhandled here.
                return false;
            }
        });
    }

    /**
     * Menu actions use position both as the index into the first vendor's occupations and as the
     * list index for delete.
     */
    public void showPopup(final View v, final AppFormModal1 models, final int position, int type) {


        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuDelete:
                        Utils.AlertDelete(confirmListener, SkillDetailActivity.this, v, getString(R.string.are_you_sure_delte_occupation), getString(R.string.delete_occupation), models.getid(), position, 1);
                        break;

                    case R.id.menuedit:

                        Intent intent = new Intent(SkillDetailActivity.this, EditSkillActivity.class);
                        // The group position indexes the first vendor's occupations; a delete
                        // removes from both at the same position.
                        intent.putExtra("data", vendorList.get(0).getOccupations().get(position));
                        startActivity(intent);
                        break;

                    case R.id.menuDefault:

                        Utils.AlertDelete(confirmListener, SkillDetailActivity.this, v, getString(R.string.are_you_sure_makedefault), getString(R.string.make_default), models.getid(), position, 0);
                        break;


                }

                return true;
            }
        });


        // Only type 0 inflates the menu; any other type shows an empty popup.
        if (type == 0) {
            inflater.inflate(R.menu.menu_occcupation, popup.getMenu());
        }
        popup.show();
    }

    /**
     * Builds the three parallel structures from the first vendor's occupations. For example, two
     * occupations, the first with services "A" and "", give keys "0" and "1", and "0" holds only
     * A. Any exception stops the loop and keeps whatever was built up to that point.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AppFormModal>>();
        occupationHeaders = new ArrayList<AppFormModal1>();

        try {
            for (int i = 0; i < vendorList.get(0).getOccupations().size(); i++) {


                Occupation occupation = vendorList.get(0).getOccupations().get(i);

                occupationHeaders.add(new AppFormModal1(occupation.getOccupationId().getOccupationName(), occupation.getId(), ""));

                listDataHeader.add(String.valueOf(i));


                List<AppFormModal> children = new ArrayList<AppFormModal>();


                for (int j = 0; j < vendorList.get(0).getOccupations().get(i).getServices().size(); j++) {

                    Service service = vendorList.get(0).getOccupations().get(i).getServices().get(j);
                    // Services with an empty name are skipped.
                    if (service.getserviceId().getServiceName().equalsIgnoreCase("") || service.getserviceId().getServiceName().isEmpty()) {
                    } else {
                        children.add(new AppFormModal(service.getserviceId().getServiceName(), String.valueOf(service.getPrice()), service.getPriceType()));

                    }

                }


                listDataChild.put(listDataHeader.get(i), children); // Header, Child data
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {

        // Runs on every resume, including a return from the add or edit screen, so the list shows
        // the server's current data.
        mProgressDialog = Utils.callTransparentDialog(this);
        getHomeData();
        super.onResume();
    }

    private void getHomeData() {
        RestClient.getService().getHomeData(AppSettings.getInstance(SkillDetailActivity.this).getToken()).enqueue(new Callback<UserHome>() {
            @Override
            public void onResponse(Call<UserHome> call, Response<UserHome> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(SkillDetailActivity.this);
                    UserHome homeData = response.body();
                    // If the body's status is not 200, the list that is already shown stays as it
                    // is.
                    if (homeData.statusCode == 200) {
                        vendorList = homeData.getData().getVendor();
                        showOccupationList();
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserHome> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SkillDetailActivity.this, t);
                }
            }

        });
    }


}
