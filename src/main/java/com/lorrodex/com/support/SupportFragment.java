/*
 * Base for the app's fragments, mirroring the permission and navigation helpers of
 * PermissionActivity and SupportActivity. Permissions are requested through the fragment, so the
 * answer reaches this fragment's onRequestPermissionsResult. Activities it starts slide in from
 * the right. Fragment replacement uses the same pop-or-add rule by class name but changes no tab
 * field. Subclasses must implement clickListener and preEffort.
 */
package com.lorrodex.com.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.AppSettings;

public abstract class SupportFragment extends Fragment {


    protected static final int REQUEST_CALL_PERMISSION = 1;
    protected static final int REQUEST_WRITE_STORAGE_PERMISSION = 2;
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    public String getUserAuth() {
            // Needs the fragment to be attached, since the token is read through the host activity
            // and getActivity() returns null otherwise.
            return AppSettings.getInstance(getActivity()).getToken();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is set on the host activity right after the start, which is when
        // overridePendingTransition takes effect. This also requires an attached fragment.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }
    /**
     * Returns true only when both storage and camera are granted. Otherwise it requests both under
     * REQUEST_WRITE_STORAGE_PERMISSION and returns false before the user answers.
     */
    public boolean checkReadWriteStoragePermission(Context mContext) {
        int writeStorage = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (writeStorage == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(permissions, REQUEST_WRITE_STORAGE_PERMISSION);
            return false;
        }
    }

    /**
     * Requires fine and coarse location together, and asks for both under
     * REQUEST_FINE_LOCATION_PERMISSION when either is missing.
     */
    public boolean checkAndRequestLocationPermission(Context mContext) {
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int coarsePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarsePermission == PackageManager.PERMISSION_GRANTED && finePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(permissions, REQUEST_FINE_LOCATION_PERMISSION);
            return false;
        }
    }

    public abstract void clickListener();
    public abstract void preEffort();


    /**
     * Uses the same pop-or-add rule as SupportActivity's version, keyed on the fragment's class
     * name in android.R.id.content, but changes no tab field.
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

    }
    /**
     * Identical to replaceFragmentOfContainer.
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

    }
}
