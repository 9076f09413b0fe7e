/*
 * Base for the app's activities that ties screen transitions and fragment navigation together.
 * Starting another activity slides it in from the right, and going back slides this one out, each
 * time after hiding the soft keyboard. Fragments are placed in the activity's root content view
 * under their class name, so a second request for the same class pops back to it instead of
 * stacking a copy. Results from started activities are handed on to every added fragment, and
 * subclasses must supply ClickTabListener.
 */
package com.lorrodex.com.support;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.Utils;

import java.util.List;

public abstract class SupportActivity extends AppCompatActivity {

    /**
     * Starts at 0 and is set to OTHER_TAB by either fragment replacement method. Nothing in this
     * class sets it back.
     */
    public  int DEFAULT_TAB=0;
    public final int OTHER_TAB=2;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Start the launch up animation.
     */
    public void enterUpDownAnimation() {
        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    /**
     * Start the out down animation.
     */
    public void exitDownUpAnimation() {
        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    /**
     * Start the slide right animation.
     */
    public void enterSlideAnimation() {
        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }

    /**
     * Start the slide out right animation.
     */
    public void exitSlideAnimation() {
        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition has to be overridden right after the start call, because
        // overridePendingTransition applies to the transition that was just requested.
        enterSlideAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);
        enterSlideAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the slide-out-right animation replaces the
        // default exit when the activity finishes.
        exitSlideAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {

        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    private void clearReferences() {

    }
    /**
     * Implemented by each subclass. FilterActivity calls its version from onCreate to set up its
     * views and start loading data.
     */
    public  abstract void ClickTabListener     ();



    /**
     * If the fragment's class is already on the back stack, pops back to it instead of adding a
     * duplicate. Otherwise the fragment replaces whatever fills the activity's content view, and
     * its class name serves as both the back stack name and the tag looked up.
     */
    public void replaceFragmentOfContainer(FragmentManager fragmentManager, Fragment fragmentScreen) {


        String backStateName = fragmentScreen.getClass().getName();

        // With flags 0, this pops every entry above the one named after the class and leaves that
        // entry on top. It returns false when no such entry was found.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

        // The tag check keeps an already added instance of the class from being added again when
        // the pop found nothing to remove.
        if (!fragmentPopped && fragmentManager.findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // android.R.id.content is the activity's root content frame, so the fragment covers
            // the whole layout set by setContentView.
            ft.replace(android.R.id.content, fragmentScreen, backStateName);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
        DEFAULT_TAB=OTHER_TAB;

    }
    /**
     * Runs the same steps as replaceFragmentOfContainer with identical results, including setting
     * DEFAULT_TAB.
     */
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Each added fragment receives every result, including ones it did not request, so
        // fragments must filter on requestCode.
        for (Fragment fragmentScreen : fragments) {
            fragmentScreen.onActivityResult(requestCode, resultCode, data);
        }

    }
}
