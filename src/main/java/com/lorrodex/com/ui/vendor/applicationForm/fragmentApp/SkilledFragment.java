/*
 * Drives the occupation step of a vendor application form. The user picks an occupation from a
 * server list, fills in one service with price, price type and duty hours, may append extra
 * service rows, and enters industry, sub-industry, city, state and postcode. Tapping done
 * validates these, packs them into one JSON occupation object with a services array, and opens a
 * popup that appends it to occupationArray. Up to three occupations are collected this way and
 * shown in an expandable summary list, then written through AppSettings.saveVendorData before the
 * host activity gets onNext(1). Spinner positions are kept in fields that validation reads back as
 * indices into the current option lists.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.AutocompleteAdapter;
import com.lorrodex.com.adapter.vendor.ExpandableListAdapter;
import com.lorrodex.com.adapter.vendor.OccupationAdapter;
import com.lorrodex.com.adapter.vendor.PriceTypeAdapter;
import com.lorrodex.com.adapter.vendor.ServiceAdapter;
import com.lorrodex.com.adapter.vendor.TimeSkillAdapter;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.applicationForm.AppFormModal;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;
import com.lorrodex.com.modal.vendor.occupation.PriceTypeModal;
import com.lorrodex.com.modal.vendor.occupation.TimeModalSkill;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationFormActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.lorrodex.com.utils.vendor.CustomExpandableListView;
import com.squareup.picasso.Picasso;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link SupportFragment} subclass.
 */
public class SkilledFragment extends SupportFragment implements AutocompleteAdapter.OnItemClickListener {
    @BindView(R.id.spnOccupation)
    Spinner spnOccupation;
    @BindView(R.id.spnPriceType)
    Spinner spnPriceType;
    @BindView(R.id.spnTime)
    Spinner spnTime;
    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    @BindView(R.id.txt_cancel)
    RelativeLayout txt_cancel;
    @BindView(R.id.edtIndname)
    AutoCompleteTextView edtIndname;

