/*
 * Filter screen that lets the user pick an occupation and then one of its services, and returns
 * both to the caller. onCreate binds the views and calls ClickTabListener, which wires the
 * spinners and starts loading occupations; choosing a real occupation loads that occupation's
 * services. Both lists keep a placeholder at index 0, and the spinner listeners record the chosen
 * index in occupationPosition and servicePosition. The save button reads the lists at those
 * indexes and finishes with RESULT_OK and four string extras, while the back button finishes
 * without setting a result.
 */
package com.lorrodex.com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.OccupationAdapter;
import com.lorrodex.com.adapter.vendor.ServiceAdapter;
import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterActivity extends PermissionActivity {

    @BindView(R.id.spnOccupation)
    Spinner spnOccupation;

    @BindView(R.id.spnService)
    Spinner spnService;
    private OccupationAdapter occupationAdapter;
    /**
     * Null until the occupation request succeeds with status 200. Once set, index 0 always holds
     * the placeholder with id "0".
     */
    private List<OccupationModal> occupationModals;
    private Dialog mProgressDialog;
    String occupation,occupationId,serviceName,serviceId;
    private ServiceAdapter serviceAdapter;
    /**
     * Starts empty, so saving before any service list arrives sends empty service extras. Once a
     * list is loaded, index 0 is the "Select Service" placeholder.
     */
    private List<ServiceModal> serviceModals=new ArrayList<>();
    /**
     * Indexes into the two lists above, where 0 means the placeholder is chosen.
     */
    int occupationPosition=0,servicePosition=0;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Must run before ClickTabListener, which uses the bound spinners and title view.
        ButterKnife.bind(this);

        ClickTabListener();
    }

    @OnClick({R.id.rl_save,
            R.id.back_img,
    })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_save:

                // Example: with no occupation chosen yet, the list is still empty and both service
                // values become empty strings. With a list loaded but only the placeholder chosen,
                // servicePosition 0 yields "Select Service" and id "0".
                if(serviceModals.size()>0) {
                    serviceName=serviceModals.get(servicePosition).getServiceName().toString().trim();
                    serviceId=serviceModals.get(servicePosition).getId().toString().trim();
                }
                else
                {
                    serviceName="";
                    serviceId="";
                }
                // An occupation list is required. If occupationPosition is still 0, the
                // placeholder with id "0" is returned.
                if(occupationModals!=null && occupationModals.size()>0)
                {
                    occupation=occupationModals.get(occupationPosition).getoccupationName().toString().trim();
                    occupationId=occupationModals.get(occupationPosition).getId().toString().trim();
                }
                else
                {
                    Utils.showToast(FilterActivity.this, "Please select an occupation.");
                    return;
                }
                // Calling finish() after setResult delivers this intent to the starting activity's
                // onActivityResult.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("serviceId",serviceId);
                returnIntent.putExtra("occupationId",occupationId);
                returnIntent.putExtra("occupationName",occupation);
                returnIntent.putExtra("serviceName",serviceName);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                break;
            case R.id.back_img:
                // Finishing without setResult leaves the result as RESULT_CANCELED with no data.
                finish();
                break;
        }
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.hint_search));
        // Returning false from the touch listener lets the spinner still handle the touch and open
        // its list.
        spnOccupation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(FilterActivity.this);
                return false;
            }
        });

        spnOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.hideSoftKeyboard(FilterActivity.this);
                // Position 0 is the placeholder, so choosing it neither loads services nor changes
                // occupationPosition, which keeps the last real choice. The spinner also reports
                // position 0 when its adapter is first set, and that call is ignored too. Because
                // the placeholder comes first, position n is server item n - 1.
                if(position!=0)
                {
                    // occupationPosition is updated right after the request is queued. The
                    // response is handled later on the main thread, so by then it already points
                    // at this occupation for the check in getServiceList.
                    getServiceList(occupationModals.get(position).getId().toString().trim());
                    occupationPosition=position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.hideSoftKeyboard(FilterActivity.this);
            }
        });
        spnService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(FilterActivity.this);
                return false;
            }
        });
        spnService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.hideSoftKeyboard(FilterActivity.this);
                // Ignoring position 0 also skips the call fired when a new service adapter is set.
                // getServiceList has already reset servicePosition to 0 by then.
                if(position!=0)
                {
                    servicePosition=position;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.hideSoftKeyboard(FilterActivity.this);
            }
        });
        // Assigned before the request starts, because both occupation callbacks dismiss this
        // dialog if it is showing.
        mProgressDialog= Utils.callTransparentDialog(this);
        getoccupation();
    }
    private void getoccupation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isallOccupation", false);
        Call<OccupationData> occupationCall = RestClient.getService().getOccupation(getUserAuth(),params);
        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, so they can touch views directly.
        occupationCall.enqueue(new Callback<OccupationData>() {
            @Override
            public void onResponse(@NonNull Call<OccupationData> call, @NonNull retrofit2.Response<OccupationData> response) {
                if (response.isSuccessful()) {
                    serviceModals=new ArrayList<>(serviceModals);
                    Utils.hideSoftKeyboard(FilterActivity.this);
                    OccupationData data = response.body();
                    // Only status 200 in the body replaces the list. Any other status shows the
                    // server's messages and leaves occupationModals as it was, which is null on
                    // the first load.
                    if (data.statusCode == 200) {
                        occupationModals = new ArrayList<>();
                        // The placeholder goes first so that spinner positions line up with list
                        // indexes. For example, three occupations from the server give a list of
                        // four, and position 2 is server item 1.
                        occupationModals.add(new OccupationModal("0","Select "));
                        for (int i = 0; i < data.getData().size(); i++) {
                            occupationModals.add(new OccupationModal(data.getData().get(i).getId(), data.getData().get(i).getoccupationName()));
                        }
                        occupationAdapter = new OccupationAdapter(occupationModals, FilterActivity.this);
                        spnOccupation.setAdapter(occupationAdapter);
                    } else {
                        Utils.showMessageDialog(FilterActivity.this, "", data.messages);
                    }
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } else {
                    // An unsuccessful HTTP response only dismisses the dialog, and the spinner
                    // keeps whatever adapter it had.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<OccupationData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is ignored. Other failures are handed to ApiError together with
                // this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(FilterActivity.this, t);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }
            }


        });
    }

    /**
     * Only one service list is kept. A response for an occupation that is no longer the selected
     * one is dropped, so the list always belongs to the current occupation.
     */
    private void getServiceList(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("occupationId", id);
        Call<ServiceData> serviceCall = RestClient.getService().getServicebyOccupation(getUserAuth(),params);
        serviceCall.enqueue(new Callback<ServiceData>() {
            @Override
            public void onResponse(@NonNull Call<ServiceData> call, @NonNull retrofit2.Response<ServiceData> response) {
                if (response.isSuccessful()) {
                    if (!id.equals(occupationModals.get(occupationPosition).getId().toString().trim())) return;
                    Utils.hideSoftKeyboard(FilterActivity.this);
                    ServiceData data = response.body();

                    // Any new list starts with the placeholder selected.
                    servicePosition = 0;
                    if (data.statusCode == 200) {
                        // A fresh list is built each time rather than cleared, and the adapter is
                        // replaced with it, so the spinner and serviceModals always hold the same
                        // items.
                        serviceModals = new ArrayList<>();
                        serviceModals.add(new ServiceModal("0","Select Service","0"));

                        for (int i = 0; i < data.getData().size(); i++) {

                            // The third value is "" for real services and "0" for the placeholder.
                            serviceModals.add(new ServiceModal(data.getData().get(i).getId(), data.getData().get(i).getServiceName(),""));
                        }

                        serviceAdapter = new ServiceAdapter(serviceModals, FilterActivity.this,1);

                        spnService.setAdapter(serviceAdapter);

                    } else {
                        // On a non-200 status, the list is reset to the placeholder alone.
                        serviceModals = new ArrayList<>();
                        serviceModals.add(new ServiceModal("0","Select Service","0"));
                        serviceAdapter = new ServiceAdapter(serviceModals, FilterActivity.this,1);
                        spnService.setAdapter(serviceAdapter);
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceData> call, @NonNull Throwable t) {
                // Failures leave the current service list and servicePosition untouched.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(FilterActivity.this, t);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }
            }
        });
    }
}
