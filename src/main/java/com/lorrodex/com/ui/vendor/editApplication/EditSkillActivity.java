/*
 * Lets a vendor edit the services offered for one occupation, each shown as a row with a service
 * name, price, price type and duration. At start the occupation arrives in the intent, one
 * prefilled row is inflated per existing service, and the occupation's service catalogue is
 * fetched. The add-service button appends blank rows while the running count stays under 10. On
 * done, every complete row is collected into a JSON array and posted, with a progress dialog shown
 * until the reply arrives.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.PriceTypeAdapter;
import com.lorrodex.com.adapter.vendor.ServiceAdapter;
import com.lorrodex.com.adapter.vendor.TimeSkillAdapter;
import com.lorrodex.com.modal.userHome.Occupation;
import com.lorrodex.com.modal.vendor.occupation.PriceTypeModal;
import com.lorrodex.com.modal.vendor.occupation.TimeModalSkill;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.modal.vendorlist.Service;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSkillActivity extends PermissionActivity {
    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;
    @BindView(R.id.rl_done)
    RelativeLayout rl_done;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    /**
     * Set in ClickTabListener from the intent; its id is sent with every save.
     */
    Occupation occupation;
    private Dialog mProgressDialog;
    /**
     * servicesObject and serviceArray are rebuilt on each done tap and then read by
     * serviceEditSkill, so that call must come after the build.
     */
    JSONObject servicesObject;
    JSONArray serviceArray;
    private ServiceAdapter serviceAdapter;
    private PriceTypeAdapter priceTypeAdapter;
    /**
     * Replaced with an identical list on every addTime call, so the done handler can look up any
     * row's duration by spinner position.
     */
    private List<TimeModalSkill > timeModalSkills;
    private TimeSkillAdapter timeSkillAdapter;
    /**
     * Built the same way as timeModalSkills: position 0 is "Type", 1 is "Fixed", 2 is "Hourly".
     */
    private List<PriceTypeModal> priceTypeModals;
    private List<Service> services=null;
    /**
     * Starts at the number of existing services and grows by one for each blank row added.
     */
    int totalService=0;
    /**
     * Empty until the catalogue request succeeds; after that, index 0 is the "Services"
     * placeholder.
     */
    private List<ServiceModal> serviceModals = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_skill);
        // Binding must follow setContentView so the ids resolve, and ClickTabListener needs the
        // bound title and container.
        ButterKnife.bind(this);
        ClickTabListener();
    }


    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.edit_skill));
        getIntent();
        // Throws a NullPointerException if the "data" extra is missing, since occupation is used
        // without a check.
        occupation = (Occupation) getIntent().getSerializableExtra("data");
        // The row limit counts these existing services, so an occupation that already has 10
        // services cannot get a blank row.
        services=occupation.getServices();
        totalService=services.size();
        getServiceList(occupation.getOccupationId().getId());
    }

    /**
     * A blank row starts with its spinners on the placeholders "Type" and "Duty Hrs" and is
     * appended at the end of the container.
     */
    public void onAddBlankField(View v) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.add_service, null);
        Spinner spnPriceType = addView.findViewById(R.id.spnPriceType);
        Spinner spnTime = addView.findViewById(R.id.spnTime);
        addPricetype(spnPriceType);
        addTime(spnTime);
        parentLinearLayout.addView(addView, parentLinearLayout.getChildCount());
        listAllAddView();
    }
    public void onAddField(View v, String valueService, float valuePrice, String valuePriceType, int valueTime) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.add_service, null);
        final EditText edtprice = addView.findViewById(R.id.edtprice);
        final EditText spnService = addView.findViewById(R.id.spnService);
        Spinner spnTime = addView.findViewById(R.id.spnTime);
        addTime(spnTime);
        // The time value is used directly as a position, which works because position n holds "n"
        // for 1 to 8; for example, 3 selects "3".
        spnTime.setSelection(valueTime);
        edtprice.setText(String.valueOf(valuePrice));
        spnService.setText(String.valueOf(valueService));
        Spinner spnPriceType = addView.findViewById(R.id.spnPriceType);
        addPricetype(spnPriceType);
        // Any price type other than "Hourly" (case ignored) is shown as Fixed at position 1, so a
        // prefilled row never starts on "Type".
        if (valuePriceType.equalsIgnoreCase("Hourly")) {
            spnPriceType.setSelection(2);
        } else {
            spnPriceType.setSelection(1);
        }
        parentLinearLayout.addView(addView, parentLinearLayout.getChildCount());
        listAllAddView();
    }


    /**
     * Runs over every row, not just the new one, so earlier rows get fresh listeners each time a
     * row is added.
     */
    private void listAllAddView() {
        int count = parentLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parentLinearLayout.getChildAt(i);
            Spinner spnPriceType = view.findViewById(R.id.spnPriceType);
            spnPriceType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(EditSkillActivity.this);
                    // Returning false leaves the touch to the spinner, so it still opens after the
                    // keyboard is hidden.
                    return false;
                }
            });
            spnPriceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Utils.hideSoftKeyboard(EditSkillActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Utils.hideSoftKeyboard(EditSkillActivity.this);
                }
            });
        }
    }

    public void addPricetype(Spinner spinnerPirceType) {
        // Each call replaces the field with a new list whose contents are always the same, so the
        // done handler's lookup by position holds for any row.
        priceTypeModals = new ArrayList<>();
        priceTypeModals.add(new PriceTypeModal("0", "Type"));
        priceTypeModals.add(new PriceTypeModal("1", "Fixed"));
        priceTypeModals.add(new PriceTypeModal("2", "Hourly"));
        priceTypeAdapter = new PriceTypeAdapter(priceTypeModals, this);
        spinnerPirceType.setAdapter(priceTypeAdapter);
    }

    public void addTime(Spinner spinnerTime) {
        timeModalSkills = new ArrayList<>();
        timeModalSkills.add(new TimeModalSkill("0", "Duty Hrs"));
        timeModalSkills.add(new TimeModalSkill("1", "1"));
        timeModalSkills.add(new TimeModalSkill("2", "2"));
        timeModalSkills.add(new TimeModalSkill("3", "3"));
        timeModalSkills.add(new TimeModalSkill("4", "4"));
        timeModalSkills.add(new TimeModalSkill("5", "5"));
        timeModalSkills.add(new TimeModalSkill("6", "6"));
        timeModalSkills.add(new TimeModalSkill("7", "7"));
        timeModalSkills.add(new TimeModalSkill("8", "8"));
        timeSkillAdapter = new TimeSkillAdapter(timeModalSkills, this);
        spinnerTime.setAdapter(timeSkillAdapter);
    }

    public void addService(Spinner spinnerService) {
        // Until the catalogue has loaded, the list is empty and the spinner keeps whatever adapter
        // it had.
        if (serviceModals.size()>0) {
            serviceAdapter = new ServiceAdapter(serviceModals, this, 0);
            spinnerService.setAdapter(serviceAdapter);
        }
    }

    @OnClick({R.id.back_img,R.id.rl_done,R.id.txt_addservice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_addservice:
                // For example, with 8 existing services two taps add rows (the count goes to 9,
                // then 10) and a third tap shows the limit message.
                if (totalService<10)
                {
                    onAddBlankField(rl_done);
                    totalService++;
                }
                else
                {
                   Utils.showToast(this,getString(R.string.cant_add_service));
                }
                break;
            case R.id.rl_done:
                // A price that is not a number, such as a lone ".", stops the save with a
                // message, so no row is dropped from what is sent.
                try {
                    // Both are rebuilt from scratch on each tap, so each save sends only what the
                    // rows show now.
                    serviceArray = new JSONArray();
                    servicesObject = new JSONObject();
                    int count = parentLinearLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View row = parentLinearLayout.getChildAt(i);
                        EditText edtprice = row.findViewById(R.id.edtprice);
                        EditText spnService = row.findViewById(R.id.spnService);
                        Spinner spnPriceType = row.findViewById(R.id.spnPriceType);
                        String priceValues = edtprice.getText().toString();
                        // The selected item id is used as an index into priceTypeModals, so the
                        // adapter's ids must equal list positions; the duration lookup below
                        // relies on the same rule.
                        String priceTypeId = String.valueOf(spnPriceType.getSelectedItemId());
                        String valuePriceType = priceTypeModals.get(Integer.valueOf(priceTypeId)).getName().toString().trim();
                        String valueService = spnService.getText().toString();
                        Spinner spnTime = row.findViewById(R.id.spnTime);
                        int posTime = (int) spnTime.getSelectedItemId();
                        String valueTime = timeModalSkills.get(Integer.valueOf(posTime)).getTimeValue();
                        // Only rows with a service, a duration and a price type chosen are sent
                        if (!valueService.toString().isEmpty() && !valueTime.equalsIgnoreCase("Duty Hrs") && !valueTime.isEmpty() && !valueService.toString().equalsIgnoreCase("0") && !valueService.toString().isEmpty() && !valuePriceType.toString().isEmpty() && !priceValues.toString().isEmpty() && !valuePriceType.toString().equalsIgnoreCase("Type") && !valueService.toString().equalsIgnoreCase("Services")) {
                            JSONObject userService=new JSONObject();
                            // Hours become minutes, so "3" gives 180, the inverse of the division
                            // by 60 used when prefilling; only digit strings reach this point
                            // because "Duty Hrs" is filtered out above.
                            final int duration = Integer.valueOf(valueTime) * 60;
                            userService.put("serviceName",valueService.toString());
                            userService.put("price",Float.valueOf(priceValues));
                            // Every row is sent with an empty serviceId and its typed service
                            // name.
                            userService.put("serviceId","");
                            userService.put("priceType",valuePriceType.toString());
                            userService.put("serviceTime",duration);
                            serviceArray.put(userService);
                        }
                    }
                    servicesObject.put("services", serviceArray);
                } catch (JSONException e) {
                    // A JSON error is only printed, and the request below still goes out with
                    // whatever was built.
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    Utils.showToast(this, getString(R.string.empty_price));
                    // break leaves the switch case, so no dialog is shown and nothing is sent.
                    break;
                }
                // The dialog is kept in a field so that both request callbacks can dismiss it.
                mProgressDialog= Utils.callTransparentDialog(this);
                serviceEditSkill();
                break;
        }
    }
    private void serviceEditSkill() {
        // The same rows go out under several keys: "services" as the array, "services2" wrapped in
        // an object under "services", and "services1" as a copy only if that copy succeeds.
        // occupationsId comes from the occupation in the intent.
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("occupationsId",occupation.getId());
        jsonMap.put("services2",servicesObject);
        JSONArray servicesArray=null;
        try {
            servicesArray = new JSONArray(serviceArray);
            jsonMap.put("services1", servicesArray);
        } catch (JSONException e) {
            servicesArray=null;
        }
        jsonMap.put("services",serviceArray);
        JSONObject jsonObject = new JSONObject(jsonMap);
        // The body is the map's JSON text sent as UTF-8 JSON, together with the user's auth value
        // from getUserAuth.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        RestClient.getService().editSkillAndService(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if(response.isSuccessful()) {
                    // The progress dialog is dismissed in every branch (success, error status or
                    // transport failure) before any message is shown.
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    // The HTTP call can succeed while the body carries another status; in that
                    // case the server's messages appear in a plain dialog instead of the success
                    // one.
                    if(apiResponse.statusCode ==200) {
                        Utils.ShowDialogUpdate(EditSkillActivity.this,getString(R.string.well_done),apiResponse.messages);
                    } else {
                        Utils.showMessageDialog(EditSkillActivity.this, "", apiResponse.messages);
                    }
                } else {
                    if(mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(EditSkillActivity.this,"","Server Unreachable");
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if(mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends silently; other failures are passed to ApiError with this
                // activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditSkillActivity.this, t);
                }
            }
        });
    }
    /**
     * The existing services become rows first, whatever this request's outcome.
     */
    private void getServiceList(String occupationId) {
        // Each stored service time is divided by 60 to get the duration position, so 120 becomes
        // 2; integer division drops any remainder, so 150 also becomes 2.
        for (int i=0;i<services.size();i++)
        {
            onAddField(rl_done,services.get(i).getserviceId().getServiceName(),services.get(i).getPrice(),services.get(i).getPriceType(),services.get(i).getServiceTime()/60);
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id passed in is the occupationId's id, not the occupation's own id that the save
        // sends.
        params.put("occupationId", occupationId);
        RestClient.getService().getServicebyOccupation(getUserAuth(), params).enqueue(new Callback<ServiceData>() {
            @Override
            public void onResponse(Call<ServiceData> call, Response<ServiceData> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(EditSkillActivity.this);
                    ServiceData apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // A fresh list replaces the old one, with the "Services" placeholder at
                        // index 0 and each returned service after it in server order; the third
                        // value is "0" for every entry.
                        serviceModals=new ArrayList<>();
                        serviceModals.add(new ServiceModal("0", "Services", "0"));
                        for (int i = 0; i < apiResponse.getData().size(); i++) {
                            serviceModals.add(new ServiceModal(apiResponse.getData().get(i).getId(), apiResponse.getData().get(i).getServiceName(), "0"));
                        }
                        serviceAdapter = new ServiceAdapter(serviceModals, EditSkillActivity.this, 0);
                    }
                }
            }
            @Override
            public void onFailure(Call<ServiceData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditSkillActivity.this, t);
                }
            }
        });
    }
}
