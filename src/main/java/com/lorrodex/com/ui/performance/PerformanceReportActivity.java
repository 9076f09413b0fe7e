/*
 * Shows a vendor's performance report: a profile header filled from stored user and vendor data, a
 * spinner of time periods loaded from the server, and totals plus a combined bar-and-line chart
 * for the chosen period. The flow runs from onCreate to ClickTabListener, which fills the header,
 * wires the spinner and sends the period request. Its callback stores graphModals and sets the
 * spinner adapter. Each spinner selection then calls getGraphInfo with that period's start and end
 * times. The graph callback refills xLabel, entries and barEntries, which generateLineData,
 * generateBarData and the x-axis formatter read as shared state.
 */
package com.lorrodex.com.ui.performance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lorrodex.com.R;
import com.lorrodex.com.adapter.vendor.SelectGarphAdapter;
import com.lorrodex.com.modal.graph.GraphData;
import com.lorrodex.com.modal.month.MonthData;
import com.lorrodex.com.modal.month.MonthModal;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.RateReview.RateReviewDetailActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getUserAuth(), used by both requests, is not declared here, so it is inherited from the
 * superclass chain, as is the ClickTabListener method this class overrides.
 */
public class PerformanceReportActivity extends PermissionActivity {

    @BindView(R.id.imglogo)
    ImageView imglogo;
    @BindView(R.id.imgmenu2)
    ImageView imgmenu2;
    /**
     * appSettings, userinfo and vendorData are set at the start of ClickTabListener; onClick reads
     * userinfo and vendorData, so they must be set before any click arrives.
     */
    AppSettings appSettings;
    UserData userinfo;
    Vendor vendorData;
    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.username_txt)
    TextView username_txt;

    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.txt_totaltime)
    TextView txt_totaltime;
    @BindView(R.id.txt_workOrder)
    TextView txt_workOrder;
    @BindView(R.id.txt_acceptance)
    TextView txt_acceptance;
    @BindView(R.id.spn_time)
    Spinner spn_time;

    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.txt_occupatio)
    TextView txt_occupatio;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_work)
    TextView txt_work;
    @BindView(R.id.txt_review)
    TextView txt_review;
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
    @BindView(R.id.no_txt)
    TextView no_txt;

    @BindView(R.id.chart1)
    CombinedChart mChart;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.rl_earning)
    RelativeLayout rl_earning;
    @BindView(R.id.rl_work)
    RelativeLayout rl_work;
    @BindView(R.id.txt_currency)
    TextView txt_currency;

    /**
     * Slot 0 always holds an empty label, and slot i holds the id of graph point i-1, matching the
     * x value of that point. The formatter reads this field on every call, so it sees the new list
     * that each successful graph response puts here.
     */
    ArrayList<String> xLabel = new ArrayList<String>();

    /**
     * Both lists stay null until the first graph response with status 200; generateLineData and
     * generateBarData need them to be filled first.
     */
    ArrayList<Entry> entries;
    ArrayList<BarEntry> barEntries;
    /**
     * Holds the last spinner position passed to onItemSelected.
     */
    int selectedPosition = 0;
    protected String[] mMonths = new String[]{
            "1", "2", ",3", "4", "5", "6"
    };


    private SelectGarphAdapter selectGarphAdapter;
    private List<MonthModal> graphModals;
    /**
     * Holds the most recent loading dialog; every response and failure path dismisses it if it is
     * still showing.
     */
    private Dialog mProgressDialog;
    int lastValue = 0;
    /**
     * Body of the last successful graph response.
     */
    GraphData graphData;

    /**
     * ButterKnife.bind must run before ClickTabListener, because that method touches bound views
     * right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_report);
        ButterKnife.bind(this);
        ClickTabListener();

    }


    /**
     * The review label and the rating row open the same review detail screen, passing the vendor's
     * occupation id and the user id under the keys used here; the menu image closes this screen.
     */
    @OnClick({R.id.imgmenu2, R.id.ll_rating, R.id.txt_review})
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {

            case R.id.txt_review:
                intent = new Intent(PerformanceReportActivity.this, RateReviewDetailActivity.class);
                intent.putExtra("ocuupationId", vendorData.getOccupationId());
                intent.putExtra("userId", userinfo.getId());
                startActivity(intent);
                break;
            case R.id.ll_rating:

                intent = new Intent(PerformanceReportActivity.this, RateReviewDetailActivity.class);
                intent.putExtra("ocuupationId", vendorData.getOccupationId());
                intent.putExtra("userId", userinfo.getId());
                startActivity(intent);
                break;
            case R.id.imgmenu2:
                finish();
                break;
        }
    }

    /**
     * Fills the header, wires the spinner, starts the period request, then configures the chart.
     * Retrofit on Android delivers callbacks on the main thread, so the chart setup below finishes
     * before the period response is handled.
     */
    @Override
    public void ClickTabListener() {
        imglogo.setVisibility(View.GONE);
        appSettings = new AppSettings(PerformanceReportActivity.this);
        userinfo = appSettings.getPersonDetail();
        vendorData = appSettings.getVendorInfo();
        // Rounded corners of 7dp with no oval crop, applied by Picasso to the profile picture.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(7.f)
                .oval(false)
                .build();


        // Integer.valueOf throws NumberFormatException unless the stored work experience is an
        // integer string.
        txt_work.setText(Utils.getYears(Integer.valueOf(vendorData.getWorkExperince())));
        // A zero rating leaves the rating row's visibility as the layout sets it. Otherwise the
        // row is shown after the hand images are set.
        if (Float.valueOf(vendorData.getRating()) != 0) {

            // The rating is split into a whole part and one decimal digit. For example, 3.7 gives
            // tenths 37, whole 3 and decimal 7.
            int tenths = (int) (10 * Float.valueOf(vendorData.getRating()));
            int whole = tenths / 10;
            int decimal = tenths % 10;
            // For whole values 1 to 4, that many hands get ic_hand5 and the next hand gets
            // ic_hand1 whatever the decimal digit is. For example, 2.4 fills hands 1 and 2 and
            // marks hand 3. A whole value of 5 fills all five hands. A whole value of 0, as with
            // 0.6, or above 5 changes no image but still shows the row.
            if (whole == 1) {
                img_hand1.setImageResource(R.drawable.ic_hand5);
                if (decimal == 0 || decimal == 1 || decimal == 2) {
                    img_hand2.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 3 || decimal == 4) {
                    img_hand2.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 5 || decimal == 6 || decimal == 7) {
                    img_hand2.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 8 || decimal == 9) {
                    img_hand2.setImageResource(R.drawable.ic_hand1);
                }
            } else if (whole == 2) {
                img_hand1.setImageResource(R.drawable.ic_hand5);
                img_hand2.setImageResource(R.drawable.ic_hand5);
                if (decimal == 0 || decimal == 1 || decimal == 2) {
                    img_hand3.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 3 || decimal == 4) {
                    img_hand3.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 5 || decimal == 6 || decimal == 7) {
                    img_hand3.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 8 || decimal == 9) {
                    img_hand3.setImageResource(R.drawable.ic_hand1);
                }
            } else if (whole == 3) {
                img_hand1.setImageResource(R.drawable.ic_hand5);
                img_hand2.setImageResource(R.drawable.ic_hand5);
                img_hand3.setImageResource(R.drawable.ic_hand5);
                if (decimal == 0 || decimal == 1 || decimal == 2) {
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 3 || decimal == 4) {
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 5 || decimal == 6 || decimal == 7) {
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 8 || decimal == 9) {
                    img_hand4.setImageResource(R.drawable.ic_hand1);
                }
            } else if (whole == 4) {
                img_hand1.setImageResource(R.drawable.ic_hand5);
                img_hand2.setImageResource(R.drawable.ic_hand5);
                img_hand3.setImageResource(R.drawable.ic_hand5);
                img_hand4.setImageResource(R.drawable.ic_hand5);
                if (decimal == 0 || decimal == 1 || decimal == 2) {
                    img_hand5.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 3 || decimal == 4) {
                    img_hand5.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 5 || decimal == 6 || decimal == 7) {
                    img_hand5.setImageResource(R.drawable.ic_hand1);
                } else if (decimal == 8 || decimal == 9) {
                    img_hand5.setImageResource(R.drawable.ic_hand1);
                }
            } else if (whole == 5) {
                img_hand1.setImageResource(R.drawable.ic_hand5);
                img_hand2.setImageResource(R.drawable.ic_hand5);
                img_hand3.setImageResource(R.drawable.ic_hand5);
                img_hand4.setImageResource(R.drawable.ic_hand5);
                img_hand5.setImageResource(R.drawable.ic_hand5);
            }
            ll_rating.setVisibility(View.VISIBLE);
        }
        // Only makes the label visible for a non-zero count; a zero count leaves visibility as
        // laid out.
        if (vendorData.getReview() != 0) {
            txt_review.setVisibility(View.VISIBLE);
            txt_review.setText(String.valueOf(vendorData.getReview()) + " Reviews");
        }
        // This runs in every case, so the final text always ends in lowercase "reviews", and the
        // branch above matters only for visibility.
        txt_review.setText(String.valueOf(vendorData.getReview()) + " reviews");
        txt_hubid.setText(userinfo.getHubId());
        txt_occupatio.setText(vendorData.getOccupationName());
        txt_address.setText(Utils.getAddress(vendorData.getAddressId()));
        username_txt.setText(userinfo.getName());
        // Country code "1" picks the ic_usa flag, "55" picks ic_brazil, and any other code picks
        // ic_aus. The code must be non-null, because equalsIgnoreCase is called on it.
        if (userinfo.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userinfo.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        // A null or empty picture URL skips loading, so profile_img keeps its layout image.
        // Otherwise Picasso shows the launcher icon while loading and on error, fits the image to
        // the view and skips the fade.
        if (userinfo.getPicture() != null && !userinfo.getPicture().equalsIgnoreCase(""))
            Picasso.with(PerformanceReportActivity.this)
                    .load(userinfo.getPicture())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .noFade()
                    .fit().
                    transform(transformation).
                    into(profile_img);

        imglogo.setVisibility(View.GONE);

        // Returning false leaves the touch unconsumed, so the spinner still opens after the
        // keyboard is hidden.
        spn_time.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyboard(PerformanceReportActivity.this);

                return false;
            }
        });

        // Setting an adapter makes a Spinner report its first item as selected. So once
        // getMonthInfo sets the adapter, the first period's graph loads without any user input.
        spn_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                Utils.hideSoftKeyboard(PerformanceReportActivity.this);

                if (position >= 0) {
                    selectedPosition = position;

                    // A new dialog is shown for each period request and dismissed by that
                    // request's callback.
                    mProgressDialog = Utils.callTransparentDialog(PerformanceReportActivity.this);
                    // selectedPosition indexes graphModals, so graphModals must be set before any
                    // selection can happen. The adapter holds the same list.
                    getGraphInfo(graphModals.get(selectedPosition).getStartTime(), graphModals.get(selectedPosition).getEndTime());


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.hideSoftKeyboard(PerformanceReportActivity.this);
            }
        });
        // Covers the period request; getMonthInfo's callbacks dismiss it.
        mProgressDialog = Utils.callTransparentDialog(PerformanceReportActivity.this);
        getMonthInfo(userinfo.getId(), vendorData.getOccupationId());

        //setup
        mChart.setDrawGridBackground(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        // With touch off the chart is display-only; the drag and scale flags below take effect
        // only if touch is turned back on.
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);


        //set draw order
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        Legend legend = mChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);


        // Both y axes start at zero and are then disabled with their labels hidden. Both data sets
        // depend on the left axis, so its zero minimum still sets the floor of the chart.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);

        // These x-axis bounds hold only until data arrives; getGraphInfo resets the minimum and
        // maximum from the data each time.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(0f);


        // labels come from the graph ids; past the last one, the next id is shown
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated, so 2.75 reads label 2. Indexes within xLabel (the
                // blank slot 0 and one id per bar) read it. Beyond that, the id after the last one
                // read is shown.
                int index = (int) value;
                if (index < xLabel.size()) {
                    // Integer.valueOf needs every id label to be numeric. The empty label in slot
                    // 0 is skipped by the index check.
                    if (index > 0) lastValue = Integer.valueOf(xLabel.get(index)) + 1;
                    return xLabel.get(index);
                } else {
                    return String.valueOf(lastValue);
                }
            }
        });

        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.txt_30opacity));
        mChart.getXAxis().setAxisLineWidth(5f);
        // With no data yet, the axis spans 0 to 5.
        mChart.getXAxis().setAxisMaximum(5);
        mChart.getLegend().setEnabled(false);
    }


    /**
     * Wraps entries in one orange, straight-segment line on the left axis. The later
     * setDrawValues(false) is the call in effect, so the value text size and color apply only if
     * values are turned on.
     */
    private LineData generateLineData() {

        LineData d = new LineData();


        LineDataSet set = new LineDataSet(entries, "Line");

        set.setColors(new int[]{getResources().getColor(R.color.orange)});
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.orange));
        set.setCircleRadius(5f);
        set.setCircleHoleColor(getResources().getColor(R.color.orange));
        set.setFillColor(getResources().getColor(R.color.orange));

        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        set.setValueTextColor(Color.rgb(240, 238, 70));


        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);


        return d;
    }

    /**
     * Appends 31 fixed points with x from 0 to 30 to the given list and returns that same list.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries) {
        entries.add(new Entry(0, 43.6f));
        entries.add(new Entry(1, 22.6f));
        entries.add(new Entry(2, 44.6f));
        entries.add(new Entry(3, 48.6f));
        entries.add(new Entry(4, 40.6f));
        entries.add(new Entry(5, 23.2f));
        entries.add(new Entry(6, 30.62f));

        entries.add(new Entry(7, 43.6f));
        entries.add(new Entry(8, 22.6f));
        entries.add(new Entry(9, 44.6f));
        entries.add(new Entry(10, 48.6f));
        entries.add(new Entry(11, 40.6f));
        entries.add(new Entry(12, 23.2f));
        entries.add(new Entry(13, 30.62f));

        entries.add(new Entry(14, 43.6f));
        entries.add(new Entry(15, 22.6f));
        entries.add(new Entry(16, 44.6f));
        entries.add(new Entry(17, 48.6f));
        entries.add(new Entry(18, 40.6f));
        entries.add(new Entry(19, 23.2f));
        entries.add(new Entry(20, 30.62f));

        entries.add(new Entry(21, 23.2f));
        entries.add(new Entry(22, 30.62f));

        entries.add(new Entry(23, 43.6f));
        entries.add(new Entry(24, 22.6f));
        entries.add(new Entry(25, 44.6f));
        entries.add(new Entry(26, 48.6f));
        entries.add(new Entry(27, 40.6f));
        entries.add(new Entry(28, 23.2f));

        entries.add(new Entry(29, 30.62f));
        entries.add(new Entry(30, 40.6f));
        return entries;

    }

    /**
     * Wraps barEntries in one bar set on the left axis. A bar width of 0.45 x units leaves a 0.55
     * gap between bars at x = i and x = i + 1.
     */
    private BarData generateBarData() {


        BarDataSet set1 = new BarDataSet(barEntries, "Bar");

        set1.setColors(new int[]{getResources().getColor(R.color.txt_100opacity), getResources().getColor(R.color.txt_100opacity)});
        set1.setValueTextColor(getResources().getColor(R.color.black_color));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);


        float barWidth = 0.45f;


        BarData d = new BarData(set1);
        d.setBarWidth(barWidth);


        return d;
    }

    /**
     * Appends 31 fixed bars with x from 0 to 30 to the given list and returns that same list.
     */
    private ArrayList<BarEntry> getBarEnteries(ArrayList<BarEntry> entries1) {
        entries1.add(new BarEntry(0, 44.6f));
        entries1.add(new BarEntry(1, 23.6f));
        entries1.add(new BarEntry(2, 45.6f));
        entries1.add(new BarEntry(3, 49.6f));
        entries1.add(new BarEntry(4, 41.6f));
        entries1.add(new BarEntry(5, 24.2f));
        entries1.add(new BarEntry(6, 31.62f));


        entries1.add(new BarEntry(7, 44.6f));
        entries1.add(new BarEntry(8, 23.6f));
        entries1.add(new BarEntry(9, 45.6f));
        entries1.add(new BarEntry(10, 49.6f));
        entries1.add(new BarEntry(11, 41.6f));
        entries1.add(new BarEntry(12, 24.2f));
        entries1.add(new BarEntry(13, 31.62f));

        entries1.add(new BarEntry(14, 44.6f));
        entries1.add(new BarEntry(15, 23.6f));
        entries1.add(new BarEntry(16, 45.6f));
        entries1.add(new BarEntry(17, 49.6f));
        entries1.add(new BarEntry(18, 41.6f));
        entries1.add(new BarEntry(19, 24.2f));
        entries1.add(new BarEntry(20, 31.62f));

        entries1.add(new BarEntry(21, 41.6f));
        entries1.add(new BarEntry(22, 24.2f));
        entries1.add(new BarEntry(23, 31.62f));
        entries1.add(new BarEntry(24, 44.6f));
        entries1.add(new BarEntry(25, 23.6f));
        entries1.add(new BarEntry(26, 45.6f));
        entries1.add(new BarEntry(27, 49.6f));
        entries1.add(new BarEntry(28, 41.6f));
        entries1.add(new BarEntry(29, 24.2f));
        entries1.add(new BarEntry(30, 31.62f));

        return entries1;

    }

    /**
     * Long.valueOf throws NumberFormatException if either period time is not a numeric string, and
     * this happens before any request is sent.
     */
    private void getGraphInfo(String startTime, String endTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("startTime", Long.valueOf(startTime));
        params.put("endTime", Long.valueOf(endTime));

        Call<GraphData> apiResponseCall = RestClient.getService().getGraphData(getUserAuth(), params);
        apiResponseCall.enqueue(new Callback<GraphData>() {
            @Override
            public void onResponse(Call<GraphData> call, Response<GraphData> response) {

                // An HTTP success still needs statusCode 200 in the body to show data. Any other
                // status, and any HTTP error, shows no_txt and hides the chart, totals and
                // currency.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(PerformanceReportActivity.this);

                    graphData = response.body();
                    if (graphData.statusCode == 200) {
                        no_txt.setVisibility(View.GONE);
                        mChart.setVisibility(View.VISIBLE);
                        rl_earning.setVisibility(View.VISIBLE);
                        rl_work.setVisibility(View.VISIBLE);
                        txt_currency.setVisibility(View.VISIBLE);
                        entries = new ArrayList<>();
                        barEntries = new ArrayList<>();
                        // xLabel is cleared and then replaced by a fresh list, so the formatter
                        // reads only this response's labels.
                        xLabel.clear();

                        xLabel = new ArrayList<>();

                        // Earnings are shown with a "$" prefix.
                        txt_total.setText("$" + String.valueOf(graphData.getData().getTotalEarning()));


                        // Total time comes as minutes, so 135 gives 2 hours and 15 minutes, shown
                        // as "2h 15Min".
                        int hours = graphData.getData().getTotaltotalTime() / 60;
                        int minutes = graphData.getData().getTotaltotalTime() % 60;
                        txt_totaltime.setText(String.valueOf(hours) + "h " + String.valueOf(minutes) + "Min");
                        txt_workOrder.setText(String.valueOf(graphData.getData().getWo()));
                        txt_acceptance.setText(String.valueOf(graphData.getData().getAcceptance()) + "%");
                        // One label per graph point, without forcing that exact count.
                        mChart.getXAxis().setLabelCount(graphData.getData().getGraph().size(), false);
                        // Slot 0 is a placeholder: an empty label and zero-valued line and bar
                        // points at x = 0. Real point i therefore sits at x = i, the same index as
                        // its label.
                        xLabel.add("");

                        entries.add(new Entry(0, 0));
                        barEntries.add(new BarEntry(0, 0));
                        for (int i = 1; i <= graphData.getData().getGraph().size(); i++) {
                            xLabel.add(String.valueOf(graphData.getData().getGraph().get(i - 1).getId()));
                            // The line point sits 0.20 below the bar top, so a price of 50 gives a
                            // bar of 50 and a line point of 49.8.
                            entries.add(new Entry(i, graphData.getData().getGraph().get(i - 1).getTotalPrice() - 0.20f));
                            barEntries.add(new BarEntry(i, graphData.getData().getGraph().get(i - 1).getTotalPrice()));


                        }

                        XAxis xAxis = mChart.getXAxis();

                        CombinedData data = new CombinedData();


                        // The line data and bar data are built from entries and barEntries, so both
                        // lists must be filled before these calls.
                        data.setData(generateLineData());
                        data.setData(generateBarData());

                        // With n points the data spans x = 0 to n, so the axis runs from 0.25 to n
                        // + 0.25. For n = 4 that is 0.25 to 4.25. The placeholder bar, which spans
                        // -0.225 to 0.225, falls outside this range, while the last bar, which
                        // spans n - 0.225 to n + 0.225, stays fully inside.
                        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
                        xAxis.setAxisMinimum(data.getXMin() + 0.25f);


                        // invalidate redraws the chart with the new data.
                        mChart.setData(data);
                        mChart.invalidate();

                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        mChart.setVisibility(View.GONE);
                        rl_earning.setVisibility(View.GONE);
                        rl_work.setVisibility(View.GONE);
                        txt_currency.setVisibility(View.GONE);

                    }


                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    mChart.setVisibility(View.GONE);
                    rl_earning.setVisibility(View.GONE);
                    rl_work.setVisibility(View.GONE);
                    txt_currency.setVisibility(View.GONE);

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            // On failure the no-data state is shown. Only calls that were not cancelled print the
            // error and report it through ApiError.
            @Override
            public void onFailure(Call<GraphData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                no_txt.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
                rl_earning.setVisibility(View.GONE);
                rl_work.setVisibility(View.GONE);
                txt_currency.setVisibility(View.GONE);
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(PerformanceReportActivity.this, t);
                }
            }
        });


    }

    /**
     * Sends the customerid argument as vendorId and loads the list of selectable periods.
     */
    private void getMonthInfo(String customerid, String occupationId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vendorId", customerid);

        Call<MonthData> apiResponseCall = RestClient.getService().getMonthData(getUserAuth(), params);
        apiResponseCall.enqueue(new Callback<MonthData>() {
            @Override
            public void onResponse(Call<MonthData> call, Response<MonthData> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(PerformanceReportActivity.this);

                    MonthData ap = response.body();
                    // Only a body with statusCode 200 sets graphModals and the spinner adapter,
                    // and this is what triggers the first graph load. Any other result leaves the
                    // spinner empty, so no graph request is made.
                    if (ap.statusCode == 200) {
                        graphModals = ap.getData();
                        selectGarphAdapter = new SelectGarphAdapter(graphModals, PerformanceReportActivity.this);
                        spn_time.setAdapter(selectGarphAdapter);
                        graphModals.size();
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            // Dismisses the dialog, then reports the error through ApiError unless the call was
            // cancelled.
            @Override
            public void onFailure(Call<MonthData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(PerformanceReportActivity.this, t);
                }
            }
        });


    }


}
