/*
 * When the screen is created it builds a three-page pager. The adapter keeps fragments and titles
 * in two parallel lists. setupWithViewPager then makes one tab per page, labelled by getPageTitle.
 * The back image finishes the screen.
 */
package com.lorrodex.com.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lorrodex.com.R;
import com.lorrodex.com.fragment.CompleteOrderFragment;
import com.lorrodex.com.fragment.CurrentOrderFragment;
import com.lorrodex.com.fragment.NewOrderFragment;
import com.lorrodex.com.support.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The order lists of both roles: New, Current and Complete tabs over a pager. The pager adapter
 * keeps the user-visible-hint behaviour, so only the tab on screen loads its orders, and the other
 * tabs load when they are shown (the fragments read getUserVisibleHint and setMenuVisibility).
 */
public class OrderListActivity extends PermissionActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.my_orders));
        // New fragment instances are made on every onCreate. After the activity is recreated, the
        // fragment manager may reattach the fragments it restored instead of calling getItem for
        // these.
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the tab order: position 0 New, 1 Current, 2
        // Complete.
        adapter.addFragment(new NewOrderFragment(), getString(R.string.newor));
        adapter.addFragment(new CurrentOrderFragment(), getString(R.string.current_order));
        adapter.addFragment(new CompleteOrderFragment(), getString(R.string.complete_order));
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Static, so the adapter holds no reference to the activity.
     */
    static class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: titles at index i labels fragments at index i. addFragment is the only
         * way to fill them, which keeps their sizes equal.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        OrderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragments list alone; getPageTitle relies on titles
            // having the same size.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
