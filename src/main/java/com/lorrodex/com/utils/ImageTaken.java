package com.lorrodex.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture with the camera or from the gallery and hands it back as a JPEG file in the
 * app's cache plus its bitmap; also turns a picked file's Uri into a file-system path.
 */
public class ImageTaken {

    /**
     * A caller's onActivityResult must not use these codes for other requests, or those results
     * are taken for pictures.
     */
    public static final int REQUEST_CAMERA = 201;
    public static final int REQUEST_GALLERY = 202;

    /**
     * Asks the user for the camera or the gallery. Every caller passes crop false and source 2
     * (ask).
     */
    public static void selectImage(final Activity activity, boolean crop, int source) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"Take Photo", "Choose from Gallery"}, (dialog, which) -> {
                    // Item 0 is "Take Photo"; any other choice opens the gallery.
                    if (which == 0) {
                        startCamera(activity);
                    } else {
                        startGallery(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void startCamera(Activity activity) {
        // No output Uri is passed, so the result is the small bitmap the camera app returns in its
        // "data" extra.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private static void startGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Call from onActivityResult with every result; only a picture picked through selectImage is
     * handled. The callback gets onCrop (the picture, or false and a message) and then onSuccess.
     */
    public static void handleOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                              ImageCallback callback) {
        // Other request codes and cancelled picks return without any callback, so callers can pass
        // every result here.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        File file;
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output Uri the camera returns its picture in the "data" extra.
                bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            } else {
                // decodeStream gives null for content that is not an image, which is reported as
                // no picture.
                bitmap = data == null || data.getData() == null ? null : decode(activity, data.getData());
            }
            if (bitmap == null) {
                callback.onCrop(null, null, false, "No picture was returned");
                return;
            }
            // The timestamp gives every pick a new cache file; earlier files are not deleted here.
            file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            // Covers a failure while opening the picked content or while writing the cache file.
            callback.onCrop(null, null, false, "The picture could not be read");
            return;
        }
        // onCrop always comes before onSuccess, and onSuccess only follows a picture.
        callback.onCrop(file, bitmap, true, null);
        callback.onSuccess(file, bitmap, requestCode);
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * A readable file-system path for a file or content Uri; content without one is copied into
     * the app's cache first. Null when the content cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        String path = getRealPathFromURI(context, uri);
        // A recorded path is used only if it can be read; otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = "file_" + System.currentTimeMillis();
        }
        // The display name becomes the file name, so a second file with the same name overwrites
        // the earlier copy.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed read or write gives null instead of a path.
            return null;
        }
        return copy.getAbsolutePath();
    }

    /**
     * The path a file Uri names, or the path the content provider records for a content Uri
     * (its _data column); null when it records none.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file Uri already carries its path, so no provider query is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A cursor without the _data column gives null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (IllegalArgumentException e) {
            // The provider has no _data column.
        }
        return null;
    }
}
