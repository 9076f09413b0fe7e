/*
 * Shows an animated splash image, makes sure location and calendar access are held, then after a
 * fixed delay opens the main screen or the login screen depending on a saved login flag. onCreate
 * either posts the delayed routing runnable on the shared handler or first asks for permissions
 * under request code 100. In that case onRequestPermissionsResult posts the same runnable once
 * enough is granted, or closes the screen. splashwork reads the flag and finishes this activity in
 * both branches. The class also has a separate location check and a helper that writes an event
 * and an attendee into the system calendar.
 */
package com.lorrodex.com.ui.splash;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.chat.SendManager;
import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.utils.AppSettings;

import java.util.Calendar;
import java.util.TimeZone;

public class SplashScreenActivity extends AppCompatActivity {

    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Used only by checkAndRequestLocationPermission; onRequestPermissionsResult acts only on code
     * 100, so a reply under this code leads to no routing.
     */
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    ImageView img_splash;
    /**
     * Delay in milliseconds before splashwork runs, so 7000 keeps the splash on screen for seven
     * seconds after onCreate, or after the permissions are granted.
     */
    private int SPLASH_TIME_OUT = 7000;
    /** Holds the pending routing runnable, which is dropped when this screen is destroyed. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The launcher runs first on every start, so the chat SDK is set up here once.
        SendManager.init(this);

        img_splash = findViewById(R.id.img_splash);
        Glide.with(this).load(R.drawable.ic_gif1).into(img_splash);
        // Runtime permissions exist only from Android 6.0 (API 23); older versions grant them at
        // install, so routing is scheduled straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only when neither location permission is held or neither calendar permission is
            // held, so fine or coarse plus read or write calendar is enough. Example: fine
            // location and read calendar granted, both pairs pass, no dialog appears and routing
            // is posted.
            if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                    (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
                // Nothing is posted on this path, so routing waits entirely on the permission
                // reply.
                this.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                        100);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashwork();
                    }
                }, SPLASH_TIME_OUT);
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashwork();
                }
            }, SPLASH_TIME_OUT);
        }

    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending runnable and message on this handler, whichever of
        // the three posting sites queued it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when both fine and coarse location are held, which is stricter than the
     * one-of-two rule in onCreate. Otherwise it starts a request and returns false before the user
     * answers, so false is not a final denial.
     */
    public boolean checkAndRequestLocationPermission(Context mContext) {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        int coarseLocationPermissionCheck = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED || fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, REQUEST_FINE_LOCATION_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Compares LOGIN_STATE without case, so "YES" or "Yes" also count as logged in; any other
     * value goes to login. finish() in both branches removes the splash from the back stack so
     * Back does not return here.
     */
    private void splashwork() {
        AppSettings appSettings = new AppSettings(SplashScreenActivity.this);
        if (appSettings.getString("LOGIN_STATE").equalsIgnoreCase("yes")) {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // Indexes follow the array order passed to requestPermissions: 0 and 1 are fine and
            // coarse location, 2 and 3 write and read calendar. As in onCreate, one of each pair
            // is enough. An interrupted request gives empty results and counts as denied.
            if (grantResults.length == 4
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[2] == PackageManager.PERMISSION_GRANTED || grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashwork();
                    }
                }, SPLASH_TIME_OUT);
            } else {
                // Losing a whole pair stops the start-up here: the toast shows and the screen
                // closes without routing anywhere.
                Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Inserts one event into the calendar provider through the given activity's application
     * context, then one attendee row tied to the returned event id. Writing to the provider needs
     * WRITE_CALENDAR; any exception, including a denied permission, is swallowed by the catch
     * blocks.
     */
    public void addAppointmentsToCalender(AppCompatActivity mContext, String strTitle,
                                          String strDescription, String strEvent_location) {
        Calendar cal = Calendar.getInstance();
        // The five-argument set keeps the seconds and milliseconds of the current time, so the
        // start time differs by up to a minute between calls.
        cal.set(2019, 07, 11, 7, 30);
        long eventID = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Events.CALENDAR_ID, 3);
            cv.put(CalendarContract.Events.TITLE, strTitle);
            cv.put(CalendarContract.Events.DESCRIPTION, strDescription);
            cv.put(CalendarContract.Events.EVENT_LOCATION, strEvent_location);
            // The event lasts 100000 ms, that is 1 minute 40 seconds after the start.
            long endDate = cal.getTimeInMillis() + 100000;
            cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
            cv.put(CalendarContract.Events.DTEND, endDate);
            cv.put(CalendarContract.Events.DTEND, endDate);
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // The provider returns a URI whose last path segment is the new row id; a null URI
            // throws on the next line and lands in the catch below.
            Uri uri = mContext.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), cv);
            eventID = Long.parseLong(uri.getLastPathSegment());
        } catch (Exception e) {
            // failures are ignored; eventID stays -1
        }
        // Runs even when the event insert failed, in which case the attendee row is sent with
        // event id -1.
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Attendees.EVENT_ID, eventID);
            values.put(CalendarContract.Attendees.ATTENDEE_NAME, "avbhsfsfi");
            values.put(CalendarContract.Attendees.ATTENDEE_EMAIL, "attendee@mail.example");
            values.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, CalendarContract.Attendees.RELATIONSHIP_NONE);
            values.put(CalendarContract.Attendees.ATTENDEE_TYPE, CalendarContract.Attendees.TYPE_NONE);
            values.put(CalendarContract.Attendees.ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_NONE);
            mContext.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/attendees"), values);
        } catch (Exception e) {
            // failures are ignored
        }

    }

}
