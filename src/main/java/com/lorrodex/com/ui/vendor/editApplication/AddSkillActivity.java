/*
 * Screen where the user adds one occupation with its priced services and sends them to the server.
 * onCreate binds the views and calls ClickTabListener, which wires the spinners, fills the
 * price-type and duty-hour spinners, sets up the industry autocomplete and starts getoccupation.
 * Picking an occupation calls getServiceList, which may swap the first added service row, and the
 * add-service button inflates extra rows into parentLinearLayout up to a cap. Spinner picks are
 * kept in occupationPos, priceTypePos and timePos. On done, checkValidField copies the fixed row
 * into fields, onClick builds occupationObject from those values plus every complete added row,
 * and serviceAddSkill posts it and closes the screen on a 200 status.
 */
package com.lorrodex.com.ui.vendor.editApplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.AutocompleteAdapter;
import com.lorrodex.com.adapter.vendor.OccupationAdapter;
import com.lorrodex.com.adapter.vendor.PriceTypeAdapter;
import com.lorrodex.com.adapter.vendor.ServiceAdapter;
import com.lorrodex.com.adapter.vendor.TimeSkillAdapter;
import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;
import com.lorrodex.com.modal.vendor.occupation.PriceTypeModal;
import com.lorrodex.com.modal.vendor.occupation.TimeModalSkill;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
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

