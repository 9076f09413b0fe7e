package com.lorrodex.com.serveroperation;

import android.content.Context;

import com.lorrodex.com.R;
import com.lorrodex.com.utils.Utils;

import java.net.SocketTimeoutException;

/**
 * Tells the user why a request failed: no network, a timeout, or no usable answer from the
 * server. It shows a toast, so an application context works as well as an activity.
 */
public class ApiError {

    public static final String SERVER_ERROR = "Server Unreachable";
    private static final String TIMEOUT_ERROR = "The server took too long to answer, please try again";

    public ApiError(Context context, Throwable throwable) {
        String message;
        // Connectivity is checked first, so a timeout while offline reports the missing
        // connection.
        if (!Utils.checkConnectivity(context)) {
            message = context.getString(R.string.internet_connection);
        } else if (throwable instanceof SocketTimeoutException) {
            message = TIMEOUT_ERROR;
        } else {
            message = SERVER_ERROR;
        }
        // The toast is shown from the constructor, so creating the object is the whole call and
        // nothing needs to be kept.
        Utils.showToast(context, message);
    }
}
