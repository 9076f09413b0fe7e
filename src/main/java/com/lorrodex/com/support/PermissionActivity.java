/*
 * Gives activities a set of runtime-permission helpers built on the support library. Each check
 * method asks the system for any of its permissions that are not yet granted, and returns true
 * only when none are missing. On false, a system dialog has been started and its answer arrives
 * later in onRequestPermissionsResult under the request code passed here. getUserAuth hands
 * callers the stored token, which FilterActivity sends with each of its requests.
 */
package com.lorrodex.com.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrodex.com.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivity extends SupportActivity {

    // Permission ID
    protected static final int REQUEST_CALL_PERMISSION = 1;
    protected static final int REQUEST_WRITE_STORAGE_PERMISSION = 2;
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;


    public String getUserAuth() {
        return AppSettings.getInstance(this).getToken();
    }

    /**
     * Phone state, fine location and external storage are checked one by one, and only the missing
     * ones are requested, together in a single dialog under REQUEST_ID_MULTIPLE_PERMISSIONS.
     * Example: with phone state granted and the other two denied, the array holds two names and
     * the method returns false.
     */
    public boolean checkAndRequestPermissions() {
        int permissionPhoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int permissionLocation = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionExternalStorage = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionPhoneState != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (permissionLocation != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionExternalStorage != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Both fine and coarse location must be granted. If either is missing, both are requested
     * under REQUEST_FINE_LOCATION_PERMISSION. The state is read through the given context, but the
     * dialog is always started by this activity.
     */
    public boolean checkAndRequestLocationPermission(Context context) {
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int coarsePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarsePermission == PackageManager.PERMISSION_GRANTED && finePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(permissions, REQUEST_FINE_LOCATION_PERMISSION);
            return false;
        }
    }

    /**
     * Follows the same pattern for external storage plus camera: it returns true only when both
     * are granted, and otherwise requests both under REQUEST_WRITE_STORAGE_PERMISSION.
     */
    public boolean checkReadWriteStoragePermission(Context context) {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int writeStorage = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (writeStorage == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(permissions, REQUEST_WRITE_STORAGE_PERMISSION);
            return false;
        }
    }
}
