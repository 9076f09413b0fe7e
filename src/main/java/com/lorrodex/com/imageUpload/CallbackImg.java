package com.lorrodex.com.imageUpload;

/**
 * Results of a BackgroundUploader, delivered on its worker thread: the server's raw answer, the
 * progress in percent, or an error message.
 */
public interface CallbackImg {
    void onSuccess(String responseBody);

    /**
     * Called zero or more times before the final onSuccess or onError.
     */
    void onSuccess(int progress, String status);

    void onError(String message);
}