public class AddSkillActivity extends PermissionActivity implements AutocompleteAdapter.OnItemClickListener {
    @BindView(R.id.spnOccupation)
    Spinner spnOccupation;
    @BindView(R.id.lvExp)
    CustomExpandableListView expListView;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.spnService)
    EditText spnService;
    @BindView(R.id.edtprice)
    EditText edtprice;

    /**
     * Filled by checkValidField from the fixed row and the occupation list, then read by onClick
     * to build the first service; they hold nothing before the first done click.
     */
    String Price, serviceName, occupation, subIndName, indName, selectserviceIds, getOccupationId, PriceType, servicetime;
    @BindView(R.id.spnPriceType)
    Spinner spnPriceType;
    /**
     * The current spinner picks; index 0 is the placeholder row, so a return to it counts as no
     * choice.
     */
    int occupationPos = 0, priceTypePos = 0;
    @BindView(R.id.spnTime)
    Spinner spnTime;

    /**
     * Replaced by every addPricetype call, so it always holds the list of the most recently filled
     * spinner. Each call builds the same three entries, so an index from any row names the same
     * type.
     */
    private List<PriceTypeModal> priceTypeModals;
    /**
     * Replaced by every addTime call in the same way as priceTypeModals, with the same nine
     * entries each time.
     */
    private List<TimeModalSkill> timeModalSkills;


    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    @BindView(R.id.edtSubindustry)
    EditText edtSubindustry;
    @BindView(R.id.llout)
    LinearLayout llout;
    @BindView(R.id.edtIndname)
    AutoCompleteTextView edtIndname;

    private PriceTypeAdapter priceTypeAdapter;
    private ServiceAdapter serviceAdapter;
    private Dialog mProgressDialog;
    /**
     * occupationObject and serviceArray are rebuilt on each done click in onClick and read by
     * serviceAddSkill.
     */
    JSONObject occupationObject;
    JSONArray userArray;
    JSONArray serviceArray;
    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;

    /**
     * Starts at 3 and rises by one per added row; adding is refused once it reaches 11, so at most
     * eight rows can be added (3 through 10 pass the check).
     */
    int totalService = 3;


    private OccupationAdapter occupationAdapter;
    // Until the occupations arrive only the "Select " entry is there, which checkValidField
    // treats as no choice.
    private List<OccupationModal> occupationModals = Arrays.asList(new OccupationModal("0", "Select "));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_skill);
        // Must run before ClickTabListener, which uses the bound views.
        ButterKnife.bind(this);

        ClickTabListener();
    }

    /**
     * Index into timeModalSkills for the fixed row's duty-hour spinner; 0 is the "Duty Hrs"
     * placeholder.
     */
    int timePos = 0;
    String[] hourArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.add_skills));
        // Returning false lets the spinner still handle the touch and open its list after the
        // keyboard is hidden.
        spnOccupation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                return false;
            }
        });


        spnOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int specPos, long l) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                // Fires for the placeholder at index 0 as well, in which case the request goes out
                // with id "0".
                getServiceList(occupationModals.get(specPos).getId().toString().trim());
                occupationPos = specPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
            }
        });

        spnPriceType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                return false;
            }
        });

        spnPriceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int specPos, long l) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                priceTypePos = specPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
            }
        });

        spnTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                return false;
            }
        });

        spnTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int specPos, long l) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
                timePos = specPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(AddSkillActivity.this);
            }
        });


        // Fills the fixed row's spinners; these calls also set the shared priceTypeModals and
        // timeModalSkills lists that checkValidField indexes.
        addPricetype(spnPriceType);
        addTime(spnTime);

        // listner1 is a field set to this at construction, so it is already non-null here even
        // though it is declared further down.
        edtIndname.setAdapter(new AutocompleteAdapter(this, R.layout.list_item, 0, listner1));
        edtIndname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the adapter's static resultList at the clicked position; checkValidField
                // later re-reads indName from the text box, so hand edits after a pick win.
                ServiceModal serviceModal = AutocompleteAdapter.resultList.get(position);
                indName = serviceModal.getServiceName();
                edtIndname.setText(indName);
            }
        });

        // Occupations are requested last, after the spinner listeners exist, so the selection
        // fired by the new adapter reaches onItemSelected.
        getoccupation();

    }

    private AutocompleteAdapter.OnItemClickListener listner1 = this;

    /**
     * Starts empty and is replaced by getServiceList; addService sets an adapter only once it
     * holds entries.
     */
    private List<ServiceModal> serviceModals = new ArrayList<>();


    @OnClick({R.id.back_img, R.id.txt_done, R.id.txt_addservice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_addservice:
                if (totalService < 11) {
                    // The new row is appended below the existing ones in parentLinearLayout.
                    onAddField(txt_done);
                    totalService++;
                } else {
                    Utils.showToast(this, getString(R.string.cant_add_service));
                }
                break;

            case R.id.txt_done:
                // On failure checkValidField has already shown a toast, so nothing more is done
                // here.
                if (checkValidField()) {
                    try {

                        // A fresh array and object on each press keep services from an earlier
                        // attempt from piling up.
                        serviceArray = new JSONArray();
                        JSONObject firstService = new JSONObject();
                        occupationObject = new JSONObject();
                        firstService.put("serviceName", serviceName);
                        // Float.valueOf throws NumberFormatException on text that is not a number,
                        // such as a lone ".", in this row or an added one; it is caught below.
                        firstService.put("price", Float.valueOf(Price));
                        firstService.put("priceType", PriceType);
                        firstService.put("serviceId", selectserviceIds);
                        // Hours are sent as minutes: picking "3" gives 180. Integer.valueOf also
                        // throws NumberFormatException on a non-number and lands in the same
                        // catch.
                        firstService.put("serviceTime", Integer.valueOf(servicetime) * 60);

                        serviceArray.put(firstService);
                        occupationObject.put("occupation", occupation);
                        occupationObject.put("occupationId", getOccupationId);
                        occupationObject.put("industry", indName);
                        occupationObject.put("subIndustry", subIndName);

                        // Each added row is read straight from its views; the listeners set on
                        // these rows store nothing.
                        int childCount = parentLinearLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = parentLinearLayout.getChildAt(i);
                            EditText edtPrice = child.findViewById(R.id.edtprice);
                            EditText edtServiceName = child.findViewById(R.id.spnService);
                            Spinner spnPriceType = child.findViewById(R.id.spnPriceType);
                            final String price = edtPrice.getText().toString();
                            final String servivename = edtServiceName.getText().toString().trim();
                            final String priceTypeId = String.valueOf(spnPriceType.getSelectedItemId());
                            // The row's selected item id is used as the index into the shared
                            // list, so an id of 2 gives "Hourly".
                            final String priceType = priceTypeModals.get(Integer.valueOf(priceTypeId)).getName().toString().trim();


                            final String timeId = String.valueOf(((Spinner) child.findViewById(R.id.spnTime)).getSelectedItemId());
                            final String time = timeModalSkills.get(Integer.valueOf(timeId)).getTimeValue();

                            // Incomplete rows are skipped without a message. A row is kept only
                            // with a service name other than "0" or "Services", a price, a type
                            // other than "Type" and hours other than "Duty Hrs".
                            if (!servivename.toString().isEmpty() && !servivename.toString().equalsIgnoreCase("0") && !servivename.toString().isEmpty() && !priceType.toString().isEmpty() &&
                                    !price.toString().isEmpty() && !priceType.toString().equalsIgnoreCase("Type") && !servivename.toString().equalsIgnoreCase("Services") &&
                                    !time.equalsIgnoreCase("Duty Hrs") && !time.isEmpty())
                            {

                                JSONObject service = new JSONObject();
                                service.put("serviceName", servivename.toString());
                                // Typed rows carry an empty serviceId, matching the empty
                                // selectserviceIds set for the fixed row.
                                service.put("serviceId", "");
                                service.put("price", Float.valueOf(price));
                                service.put("priceType", priceType.toString());
                                // Same hours-to-minutes step as the fixed row: "8" becomes 480.
                                service.put("serviceTime", Integer.valueOf(time) * 60);


                                serviceArray.put(service);


                            }
                        }
                        // Attached only after every row is read, so if an exception is thrown
                        // earlier the object has no "services" key.
                        occupationObject.put("services", serviceArray);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        Utils.showToast(this, getString(R.string.empty_price));
                        // Leaves the switch, so no progress dialog is shown and no request is
                        // sent.
                        break;
                    }

                    // The dialog is shown before the request, and every callback path in
                    // serviceAddSkill dismisses it.
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceAddSkill();


                }


        }
    }

    private void getoccupation() {
        final HashMap<String, Object> hashMap = new HashMap<>();
        // Sends isallOccupation=true along with the user's auth value from getUserAuth.
        hashMap.put("isallOccupation", true);
        Call<OccupationData> responseCall = RestClient.getService().getOccupation(getUserAuth(), hashMap);
        responseCall.enqueue(new Callback<OccupationData>() {
            @Override
            public void onResponse(Call<OccupationData> call, Response<OccupationData> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(AddSkillActivity.this);
                    OccupationData res_data = response.body();
                    // When the status is not 200, occupationModals keeps only its placeholder and
                    // the occupation spinner gets no adapter.
                    if (res_data.statusCode == 200) {
                        occupationModals = new ArrayList<>();
                        // The placeholder stays at index 0 so that spinner positions match list
                        // indices, with real occupations starting at 1.
                        occupationModals.add(new OccupationModal("0", "Select "));

                        for (int i = 0; i < res_data.getData().size(); i++)
                            occupationModals.add(new OccupationModal(res_data.getData().get(i).getId(), res_data.getData().get(i).getoccupationName()));
                        occupationAdapter = new OccupationAdapter(occupationModals, AddSkillActivity.this);
                        // Setting the adapter makes the spinner select position 0, which runs
                        // onItemSelected and getServiceList.
                        spnOccupation.setAdapter(occupationAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<OccupationData> call, Throwable t) {
                // Cancelled calls are ignored; other failures are printed and passed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (t instanceof ConnectException)
                        new ApiError(AddSkillActivity.this, t);
                    else
                        new ApiError(AddSkillActivity.this, t);
                }
            }
        });
    }

    /**
     * Inflates one service row, gives its spinners fresh price-type and duty-hour adapters (which
     * also replaces the shared lists), appends it, then resets the listeners on every row.
     */
    public void onAddField(View v) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View rowView = layoutInflater.inflate(R.layout.add_service, null);
        final Spinner spnPriceType = rowView.findViewById(R.id.spnPriceType);
        final Spinner spnTime = rowView.findViewById(R.id.spnTime);

        addPricetype(spnPriceType);
        addTime(spnTime);
        // Inserting at index getChildCount() appends the row after the current last child.
        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount());

        // Runs over all rows, not just the new one, replacing each row's earlier listeners with
        // new ones.
        listAllAddView();

    }


    /**
     * Gives each row's price-type spinner the hide-keyboard touch and selection listeners; nothing
     * about the pick is stored, since onClick reads the spinners directly.
     */
    private void listAllAddView() {


        int childCount = parentLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parentLinearLayout.getChildAt(i);
            Spinner spnPriceType = child.findViewById(R.id.spnPriceType);
            spnPriceType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Utils.hideSoftKeyboard(AddSkillActivity.this);
                    return false;
                }
            });

            spnPriceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int specPos, long l) {
                    Utils.hideSoftKeyboard(AddSkillActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Utils.hideSoftKeyboard(AddSkillActivity.this);
                }
            });



        }
    }

    /**
     * Copies the fixed row and the occupation pick into fields, then checks them in a fixed order
     * (occupation, service name, price, type, hours) and shows a toast for the first failure only.
     */
    private boolean checkValidField() {
        Price = edtprice.getText().toString().trim();
        serviceName = spnService.getText().toString();
        selectserviceIds = "";
        // occupationPos is 0 until an occupation is chosen, so an untouched spinner fails on the "0" id
        // check below.
        occupation = occupationModals.get(occupationPos).getoccupationName().toString().trim();
        getOccupationId = occupationModals.get(occupationPos).getId().toString().trim();
        // priceTypePos indexes the shared list, which has the same entries for every row, so the
        // lookup gives the fixed row's pick.
        PriceType = priceTypeModals.get(priceTypePos).getName().toString().trim();
        servicetime = timeModalSkills.get(timePos).getTimeValue();


        // The industry and sub-industry texts are sent as typed and are not checked.
        indName = edtIndname.getText().toString().trim();
        subIndName = edtSubindustry.getText().toString().trim();

        if (occupation.isEmpty() || getOccupationId.equalsIgnoreCase("0")) {
            Utils.showToast(this, getString(R.string.empty_skill_ocap));
            return false;

        } else if (serviceName.isEmpty() || serviceName.equalsIgnoreCase("Services")) {
            Utils.showToast(this, getString(R.string.empty_servicename));
            return false;

        } else if (Price.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_price));
            return false;

        } else if (PriceType.isEmpty() || PriceType.equalsIgnoreCase("Type")) {
            Utils.showToast(this, getString(R.string.empty_pricetype));
            return false;

        } else if (servicetime.isEmpty() || servicetime.equalsIgnoreCase("Duty Hrs")) {
            Utils.showToast(this, getString(R.string.empty_mintime));
            return false;

        }


        // Only emptiness and placeholders are checked here; whether the price parses as a number
        // is found later in onClick.
        return true;
    }

    /**
     * Builds a new three-entry list with the "Type" placeholder at 0, stores it in the shared
     * field and sets it on the given spinner.
     */
    public void addPricetype(Spinner spnpricetype) {
        priceTypeModals = new ArrayList<>();

        priceTypeModals.add(new PriceTypeModal("0", "Type"));
        priceTypeModals.add(new PriceTypeModal("1", "Fixed"));
        priceTypeModals.add(new PriceTypeModal("2", "Hourly"));
        priceTypeAdapter = new PriceTypeAdapter(priceTypeModals, this);
        spnpricetype.setAdapter(priceTypeAdapter);

    }

    /**
     * Builds nine entries: the "Duty Hrs" placeholder at 0, then "1" to "8", whose values onClick
     * parses as whole hours.
     */
    public void addTime(Spinner spnTime) {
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
        spnTime.setAdapter(timeSkillAdapter);

    }

    private TimeSkillAdapter timeSkillAdapter;


    /**
     * The body is {"occupations": occupationObject} sent as JSON; if building occupationObject threw,
     * fields added before the failure are still sent.
     */
    private void serviceAddSkill() {

        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("occupations", occupationObject);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The map is wrapped in a JSONObject and sent as a raw JSON body with a UTF-8 content
        // type.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, new JSONObject(hashMap).toString());
        Call<ApiResponse> responseCall = RestClient.getService().addOccupation(getUserAuth(), requestBody);
        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {//success
                    // Dismissed before the result is read, so the dialog closes on both the 200
                    // and the error paths.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    ApiResponse res_data = response.body();
                    if (res_data.statusCode == 200) {

                        // A 200 status closes the screen; any other status shows the server's
                        // messages and keeps the form open.
                        finish();
                    } else {
                        Utils.showMessageDialog(AddSkillActivity.this, "", res_data.messages);
                    }

                } else {//error
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A non-2xx HTTP reply shows a fixed text rather than the body.
                    Utils.showMessageDialog(AddSkillActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Dismissed even for cancelled calls, which are otherwise ignored.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (t instanceof ConnectException)
                        new ApiError(AddSkillActivity.this, t);
                    else
                        new ApiError(AddSkillActivity.this, t);

                }
            }
        });
    }

    /**
     * Left empty; a pick from the industry autocomplete is handled by the item click listener set
     * on edtIndname.
     */
    @Override
    public void onItemClick(ServiceModal item, int position, int sub_sub_position) {

    }

    /**
     * Loads the services for an occupation with a "Services" placeholder first; on a 200 reply the
     * current first row, if nothing is typed in it, is dropped and a new row is appended.
     */
    private void getServiceList(String occupationId) {
        final HashMap<String, Object> hashMap = new HashMap<>();
        // Keyed by the occupation id taken from occupationModals at the picked position.
        hashMap.put("occupationId", occupationId);
        Call<ServiceData> responseCall = RestClient.getService().getServicebyOccupation(getUserAuth(), hashMap);
        responseCall.enqueue(new Callback<ServiceData>() {
            @Override
            public void onResponse(Call<ServiceData> call, Response<ServiceData> response) {
                if (response.isSuccessful()) {
                    Utils.hideSoftKeyboard(AddSkillActivity.this);
                    ServiceData res_data = response.body();
                    if (res_data.statusCode == 200) {
                        serviceModals = new ArrayList<>();
                        // The "Services" placeholder at index 0 is the same value that onClick and
                        // checkValidField treat as no choice.
                        serviceModals.add(new ServiceModal("0", "Services", "0"));

                        for (int i = 0; i < res_data.getData().size(); i++)
                            serviceModals.add(new ServiceModal(res_data.getData().get(i).getId(), res_data.getData().get(i).getServiceName(), ""));
                        // The count is taken once before the loop; a removal followed by an append
                        // leaves it the same.
                        int childCount = parentLinearLayout.getChildCount();

                        // Replace the first service row with a freshly inflated one, unless a
                        // service name or price has been typed into it
                        for (int i = 0; i < childCount; i++) {
                            View v = parentLinearLayout.getChildAt(i);
                            // Only the child at index 0 is a candidate, and only when both its
                            // service name and price are empty.
                            if (i == 0 && ((EditText) v.findViewById(R.id.spnService)).getText().length() == 0
                                    && ((EditText) v.findViewById(R.id.edtprice)).getText().length() == 0) {
                                ((LinearLayout) v.getParent()).removeView(v);
                                listAllAddView();
                                onAddField(txt_done);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (t instanceof ConnectException)
                        new ApiError(AddSkillActivity.this, t);
                    else
                        new ApiError(AddSkillActivity.this, t);

                }
            }
        });
    }

    /**
     * Puts the loaded services on the given spinner; while serviceModals is empty the spinner is
     * left untouched.
     */
    public void addService(Spinner spnservice) {
        if (serviceModals.size() > 0) {
            serviceAdapter = new ServiceAdapter(serviceModals, this, 0);
            spnservice.setAdapter(serviceAdapter);
        }


    }
}