    @BindView(R.id.edtSubindustry)
    EditText edtSubindustry;
    @BindView(R.id.edtprice)
    EditText edtprice;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.lvExp)
    CustomExpandableListView expListView;
    @BindView(R.id.spnService)
    EditText spnService;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtPostcode)
    EditText edtPostcode;
    @BindView(R.id.llout)
    LinearLayout llout;
    /**
     * Holds the service rows appended by onAddField; the done handler, getServiceList and
     * resetForNextOccupation all walk its children.
     */
    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;
    // Until the occupations arrive only the "Select " entry is there, which checkValidField
    // treats as no choice.
    private List<OccupationModal> occupationModals = Arrays.asList(new OccupationModal("0", "Select "));
    private List<ServiceModal> serviceModals = new ArrayList<>();
    /**
     * Rebuilt by every addPricetype call, so it always holds the option list of the spinner filled
     * most recently; all those lists have the same three entries in the same order.
     */
    private List<PriceTypeModal> priceTypeModals;
    /**
     * Shared the same way as priceTypeModals, for the duty-hours options.
     */
    private List<TimeModalSkill> timeModalSkills;
    private OccupationAdapter occupationAdapter;
    private ServiceAdapter serviceAdapter;
    private PriceTypeAdapter priceTypeAdapter;
    private TimeSkillAdapter timeSkillAdapter;
    private Dialog mProgressDialog;
    /**
     * Set in onCreateView by casting the host activity; navigation goes through its onNext.
     */
    private ApplicationFormActivity mActivity;
    PopupWindow popupWindow;
    UserData userData;
    /**
     * Written by checkValidField on each done tap, then read when firstService and
     * occupationObject are built.
     */
    String getOccupationId, PriceType, Price, occupation, serviceTime, selectserviceIds, serviceName;
    /**
     * serviceArray is rebuilt on every done tap.
     */
    JSONArray occupationArray, serviceArray;
    /**
     * Built on a done tap and appended to occupationArray only when a popup button is tapped.
     */
    JSONObject occupationObject;
    /**
     * Collects the occupations and the location; AlertAddMore fills it and passes it to
     * saveVendorData.
     */
    private MetaData.ApplicationForm applicationForm = new MetaData.ApplicationForm();
    String indName = "";
    String subIndName = "";
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<AppFormModal>> listDataChild;
    int occupationPos = 0;
    int priceTypePos = 0;
    /**
     * Counts service rows as if the form starts with three. The add-service button works while the
     * count is below 11, so the counts 3 through 10 each allow one more row, eight in all, and 11
     * stops it.
     */
    int totalService = 3;
    int pos3 = 0;
    int timePos = 0;
    /**
     * Static, so every instance of this fragment shares them; checkValidField writes them from the
     * location fields and the popup copies them into applicationForm.
     */
    public static String city;
    public static String postalCode;
    public static String state;


    public static SkilledFragment newInstance() {
        return new SkilledFragment();
    }

    /**
     * Passed to AutocompleteAdapter; onItemClick in this class has an empty body, so industry
     * picks are handled by the AutoCompleteTextView item listener set in clickListener.
     */
    private AutocompleteAdapter.OnItemClickListener listner1 = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not an ApplicationFormActivity makes this cast throw ClassCastException.
        mActivity = (ApplicationFormActivity) getActivity();
        preEffort();
        View view = inflater.inflate(R.layout.fragment_skilled, container, false);
        // Binding has to come before clickListener, which uses the bound views.
        ButterKnife.bind(this, view);
        // occupationArray collects one JSON object per completed occupation. It grows only when a button
        // in the AlertAddMore popup is tapped, and its length decides whether the form moves on.
        occupationArray = new JSONArray();
        clickListener();
        return view;
    }


    @Override
    public void preEffort() {

    }



    /**
     * One handler for done, cancel and add-service. Done validates the form and builds
     * occupationObject, add-service appends a service row, and cancel leaves the step once at
     * least one occupation is saved.
     */
    @OnClick({R.id.txt_done,R.id.txt_cancel,R.id.txt_addservice})
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.txt_done:
                    if (checkValidField()) {
                            try {
                                // Fresh objects on each tap, so a failed or repeated tap never
                                // carries services from an earlier build into occupationObject.
                                serviceArray = new JSONArray();
                                JSONObject firstService = new JSONObject();
                                occupationObject = new JSONObject();
                                firstService.put("serviceName", serviceName);
                                firstService.put("price", Float.valueOf(Price));
                                firstService.put("priceType", PriceType);
                                // checkValidField sets selectserviceIds to the empty string.
                                firstService.put("serviceId",selectserviceIds);
                                // Duty hours are multiplied by 60, so picking "3" stores 180.
                                // checkValidField has already rejected the "Duty Hrs" placeholder,
                                // so parseInt gets a digit.
                                firstService.put("serviceTime", Integer.parseInt(serviceTime)*60);
                                serviceArray.put(firstService);
                                occupationObject.put("occupation", occupation);
                                occupationObject.put("occupationId", getOccupationId);
                                occupationObject.put("industry", indName);
                                occupationObject.put("subIndustry", subIndName);

                                // Extra rows from onAddField are read here, and each one is added
                                // only when it is complete.
                                int count = parentLinearLayout.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    final View row = parentLinearLayout.getChildAt(i);
                                    EditText priceEdt = row.findViewById(R.id.edtprice);
                                    EditText spnService = row.findViewById(R.id.spnService);
                                    Spinner spnPriceType = row.findViewById(R.id.spnPriceType);
                                    String price = priceEdt.getText().toString();
                                    String serviceName = spnService.getText().toString();
                                    String priceType_position = String.valueOf(spnPriceType.getSelectedItemId());
                                    // The spinner's selected item id goes to a string and back to
                                    // an index into priceTypeModals, whose entries are the same as
                                    // those of every row's list.
                                    String priceType = priceTypeModals.get(Integer.valueOf(priceType_position)).getName().toString().trim();

                                    Spinner spnTime = row.findViewById(R.id.spnTime);
                                    String time_position = String.valueOf(spnTime.getSelectedItemId());
                                    String time = timeModalSkills.get(Integer.parseInt(time_position)).getTimeValue();

                                    // A row with any empty field or any placeholder ("Type", "Duty
                                    // Hrs", "Services") is skipped without a message, and the rest
                                    // of the tap goes on.
                                    if (!serviceName.toString().isEmpty() && !price.toString().isEmpty() && !priceType.toString().isEmpty() && !priceType.toString().equalsIgnoreCase("Type") && !time.isEmpty() && !time.equalsIgnoreCase("Duty Hrs") && !serviceName.toString().equalsIgnoreCase("Services")) {
                                        JSONObject object = new JSONObject();
                                        object.put("serviceName", serviceName.toString());
                                        // Added rows carry no service id.
                                        object.put("serviceId","");
                                        // Float.valueOf throws NumberFormatException on text that
                                        // is not a number, such as a lone "."; it is caught below.
                                        object.put("price", Float.valueOf(price));
                                        object.put("priceType", priceType.toString());
                                        // Same conversion as the first service: "8" hours gives
                                        // 480.
                                        object.put("serviceTime", Integer.parseInt(time) * 60);
                                        serviceArray.put(object);
                                    }
                                }
                                occupationObject.put("services", serviceArray);
                            } catch (JSONException e) {
                                // A JSON error is only logged; control still reaches the popup
                                // check below.
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                Utils.showToast(getActivity(), getString(R.string.empty_price));
                                // Leaves the switch, so neither the popup nor onNext runs and the
                                // user can correct the price.
                                break;
                            }
                            // Fewer than three saved occupations shows the add-more popup. That
                            // popup adds the current occupation to occupationArray, so this count does
                            // not yet include it.
                            if (occupationArray.length() < 3) {
                                AlertAddMore(txt_done, "add");
                            } else {
                                // With three occupations already saved, the object just built is
                                // not added to occupationArray before the step moves on.
                                mActivity.onNext(1);
                            }
                        }
                    break;
                case R.id.txt_addservice:
                    if (totalService < 11) {
                        onAddField(txt_done);
                        // Incremented only after a row has been added.
                        totalService++;
                    } else {
                        Utils.showToast(getActivity(), getString(R.string.cant_add_service));
                    }
                    break;
                case R.id.txt_cancel:
                    // With nothing saved yet, cancel does nothing.
                    if(occupationArray.length()>=1){
                        mActivity.onNext(1);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Appends one service row from R.layout.add_service to the end of parentLinearLayout and
         * fills its price-type and duty-hours spinners with new lists.
         */
        public void onAddField(View v) {
            LayoutInflater inflater = (LayoutInflater) getActivity().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.add_service, null);

            Spinner spnPriceType = rowView.findViewById(R.id.spnPriceType);
            Spinner spnTime = rowView.findViewById(R.id.spnTime);

                // These calls also replace the shared priceTypeModals and timeModalSkills with new
                // lists of the same content.
                addPricetype(spnPriceType);
                addTime(spnTime);


            parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount());
            // Rerun after each add so the new row gets listeners too; earlier rows get theirs
            // replaced by identical ones.
            listAllAddView();
        }
        /**
         * Gives every service row's price-type spinner listeners that close the soft keyboard on
         * touch and on selection. Setting a listener replaces the previous one, so repeated calls
         * still leave one per spinner.
         */
        private void listAllAddView() {
            int count = parentLinearLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                final View row = parentLinearLayout.getChildAt(i);
                final Spinner spnPriceType = row.findViewById(R.id.spnPriceType);

                spnPriceType.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        Utils.hideSoftKeyboard(getActivity());
                        // Returning false lets the spinner still handle the touch and open its
                        // dropdown.
                        return false;

                    }
                });

                spnPriceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                     Utils.hideSoftKeyboard(getActivity());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Utils.hideSoftKeyboard(getActivity());
                    }
                });


            }

        }
    /**
     * Wires up the main form: keyboard-hiding listeners on the three spinners, the fixed option
     * lists, industry autocomplete and the user header, and ends with the first occupation
     * request.
     */
    @Override
    public void clickListener() {
        spnOccupation.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(getActivity());
                return false;
            }
        });
        spnOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Utils.hideSoftKeyboard(getActivity());
                // Every selection, the "Select " placeholder included, asks the server for that
                // occupation's services.
                getServiceList(occupationModals.get(pos).getId().toString().trim());
                // Position 0 is the placeholder: going back to it counts as no choice.
                occupationPos = pos;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(getActivity());
            }
        });


        spnPriceType.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(getActivity());
                return false;
            }
        });

        spnPriceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Utils.hideSoftKeyboard(getActivity());
                // Same rule as occupationPos for the "Type" placeholder.
                priceTypePos= pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(getActivity());
            }
        });


        spnTime.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(getActivity());
                return false;
            }
        });

        spnTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Utils.hideSoftKeyboard(getActivity());
                // Same rule for the "Duty Hrs" placeholder.
                timePos = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Utils.hideSoftKeyboard(getActivity());
            }
        });
        // These fill the first row's spinners; priceTypePos and timePos index into the lists built
        // here.
        addPricetype(spnPriceType);
        addTime(spnTime);

        // Suggestions come from AutocompleteAdapter; the click handler below reads its static
        // resultList at the clicked position.
        edtIndname.setAdapter(new AutocompleteAdapter(getActivity(), R.layout.list_item, 0, listner1));
        edtIndname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ServiceModal serviceModal = AutocompleteAdapter.resultList.get(i);
                indName = serviceModal.getServiceName();
                // Writing the name back keeps the field text equal to indName; checkValidField
                // reads the field again anyway.
                edtIndname.setText(indName);
            }
        });
        // The header shows the stored user's name, hub id, flag and picture.
        userData = new AppSettings(getActivity()).getPersonDetail();
        username_txt.setText(userData.getName());

        txt_hubid.setText(userData.getHubId());
        // Country code "1" picks the US flag, "55" the Brazil flag, and any other code the
        // Australia flag.
        if (userData.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        // A null or empty picture leaves the view as it is; a failed load shows the launcher icon.
        if (userData.getPicture() != null && !userData.getPicture().equalsIgnoreCase(""))
            Picasso.with(getActivity()).load(userData.getPicture())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher).noFade().fit()
                    .transform(Utils.Transfor()).into(profile_img);

        // The dialog must exist before getoccupation, whose callbacks dismiss it.
        mProgressDialog = Utils.callTransparentDialog(getActivity());
        getoccupation();
    }
    /**
     * Called from the add-more popup once the current occupation is in occupationArray; it clears
     * the form for the next occupation and refreshes the summary.
     */
    public void resetForNextOccupation() {
        llout.setVisibility(View.VISIBLE);
        addPricetype(spnPriceType);
        // New lists for the first row's spinners; their selections go back to the placeholders.
        addTime(spnTime);
        txt_cancel.setVisibility(View.GONE);
        mProgressDialog = Utils.callTransparentDialog(getActivity());
        // The refetch rebuilds the occupation spinner and sets the position fields back to 0.
        getoccupation();
        edtIndname.setText("");
        edtSubindustry.setText("");
        edtprice.setText("");
        // State, city and postcode are not cleared, so the location carries over to the next
        // occupation.
        spnService.setText("");
        // Rebuilds the summary list from occupationArray, which now includes the occupation just added.
        showOccupationList();
        // count is taken before any removal, and the loop walks from the last row down so the
        // indices still to visit do not shift.
        int count = parentLinearLayout.getChildCount();
        parentLinearLayout.removeView(parentLinearLayout);
        // Each branch removes the row at its index from its parent and reattaches listeners to the
        // rows left. The branches cover indices 0 to 10, so a row at a higher index stays.
        for (int i = count - 1; i >= 0; i--) {
            final View row = parentLinearLayout.getChildAt(i);
            if (i == 0) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();

            }
            if (i == 1) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 2) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();

            }
            if (i == 3) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();

            }
            if (i == 4) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 5) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();

            }
            if (i == 6) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 7) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 8) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 9) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
            if (i == 10) {
                ((LinearLayout) row.getParent()).removeView(row);
                listAllAddView();
            }
        }
    }
    /**
     * Loads every occupation and rebuilds the occupation spinner with the "Select " placeholder at
     * position 0.
     */
    private void getoccupation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isallOccupation", true);
        RestClient.getService().getOccupation(getUserAuth(), params).enqueue(new Callback<OccupationData>() {
            @Override
            public void onResponse(Call<OccupationData> call, Response<OccupationData> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed on success, on an unsuccessful reply and on failure.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(getActivity());
                    OccupationData data = response.body();
                    // A status other than 200 keeps the previous list and positions.
                    if (data.statusCode == 200) {
                        occupationModals = new ArrayList<>();
                        // Positions go back to 0 because the new adapter starts at the
                        // placeholder; an old value would index a different occupation in the new
                        // list.
                        occupationPos = 0;
                        priceTypePos = 0;
                        timePos = 0;
                        pos3 = 0;
                        // Position 0 must be the placeholder with id "0", which checkValidField
                        // rejects.
                        occupationModals.add(new OccupationModal("0", "Select "));
                        for (int i = 0; i < data.getData().size(); i++) {
                            occupationModals.add(new OccupationModal(data.getData().get(i).getId(), data.getData().get(i).getoccupationName()));
                        }

                        occupationAdapter = new OccupationAdapter(occupationModals, getActivity());
                        spnOccupation.setAdapter(occupationAdapter);

                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<OccupationData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is ignored; other failures are logged and reported through
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    if (t instanceof ConnectException) {

                    } else {

                    }

                }
            }
        });
    }

    /**
     * Fetches one occupation's services into serviceModals with a "Services" placeholder first,
     * then refreshes an empty first service row.
     */
    private void getServiceList(final String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("occupationId", id);
        RestClient.getService().getServicebyOccupation(getUserAuth(), params).enqueue(new Callback<ServiceData>() {
            @Override
            public void onResponse(Call<ServiceData> call, Response<ServiceData> response) {
                if (response.isSuccessful()) {

                    ServiceData data = response.body();
                    if (data.statusCode == 200) {
                        serviceModals = new ArrayList<>();
                        // "Services" is the same placeholder text that checkValidField and the row
                        // check in the done handler reject.
                        serviceModals.add(new ServiceModal("0", "Services", "0"));
                        for (int i = 0; i < data.getData().size(); i++) {
                            serviceModals.add(new ServiceModal(data.getData().get(i).getId(), data.getData().get(i).getServiceName(), "0"));
                        }


                        // The row at index 0, if nothing is typed in it, is removed and a new
                        // empty row is appended at the end. Other added rows are left as they are.
                        int count = parentLinearLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            final View row = parentLinearLayout.getChildAt(i);
                            // Both the service and price text must be empty; a row with either one
                            // typed stays in place.
                            if (i == 0 && ((EditText) row.findViewById(R.id.spnService)).getText().length() == 0
                                    && ((EditText) row.findViewById(R.id.edtprice)).getText().length() == 0) {
                                ((LinearLayout) row.getParent()).removeView(row);
                                // Called before onAddField, which calls it again after appending.
                                listAllAddView();

                                onAddField(txt_done);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceData> call, Throwable t) {
                // Same failure handling as getoccupation, without a dialog to dismiss.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    if (t instanceof ConnectException) {

                    } else {

                    }

                }
            }
        });
    }

    /**
     * Required by AutocompleteAdapter.OnItemClickListener; it does nothing here.
     */
    @Override
    public void onItemClick(ServiceModal list, int position, int cat) {

    }
    /**
     * Rebuilds the expandable summary of saved occupations from occupationArray; each call creates
     * a new adapter and adds one more layout listener.
     */
    public void showOccupationList() {

        prepareListData();

            expListView.setExpanded(true);

        // Runs on every layout pass and sets the group indicator from 70 pixels left of the list's
        // right edge to its width.
        expListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                    expListView.setIndicatorBounds(expListView.getRight() - 70, expListView.getWidth());

            }
        });
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);
        // Replacing the adapter drops the old groups, so the list shows prepareListData's latest
        // result.
        expListView.setAdapter(listAdapter);

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning false leaves expanding and collapsing to the list itself; the child
                // listener below does the same for child taps.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    /**
     * Turns occupationArray into headers and children: one header per occupation name, and as
     * children its named services followed by fixed INDUSTRY and SUB-INDUSTRY rows.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AppFormModal>>();

        try {
            for (int i = 0; i < occupationArray.length(); i++) {

                JSONObject object = occupationArray.optJSONObject(i);
                // Adding header data
                listDataHeader.add(object.optString("occupation"));


                JSONArray childArray = object.optJSONArray("services");

                // Adding child data
                List<AppFormModal> first = new ArrayList<>();

                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject object1 = childArray.optJSONObject(j);
                    // Services without a name are left out of the summary.
                    if (!object1.optString("serviceName").equalsIgnoreCase("") && !object1.optString("serviceName").isEmpty()) {
                        // Each child holds name, price and price type; optString gives the price
                        // as text, so 12.5 becomes "12.5".
                        first.add(new AppFormModal(
                                object1.optString("serviceName"),
                                object1.optString("price"),
                                object1.optString("priceType")));

                    }
                }
                first.add(new AppFormModal("INDUSTRY", object.optString("industry"), ""));
                first.add(new AppFormModal("SUB-INDUSTRY", object.optString("subIndustry"), ""));

                // The map is keyed by occupation name, so two occupations with the same name share
                // one entry, the later list replacing the earlier, while the header appears twice.
                listDataChild.put(listDataHeader.get(i), first); // Header, Child data
            }
        } catch (Exception e) {
            // Any exception, such as an entry without a services array, stops the build at that
            // entry; headers and children read before it are kept.
            e.printStackTrace();
        }
    }


    /**
     * Full-screen popup that asks whether to add another occupation. Both buttons first add the
     * current occupation to occupationArray.
     */
    public void AlertAddMore(View view, final String check) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.alert_addmore, null);

         // Covers the whole screen and takes focus; setOutsideTouchable(false) means a touch
         // outside it does not dismiss it.
         popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        RelativeLayout addMore = layout.findViewById(R.id.txt_done);
        RelativeLayout noContinue = layout.findViewById(R.id.txt_cancel);
        Rect location = new Rect();



        addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // occupationObject is the one built by the last done tap; here it joins the saved
                // list.
                occupationArray.put(occupationObject);
                applicationForm.occupation = occupationArray.toString();
                applicationForm.occupations = occupationArray;
                applicationForm.city = city;
                applicationForm.state = state;
                applicationForm.postalCode = postalCode;
                // Example: the first occupation makes the length 1, so the form is reset and
                // onNext(0) is called; with the third the length reaches 3, the data is saved and
                // onNext(1) moves on.
                if (occupationArray.length() < 3) {
                    resetForNextOccupation();
                    mActivity.onNext(0);
                } else {
                    // Only this branch and the other button save; adding another occupation while
                    // fewer than three are saved does not call saveVendorData.
                    new AppSettings(getActivity()).saveVendorData(applicationForm);
                    // Cleared so the next use of the form starts from the placeholders.
                    occupationPos = 0;
                    priceTypePos = 0;
                    timePos = 0;
                    pos3 = 0;
                    mActivity.onNext(1);
                }
                popupWindow.dismiss();
            }
        });

        noContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same accumulation as the add-more button, but this one always saves and moves
                // on, whatever the count.
                occupationArray.put(occupationObject);
                applicationForm.occupations = occupationArray;

                applicationForm.occupation = occupationArray.toString();

                applicationForm.city = city;

                applicationForm.state = state;

                applicationForm.postalCode = postalCode;

                new AppSettings(getActivity()).saveVendorData(applicationForm);

                mActivity.onNext(1);
                popupWindow.dismiss();

                  }
        });
        // location is a new empty Rect, so both offsets are 0 and Gravity.CENTER alone places the
        // popup.
        popupWindow.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());

    }

    /**
     * Reads the whole form into the shared fields, then checks them in order and stops at the
     * first problem with one toast. Returns true only when every check passes.
     */
    private boolean checkValidField() {

        Price = edtprice.getText().toString().trim();
        // occupationPos 0 gives the placeholder with id "0", which the first check rejects.
        occupation = occupationModals.get(occupationPos).getoccupationName().toString().trim();
        getOccupationId = occupationModals.get(occupationPos).getId().toString().trim();
        // priceTypePos and timePos index lists rebuilt by addPricetype and addTime. Those lists always
        // have three and nine entries, so indices set from those spinners stay in range.
        PriceType = priceTypeModals.get(priceTypePos).getName().toString().trim();

        // Example: timePos 4 gives "4", which the done handler turns into 240.
        serviceTime =timeModalSkills.get(timePos).getTimeValue();
        indName = edtIndname.getText().toString().trim();
        subIndName = edtSubindustry.getText().toString().trim();
        serviceName = spnService.getText().toString();
        selectserviceIds = "";
         // The three location statics are written even when validation fails.
         state =edtState.getText().toString().trim();
        city =edtCity.getText().toString().trim();
        postalCode =edtPostcode.getText().toString().trim();

        if (occupation.isEmpty() || getOccupationId.equalsIgnoreCase("0")) {
            Utils.showToast(getActivity(), getString(R.string.empty_skill_ocap));
            return false;
        } else if (serviceName.isEmpty() || serviceName.equalsIgnoreCase("Services")) {
            Utils.showToast(getActivity(), getString(R.string.empty_servicename));
            return false;
        } else if (Price.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_price));
            return false;
        } else if (PriceType.isEmpty() || PriceType.equalsIgnoreCase("Type")) {
            Utils.showToast(getActivity(), getString(R.string.empty_pricetype));
            return false;
        } else if (serviceTime.isEmpty() || serviceTime.equalsIgnoreCase("Duty Hrs")) {
            Utils.showToast(getActivity(), getString(R.string.empty_mintime));
            return false;
        }else if (city.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_city));
            return false;
        }else if (state.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_state));
            return false;
        }else if (postalCode.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_postal));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Builds a new three-entry price-type list with the placeholder "Type" first and gives the
     * spinner a new adapter over it; the shared field then points at this list.
     */
    public void addPricetype(Spinner spinner) {
        priceTypeModals = new ArrayList<>();
        priceTypeModals.add(new PriceTypeModal("0","Type"));
        priceTypeModals.add(new PriceTypeModal("1","Fixed"));
        priceTypeModals.add(new PriceTypeModal("2","Hourly"));
        priceTypeAdapter = new PriceTypeAdapter(priceTypeModals,getActivity());
        spinner.setAdapter(priceTypeAdapter);
    }

    /**
     * Placeholder "Duty Hrs", then hours "1" to "8"; the done handler multiplies the chosen hour
     * by 60.
     */
    public void addTime(Spinner spinner) {
        timeModalSkills = new ArrayList<>();
        timeModalSkills.add(new TimeModalSkill("0","Duty Hrs"));
        timeModalSkills.add(new TimeModalSkill("1","1"));
        timeModalSkills.add(new TimeModalSkill("2","2"));
        timeModalSkills.add(new TimeModalSkill("3","3"));
        timeModalSkills.add(new TimeModalSkill("4","4"));
        timeModalSkills.add(new TimeModalSkill("5","5"));
        timeModalSkills.add(new TimeModalSkill("6","6"));
        timeModalSkills.add(new TimeModalSkill("7","7"));
        timeModalSkills.add(new TimeModalSkill("8","8"));
        timeSkillAdapter = new TimeSkillAdapter(timeModalSkills,getActivity());
        spinner.setAdapter(timeSkillAdapter);
    }

    /**
     * Sets a service adapter only when serviceModals has entries; before the first service reply
     * the list is empty and the spinner is left as it is.
     */
    public void addService(Spinner spinner) {

        if (serviceModals.size() > 0) {
            serviceAdapter = new ServiceAdapter(serviceModals, getActivity(), 0);
            spinner.setAdapter(serviceAdapter);
        }
    }

}
