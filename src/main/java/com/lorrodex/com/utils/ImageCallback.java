package com.lorrodex.com.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Receives the picture picked through ImageTaken: onCrop first (isCrop false carries an error
 * message instead of a picture), then onSuccess with the file to upload.
 */
public interface ImageCallback {
    /**
     * requestCode is ImageTaken.REQUEST_CAMERA or REQUEST_GALLERY.
     */
    void onSuccess(File pictureFile, Bitmap bitmap, int requestCode);

    /**
     * When isCrop is false, pictureFile and bitmap are null.
     */
    void onCrop(File pictureFile, Bitmap bitmap, boolean isCrop, String errorMsg);
}
