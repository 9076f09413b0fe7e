package com.lorrodex.com.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Same fragment back stack helpers as SupportActivity, for hosts that extend FragmentActivity
 * instead of AppCompatActivity.
 */
public abstract class SupportActivityFragment extends FragmentActivity {
    public  int DEFAULT_TAB=0;
    public final int OTHER_TAB=2;
    /**
     * Pops to an existing entry named after the fragment's class, or, when neither that entry nor
     * a fragment with that tag exists, puts the fragment in the activity's content view under
     * that tag and records it on the back stack. Either way, DEFAULT_TAB becomes OTHER_TAB.
     */
    public void replaceFragmentOfContainer(FragmentManager fragmentManager, Fragment fragmentScreen) {

        String backStateName = fragmentScreen.getClass().getName();

        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped && fragmentManager.findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(android.R.id.content, fragmentScreen, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
        DEFAULT_TAB=OTHER_TAB;
    }
    public void replaceFragmentOfContainerwithData(FragmentManager fragmentManager, Fragment fragmentScreen) {


        String backStateName = fragmentScreen.getClass().getName();

        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped && fragmentManager.findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(android.R.id.content, fragmentScreen, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
        DEFAULT_TAB=OTHER_TAB;

    }
}
