package com.lorrodex.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.vendorlist.AddressId;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: dialogs (each one shows itself), toasts, the soft
 * keyboard, connectivity, input checks and the labels built from server values.
 */
public class Utils {

    /**
     * Confirm callback of AlertDelete: gets back the id and position it was given, 0, and the type.
     */
    public interface OnItemClickListenerDel {
        void onItemClickDel(String id, int position, int i1, int i2);
    }

    /**
     * Shows a progress spinner on a transparent, non-cancelable dialog and returns it, so the
     * caller can dismiss it when its request comes back.
     */
    public static Dialog callTransparentDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; once content is set, the window
        // rejects the feature request with an exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // A transparent window background leaves only the spinner visible, with no dialog frame
        // around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cannot dismiss it, so the caller must dismiss it on every outcome, failure
        // included, or the screen stays blocked.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message with an OK button; an empty title shows no title.
     */
    public static void showMessageDialog(Activity activity, String title, String message) {
        // A null button listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void ShowDialogMessage(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void ShowDialogMessage1(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    /**
     * Confirms a saved edit; OK closes the edit screen.
     */
    public static void ShowDialogUpdate(final Activity activity, String title, String message) {
        // Not cancelable, so back or an outside tap cannot skip finish(); OK is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * Yes/No question; the listener runs only on Yes.
     */
    public static void showYesNoDialog(DialogInterface.OnClickListener yesListener, Context context, String message) {
        // No has a null listener and only dismisses; yesListener gets the dialog and the button
        // id.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, yesListener)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Asks to confirm an action on the item with this id; on Yes the listener gets
     * (id, position, 0, type).
     */
    public static void AlertDelete(final OnItemClickListenerDel listener, Activity activity, View anchor,
                                   String message, String title, final String id, final int position,
                                   final int type) {
        // The listener is used only when Yes is pressed, so it must be non-null by then.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> listener.onItemClickDel(id, position, 0, type))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With nothing focused, the decor view's token still names this window, so the keyboard
        // still hides.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static boolean checkConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network. This call needs the ACCESS_NETWORK_STATE
        // permission.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        // isEmpty covers null, so null returns false before the matcher runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A phone number given as digits only: 8 to 15 digits (the E.164 maximum).
     */
    public static boolean isMobileValid(String digits) {
        // The whole string must match: "412345678" passes, while "1234" and "+61 412 345" fail.
        // Null throws, so callers strip formatting and pass a non-null string.
        return digits.matches("\\d{8,15}");
    }

    /**
     * Avatar images: rounded corners of 7dp, as the screens build them inline.
     */
    public static Transformation Transfor() {
        // oval(false) keeps a rectangle with rounded corners instead of cutting a circle.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(7)
                .oval(false)
                .build();
    }

    /**
     * One line from the address fields that are filled, e.g. "12, 4 King St, Newtown, Sydney,
     * NSW 2000, Australia"; the Google address when none is.
     */
    public static String getAddress(AddressData address) {
        StringBuilder line = new StringBuilder();
        append(line, address.getHouseNo(), ", ");
        // Street number and name join with a space, e.g. "4" and "King St" give "4 King St"; if
        // either is blank, only the other is used.
        append(line, join(address.getStreetNo(), address.getStreetName()), ", ");
        append(line, address.getPlace(), ", ");
        append(line, address.getCity(), ", ");
        append(line, join(address.getState(), address.getPostalCode()), ", ");
        append(line, address.getCountry(), ", ");
        // The fallback applies only when every field is blank. If googleAddress is null too, the
        // result is "".
        if (line.length() == 0 && address.getgoogleAddress() != null) {
            return address.getgoogleAddress().trim();
        }
        return line.toString();
    }

    public static String getAddress1(AddressId address) {
        // This works because AddressId is an AddressData; the format is identical.
        return getAddress(address);
    }

    private static String join(String first, String second) {
        StringBuilder part = new StringBuilder();
        // When both parts are blank this returns "", which append then skips.
        append(part, first, " ");
        append(part, second, " ");
        return part.toString();
    }

    private static void append(StringBuilder line, String part, String separator) {
        // Null and whitespace-only parts are dropped, so a blank place gives "King St, Sydney"
        // rather than "King St, , Sydney".
        if (part == null || part.trim().isEmpty()) {
            return;
        }
        // The separator goes only between parts, never first or last.
        if (line.length() > 0) {
            line.append(separator);
        }
        line.append(part.trim());
    }

    /**
     * Work experience held as whole years, e.g. 1 gives "1 Year" and 5 gives "5 Years".
     */
    public static String getYears(int years) {
        // 0 gives "0 Years" and -1 gives "-1 Years"; only exactly 1 is singular.
        return years + (years == 1 ? " Year" : " Years");
    }

    /**
     * Dollar amount with two decimals, e.g. "$5.00".
     */
    public static String getAmountDollor(float amount) {
        // Locale.US keeps a dot as the decimal mark where the device locale uses a comma. A
        // negative amount gives "$-5.00".
        return "$" + String.format(Locale.US, "%.2f", amount);
    }

    /**
     * A server time (yyyy-MM-dd'T'HH:mm:ss.SSS, GMT) as a local date, e.g. "01 May 2024"; text
     * that does not parse is given back as it is.
     */
    public static String getbokingdate(String serverDate) {
        // A new parser is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        // The text is read as GMT, then printed in the device's zone and locale, so the day can
        // move: 2024-05-01T23:30:00.000 shows "02 May 2024" at GMT+10.
        in.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // Trailing text after the millis is ignored, so "...00.000Z" parses, but text without
            // millis does not. Null is not caught, since only ParseException is.
            Date date = in.parse(serverDate);
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * Draws a view (a map-marker layout that is not on screen) into a bitmap of its measured size.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The view has no parent, so it gets its own wrap-content params before measuring.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // AT_MOST caps the view at the screen size, while it still measures to its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // Layout must run before draw, or the children have no bounds and nothing is drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view measuring 0 in either dimension makes createBitmap throw. ARGB_8888 keeps
        // transparency around the marker.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
