/*
 * Sends one file as a multipart form POST on a new thread and reports through a CallbackImg. The
 * file is streamed by a RequestBody that counts bytes as OkHttp writes them, which is where the
 * progress figures come from. The final answer or error follows once the call returns. Nothing is
 * posted back to the main thread, so callbacks that touch views must switch threads themselves.
 */
package com.lorrodex.com.imageUpload;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads one file to a URL as a multipart POST (part "file", named fileName) with the user's
 * token in the authToken header, on its own worker thread. The callback gets the progress in
 * percent (when reportProgress is set, every progressStep percent), then the server's raw answer,
 * or an error message; all on the worker thread.
 */
public class BackgroundUploader {

    private final String url;
    private final File file;
    private final String fileName;
    private final boolean reportProgress;
    private final String authToken;
    private final int progressStep;
    private final CallbackImg callback;

    public BackgroundUploader(String url, File file, String fileName, Context context, boolean reportProgress,
                              String authToken, int progressStep, CallbackImg callback) {
        this.url = url;
        this.file = file;
        this.fileName = fileName;
        this.reportProgress = reportProgress;
        this.authToken = authToken;
        this.progressStep = progressStep;
        this.callback = callback;
    }

    public void execute() {
        // Each call starts a new thread and a new upload of the file.
        new Thread(this::upload, "BackgroundUploader").start();
    }

    private void upload() {
        // Guessed from fileName's extension, so photo.jpg gives image/jpeg; an unrecognised
        // extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, new ProgressBody(mediaType))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("authToken", authToken)
                .post(body)
                .build();
        // try-with-resources closes the response. The body is read in full before the status is
        // checked, so the connection is released either way.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String answer = response.body() != null ? response.body().string() : "";
            if (response.isSuccessful()) {
                callback.onSuccess(answer);
            } else {
                // A non-2xx status is reported with only its code; the body read above is not
                // passed on.
                callback.onError("Upload failed: HTTP " + response.code());
            }
        } catch (IOException e) {
            callback.onError("Upload failed: " + e.getMessage());
        }
    }

    /**
     * The file's bytes, counted as they are written so the progress can be reported.
     */
    private class ProgressBody extends RequestBody {
        private final MediaType mediaType;

        ProgressBody(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            // Giving the file size lets OkHttp send a known length for this part.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            int reported = 0;
            try (Source source = Okio.source(file)) {
                Buffer buffer = new Buffer();
                long read;
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    sent += read;
                    // Percent written so far. A report fires once it has moved at least
                    // progressStep past the last reported value: for an 81920-byte file read 8192
                    // bytes at a time with a step of 10, each read adds 10 percent and each is
                    // reported.
                    int percent = (int) (sent * 100 / total);
                    if (reportProgress && percent - reported >= progressStep) {
                        reported = percent;
                        callback.onSuccess(percent, "uploading");
                    }
                }
            }
        }
    }
}
