/*
 * Loads the vendor profile passed in the launching intent, fills the experience month and year
 * spinners and the ABN field from its first vendor, and then fetches the vehicle types from the
 * server to fill the vehicle spinner and select the vendor's current one. Tapping done runs
 * validation, which stores the experience and ABN in fields, and only then posts them with the
 * selected vehicle id as a JSON body. One progress dialog field is shared by the load and the
 * save, and each callback dismisses whichever dialog that field holds when the response arrives.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.modal.vendor.vehicle.VehicleData;
import com.lorrodex.com.modal.vendor.vehicle.VehicleModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.WorkFragment;
import com.lorrodex.com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the vendor's work experience (whole years since the month and year chosen), ABN and
 * vehicle, prefilled from the first vendor of the UserHome passed as "data".
 */
public class EditWorkExperinceActivity extends PermissionActivity {
    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    @BindView(R.id.edtExp)
    EditText edtExp;
    @BindView(R.id.edtAbn)
    EditText edtAbn;
    @BindView(R.id.spnVehicle)
    Spinner spnVehicle;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.spnmonth)
    Spinner spnmonth;
    @BindView(R.id.spnyear)
    Spinner spnyear;

    /**
     * Only the first vendor is read, both to prefill the form and to find the vehicle to select.
     */
    private List<Vendor> vendorList = null;
    UserHome userHome;
    /**
     * Created before each server call and dismissed in its callbacks; a later call replaces the
     * reference.
     */
    private Dialog mProgressDialog;
    private List<VehicleModal> vehicleModals;
    /**
     * Set by checkValidField and read by serviceEditWorkExp, so the value sent is the one that
     * passed validation.
     */
    int experience;
    String abn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_experince);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound views.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // The settings screen puts freshly loaded home data under this key before opening this
        // screen.
        userHome = (UserHome) getIntent().getSerializableExtra("data");
        vendorList = userHome.getData().getVendor();
        textView_hometitle.setText(getString(R.string.work_experience));
        WorkFragment.addMonthYear(this, spnmonth, spnyear, edtExp);
        WorkFragment.setExperience(spnmonth, spnyear, Integer.valueOf(vendorList.get(0).getWorkExperince()));
        edtAbn.setText(vendorList.get(0).getAbnCpfSsn());
        // This is the dialog that getVehicle's callbacks dismiss.
        mProgressDialog = Utils.callTransparentDialog(this);
        getVehicle();
    }

    @OnClick({R.id.back_img, R.id.txt_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_done:
                // When validation fails, checkValidField has already shown a toast, so nothing is
                // sent and no dialog appears.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceEditWorkExp();
                }
                break;
        }
    }

    /**
     * Checks experience first, then ABN, so only the first problem gets a toast; for example, a
     * negative experience with an empty ABN shows only the experience message. True comes back
     * only when experience is zero or more and the trimmed ABN is non-empty, so an ABN of only
     * spaces fails.
     */
    private boolean checkValidField() {
        experience = WorkFragment.getExperience(spnmonth, spnyear);
        abn = edtAbn.getText().toString().trim();
        if (experience < 0) {
            Utils.showToast(this, getString(R.string.empty_experience));
        } else if (abn.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_abn));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Vehicle types after a "No vehicle" entry, with the vendor's own vehicle selected.
     */
    private void getVehicle() {
        RestClient.getService().getVehicle(getUserAuth()).enqueue(new Callback<VehicleData>() {
            @Override
            public void onResponse(Call<VehicleData> call, Response<VehicleData> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    VehicleData data = response.body();
                    // Any other status code, or an unsuccessful HTTP response, leaves the spinner
                    // without an adapter and shows no message.
                    if (data.statusCode == 200) {
                        vehicleModals = new ArrayList<>();
                        // The placeholder has an empty id, and serviceEditWorkExp sends an empty
                        // vehicle type whenever it is selected.
                        vehicleModals.add(new VehicleModal("", "No vehicle"));
                        vehicleModals.addAll(data.getData());
                        spnVehicle.setAdapter(WorkFragment.vehicleAdapter(EditWorkExperinceActivity.this, vehicleModals));
                        // A vendor without a vehicle has no vehicle type.
                        if (vendorList.get(0).getVehicleType() != null) {
                            // Starts at 1 so the placeholder is never matched; ids compare
                            // ignoring case, and the last match wins. For example, a server list
                            // [A, B] gives [No vehicle, A, B], and a vendor vehicle id equal to
                            // B's selects position 2. Without a match the spinner stays on its
                            // first item.
                            for (int i = 1; i < vehicleModals.size(); i++) {
                                if (vehicleModals.get(i).getId().equalsIgnoreCase(vendorList.get(0).getVehicleType().getId())) {
                                    spnVehicle.setSelection(i);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A canceled call ends silently; other failures go to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditWorkExperinceActivity.this, t);
                }
            }
        });
    }

    /**
     * Must run after checkValidField, which fills the values sent here.
     */
    private void serviceEditWorkExp() {
        int pos = spnVehicle.getSelectedItemPosition();
        Map<String, String> params = new HashMap<>();
        // Every value goes out as a JSON string, for example
        // {"workExperince":"3","abnCpfSsn":"123","vehicleType":""} for three years with no
        // vehicle.
        params.put("workExperince", String.valueOf(experience));
        params.put("abnCpfSsn", abn);
        // Position 0 is "No vehicle".
        params.put("vehicleType", pos > 0 ? vehicleModals.get(pos).getId() : "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        RestClient.getService().editWorkExp(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A successful HTTP reply with status 200 shows the update dialog, and another
                // status shows the server's message. An unsuccessful HTTP reply shows a fixed
                // unreachable message.
                if (response.isSuccessful()) {
                    ApiResponse data = response.body();
                    if (data.statusCode == 200) {
                        Utils.ShowDialogUpdate(EditWorkExperinceActivity.this, getString(R.string.well_done), data.messages);
                    } else {
                        Utils.showMessageDialog(EditWorkExperinceActivity.this, "", data.messages);
                    }
                } else {
                    Utils.showMessageDialog(EditWorkExperinceActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditWorkExperinceActivity.this, t);
                }
            }
        });
    }
}
