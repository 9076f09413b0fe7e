/*
 * clickListener fills the header from the stored user, fills the month and year spinners through
 * addMonthYear and starts loading vehicle types into spnVehicle. On txt_done, checkValidField
 * computes the experience and reads the ABN into fields that onClick then writes, with the
 * vehicle's id and name, into the stored form before calling the host activity's onNext. The
 * static helpers share one spinner layout, a placeholder at position 0 followed by the entries,
 * which getExperience and setExperience rely on to turn positions into years.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.vendor.applicationForm.MetaData;
import com.lorrodex.com.modal.vendor.vehicle.VehicleData;
import com.lorrodex.com.modal.vendor.vehicle.VehicleModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.SupportFragment;
import com.lorrodex.com.ui.vendor.applicationForm.ApplicationFormActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Work step of the application form: since when the vendor has worked (the experience is the
 * whole years since then), the ABN and the vehicle, if any.
 */
public class WorkFragment extends SupportFragment {

    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.txt_done)
    RelativeLayout txt_done;
    @BindView(R.id.edtExp)
    EditText edtExp;
    @BindView(R.id.edtAbn)
    EditText edtAbn;
    @BindView(R.id.spnVehicle)
    Spinner spnVehicle;
    @BindView(R.id.spnmonth)
    Spinner spnmonth;
    @BindView(R.id.spnyear)
    Spinner spnyear;

    /**
     * The host must be ApplicationFormActivity; any other activity makes this cast throw when the
     * view is created.
     */
    private ApplicationFormActivity mActivity;
    AppSettings appSettings;
    UserData userData;
    private MetaData.ApplicationForm applicationForm;
    private List<VehicleModal> vehicleModals;
    /**
     * Set by checkValidField and read by onClick right after it returns true.
     */
    int experience;
    String abn;

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    public void preEffort() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (ApplicationFormActivity) getActivity();

        preEffort();

        View view = inflater.inflate(R.layout.fragment_work, container, false);
        ButterKnife.bind(this, view);
        clickListener();

        return view;
    }

    @Override
    public void clickListener() {
        appSettings = new AppSettings(getActivity());
        userData = appSettings.getPersonDetail();
        username_txt.setText(userData.getName());
        txt_hubid.setText(userData.getHubId());

        if (userData.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        if (!(userData.getPicture() == null || userData.getPicture().equalsIgnoreCase(""))) {
            Picasso.with(getActivity())
                    .load(userData.getPicture())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .noFade().fit()
                    .transform(Utils.Transfor())
                    .into(profile_img);
        }
        addMonthYear(getActivity(), spnmonth, spnyear, edtExp);
        // This page is built while the skills page shows, so no progress dialog covers that page.
        getVehicle();
    }

    @OnClick({R.id.txt_done})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_done:
                if (checkValidField()) {
                    // Read again just before saving: the skills step saves the form after this page
                    // was created.
                    applicationForm = appSettings.getvendorData();
                    applicationForm.workExperince = String.valueOf(experience);
                    applicationForm.abnCpfSsn = abn;
                    // Before the vehicle list arrives spnVehicle has no adapter and this returns
                    // -1, so the test below treats it as no vehicle.
                    int pos = spnVehicle.getSelectedItemPosition();
                    // Position 0 is "No vehicle".
                    applicationForm.vehicleType = pos > 0 ? vehicleModals.get(pos).getId() : "";
                    applicationForm.vechilname = pos > 0 ? vehicleModals.get(pos).getVehicleName() : "";
                    appSettings.saveVendorData(applicationForm);
                    Utils.hideSoftKeyboard(getActivity());
                    // The keyboard is hidden before the host moves to the next step.
                    mActivity.onNext(2);
                }
                break;
        }
    }

    private boolean checkValidField() {
        experience = getExperience(spnmonth, spnyear);
        abn = edtAbn.getText().toString().trim();
        // -1 means a spinner is still on its placeholder, while 0 is accepted; the ABN is trimmed,
        // so spaces alone count as empty.
        if (experience < 0) {
            Utils.showToast(getActivity(), getString(R.string.empty_experience));
        } else if (abn.isEmpty()) {
            Utils.showToast(getActivity(), getString(R.string.empty_abn));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Vehicle types for spnVehicle, after a "No vehicle" entry at position 0.
     */
    private void getVehicle() {
        RestClient.getService().getVehicle(getUserAuth()).enqueue(new Callback<VehicleData>() {
            @Override
            public void onResponse(Call<VehicleData> call, Response<VehicleData> response) {
                if (response.isSuccessful()) {
                    VehicleData data = response.body();
                    // The getActivity check drops a reply that arrives once the fragment has left
                    // its activity; a non-200 reply leaves the spinner without an adapter.
                    if (data.statusCode == 200 && getActivity() != null) {
                        vehicleModals = new ArrayList<>();
                        // This entry sits at position 0, which onClick treats as no vehicle, so
                        // the server's types start at position 1.
                        vehicleModals.add(new VehicleModal("", "No vehicle"));
                        vehicleModals.addAll(data.getData());
                        spnVehicle.setAdapter(vehicleAdapter(getActivity(), vehicleModals));
                    }
                }
            }

            @Override
            public void onFailure(Call<VehicleData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    public static ArrayAdapter<String> vehicleAdapter(Context context, List<VehicleModal> vehicles) {
        List<String> names = new ArrayList<>();
        // Names are added in list order, so spinner position i is vehicles.get(i), as onClick
        // assumes when it reads vehicleModals by position.
        for (VehicleModal vehicle : vehicles) {
            names.add(vehicle.getVehicleName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Fills the "working since" spinners (a placeholder first, then the months, and this year back
     * 50 years) and shows the resulting whole years in experienceText as they change.
     */
    public static void addMonthYear(Context context, final Spinner spnmonth, final Spinner spnyear, final EditText experienceText) {
        List<String> months = new ArrayList<>();
        months.add("Month");
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        for (String name : names) {
            months.add(name);
        }
        List<String> years = new ArrayList<>();
        years.add("Year");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // i runs from 0 to 50, giving 51 years: position 1 holds this year and position 51 the
        // year fifty years back.
        for (int i = 0; i <= 50; i++) {
            years.add(String.valueOf(thisYear - i));
        }
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnmonth.setAdapter(monthAdapter);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnyear.setAdapter(yearAdapter);

        // One listener serves both spinners, so changing either recomputes; while either is on its
        // placeholder the text is cleared.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                int experience = getExperience(spnmonth, spnyear);
                experienceText.setText(experience < 0 ? "" : String.valueOf(experience));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spnmonth.setOnItemSelectedListener(listener);
        spnyear.setOnItemSelectedListener(listener);
    }

    /**
     * Whole years from the chosen month and year to now (0 for a start later this year), or -1
     * while either spinner is on its placeholder. Started March 2019, it is June 2024: 5.
     */
    public static int getExperience(Spinner spnmonth, Spinner spnyear) {
        int month = spnmonth.getSelectedItemPosition();
        int yearPos = spnyear.getSelectedItemPosition();
        // Either placeholder, or -1 from a spinner with no selection, gives -1.
        if (month <= 0 || yearPos <= 0) {
            return -1;
        }
        // Position 1 of the years is this year, and positions 1 to 12 of the months are Jan to Dec.
        int years = yearPos - 1;
        // Calendar.MONTH counts from 0, hence month - 1. Example: started in Sep two years back
        // (yearPos 3, month 9) and now Jun (MONTH 5), so 5 < 8 takes a year off and gives 1; the
        // same month counts as a full year.
        if (Calendar.getInstance().get(Calendar.MONTH) < month - 1) {
            years--;
        }
        // A start later in this year gives 0 - 1 = -1, which is raised to 0.
        return Math.max(years, 0);
    }

    /**
     * Sets the spinners to this month the given number of years ago, which gives back that many
     * years.
     */
    public static void setExperience(Spinner spnmonth, Spinner spnyear, int years) {
        // The month position is this month's Calendar.MONTH plus 1, e.g. June (5) selects position
        // 6, so getExperience finds no later month and takes nothing off.
        spnmonth.setSelection(Calendar.getInstance().get(Calendar.MONTH) + 1);
        // Counts above 50 are cut to 50, the oldest year listed at position 51; 0 selects this
        // year at position 1.
        spnyear.setSelection(Math.min(years, 50) + 1);
    }
}
