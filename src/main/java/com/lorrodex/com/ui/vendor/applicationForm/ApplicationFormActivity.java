/*
 * Runs a four-step form as pages of a NonSwipeableViewPager, with a row of numbered step circles
 * joined by line images above it. VAdaptor serves four fragments that are kept in fields and
 * created at the end of onCreate. onNext moves the form to another page, and the page listener
 * restyles the indicator for the page reached. The indicator styling only ever turns steps on, so
 * moving back leaves later steps filled.
 */
package com.lorrodex.com.ui.vendor.applicationForm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.BanKFragment;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.DocumentFragment;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.SkilledFragment;
import com.lorrodex.com.ui.vendor.applicationForm.fragmentApp.WorkFragment;
import com.lorrodex.com.utils.vendor.NonSwipeableViewPager;

public class ApplicationFormActivity extends PermissionActivity {
    @BindView(R.id.vpappForm)
    NonSwipeableViewPager vpappForm;
    @BindView(R.id.txt_one)
    TextView txt_one;
    @BindView(R.id.txt_two)
    TextView txt_two;
    @BindView(R.id.txt_three)
    TextView txt_three;
    @BindView(R.id.txt_four)
    TextView txt_four;
    @BindView(R.id.txt_oneline)
    ImageView txt_oneline;
    @BindView(R.id.txt_twoline)
    ImageView txt_twoline;
    @BindView(R.id.txt_threeline)
    ImageView txt_threeline;
    /**
     * Page fragments for indices 0 to 3, created once in onCreate and returned by
     * VAdaptor.getItem.
     */
    private SkilledFragment skill;
    private WorkFragment work;
    private BanKFragment bank;
    private DocumentFragment document;
    private VAdaptor vAdaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_form);
        ButterKnife.bind(this);
        // The adapter reads the fragment fields only when the pager fills its pages during layout,
        // which happens after onCreate has assigned them below.
        vAdaptor = new VAdaptor(getSupportFragmentManager());
        vpappForm.setAdapter(vAdaptor);
        vpappForm.beginFakeDrag();
        ClickTabListener();

        vpappForm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: reaching page 2 fills the line between steps two and three and paints
                // circle three filled with white text. Earlier steps keep the styles they got when
                // they were reached.
                switch (i) {
                    case 0:
                        // Page 0 only resets the first circle's label to 1 and leaves its styling
                        // unchanged.
                        txt_one.setText("1");
                        break;
                    case 1:
                        txt_oneline.setImageResource(R.drawable.single_line);
                        txt_two.setBackgroundResource(R.drawable.fill_circle);
                        txt_two.setTextColor(getResources().getColor(R.color.white_color));

                        break;
                    case 2:
                        txt_twoline.setImageResource(R.drawable.single_line);
                        txt_three.setBackgroundResource(R.drawable.fill_circle);
                        txt_three.setTextColor(getResources().getColor(R.color.white_color));

                        break;
                    case 3:
                        txt_threeline.setImageResource(R.drawable.single_line);
                        txt_four.setBackgroundResource(R.drawable.fill_circle);
                        txt_four.setTextColor(getResources().getColor(R.color.white_color));

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        skill = SkilledFragment.newInstance();
        work = WorkFragment.newInstance();
        bank = BanKFragment.newInstance();
        document = DocumentFragment.newInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void ClickTabListener() {
    }

    /**
     * Moves the pager to page i, which fires onPageSelected when the page changes. getCount is 4,
     * so the useful values are 0 to 3, and ViewPager clamps any other value into that range.
     */
    public void onNext(int i) {
        vpappForm.setCurrentItem(i);
    }

    /**
     * A fixed four-page adapter; FragmentPagerAdapter keeps its fragments in the fragment manager
     * and detaches pages that leave the pager instead of destroying them.
     */
    class VAdaptor extends FragmentPagerAdapter {

        VAdaptor(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return skill;
                case 1:
                    return work;
                case 2:
                    return bank;
                case 3:
                    return document;
            }
            // Reached only for an index outside 0 to 3, which the pager does not request given
            // getCount.
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
    /**
     * SupportActivity passes every result on to the attached pages once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only delegates to the superclass; nothing is handled in this class.
        super.onActivityResult(requestCode,resultCode, data);
    }
}
