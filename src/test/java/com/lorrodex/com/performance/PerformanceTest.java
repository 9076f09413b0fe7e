/*
 * Checks the provider's performance report against bookings seeded in the test store for the
 * current UTC month and for two months back. After login the report loads its periods and figures
 * asynchronously, and the test compares totals, acceptance, chart points and day labels, then
 * picks the empty middle period to see the chart and earnings hidden.
 */
package com.lorrodex.com.performance;

import static com.lorrodex.com.home.HomeTest.booking;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lorrodex.com.R;
import com.lorrodex.com.TestBackend;
import com.lorrodex.com.home.HomeTest;
import com.lorrodex.com.ui.performance.PerformanceReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import standin.server.Store;

/** Issue 14: the provider's performance report, computed by the server from the bookings. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void periodsLoadAndTheFirstShowsItsFiguresAndChart() {
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        // First day of this month at 00:00:00 UTC, milliseconds cleared next, so start + n × hour
        // lands on exact hours: 34 h is day 2 at 10:00 and 106 h is day 5 at 10:00.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        long start = month.getTimeInMillis(), hour = 3600000L;
        Store st = backend.server.store();
        booking(st, 5, true, 85, 120, start + 34 * hour);    // day 2
        booking(st, 5, true, 34, 60, start + 38 * hour);     // day 2
        booking(st, 5, true, 51, 45, start + 106 * hour);    // day 5
        booking(st, 6, false, 0, 60, start + 58 * hour);     // refused
        booking(st, 0, false, 0, 60, start + 60 * hour);     // not answered yet: not offered
        month.add(Calendar.MONTH, -2);
        // Two months back leaves the month between without bookings.
        booking(st, 5, true, 10, 30, month.getTimeInMillis() + 10 * hour);

        HomeTest.logIn("provider@example.com", "provider123");   // stores the provider as LoginActivity does
        PerformanceReportActivity report = Robolectric.buildActivity(PerformanceReportActivity.class).setup().get();
        TextView total = report.findViewById(R.id.txt_total);
        // The figures load asynchronously; a filled-in total marks them ready.
        TestBackend.waitFor(() -> total.getText().length() > 0);
        Spinner periods = report.findViewById(R.id.spn_time);
        assertEquals(3, periods.getCount());   // this month, the empty one between, the oldest
        SimpleDateFormat label = new SimpleDateFormat("MMMM yyyy", Locale.US);
        label.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(label.format(start), ((TextView) periods.getSelectedView()).getText().toString());
        // $170 is 85 + 34 + 51 from the three concluded bookings, and 3h 45Min is 120 + 60 + 45 =
        // 225 minutes.
        assertEquals("$170.0", total.getText().toString());
        assertEquals("3h 45Min", text(report, R.id.txt_totaltime));
        assertEquals("3", text(report, R.id.txt_workOrder));
        // 3 accepted of the 4 answered, the unanswered one left out, gives 75%.
        assertEquals("75.0%", text(report, R.id.txt_acceptance));
        CombinedChart chart = report.findViewById(R.id.chart1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // One point per day with bookings after a zero point at x 0: day 2 sums 85 + 34 = 119 and
        // day 5 gives 51.
        assertEquals("[0.0:0.0, 1.0:119.0, 2.0:51.0]", points(chart.getData().getBarData().getDataSets().get(0).getValues()));
        assertEquals("[0.0:0.0, 1.0:118.8, 2.0:50.8]", points(chart.getData().getLineData().getDataSets().get(0).getValues()));
        IAxisValueFormatter days = chart.getXAxis().getValueFormatter();   // the x labels, as the renderer asks them
        // The x labels are the points' day numbers, not their index, so x 2.25 reads 5.
        assertEquals("", days.getFormattedValue(0.25f, chart.getXAxis()));
        assertEquals("2", days.getFormattedValue(1.25f, chart.getXAxis()));
        assertEquals("5", days.getFormattedValue(2.25f, chart.getXAxis()));   // slip 18: was "3"

        // The middle month, which has no bookings.
        periods.setSelection(1);
        TestBackend.waitFor(() -> report.findViewById(R.id.no_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.rl_earning).getVisibility());
    }

    static String text(PerformanceReportActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Formats chart entries as [x:y, ...], e.g. points (0,0) and (1,119) give "[0.0:0.0,
     * 1.0:119.0]"; an empty list gives just "]".
     */
    static String points(java.util.List<? extends Entry> values) {
        StringBuilder sb = new StringBuilder();
        for (Entry e : values) sb.append(sb.length() == 0 ? "[" : ", ").append(e.getX()).append(':').append(e.getY());
        return sb.append(']').toString();
    }
}
