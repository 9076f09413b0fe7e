package com.lorrodex.com.serveroperation;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiService. The server address is the JVM system property
 * "api.base.url" (default http://203.0.113.10:3001/), read whenever the service is asked for, so a
 * changed address gets a new client. ApiService paths are relative ("api/...") and the address
 * ends with "/". Replies are handed to the callbacks on the main thread, where the screens use them.
 */
public class RestClient {

    public static final String DEFAULT_BASE_URL = "http://203.0.113.10:3001/";

    private static ApiService service;
    private static String serviceBaseUrl;

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", DEFAULT_BASE_URL);
    }

    /**
     * Synchronized, so two threads asking at once do not both build a client; the cached one is
     * reused while the address is unchanged.
     */
    public static synchronized ApiService getService() {
        String baseUrl = getBaseUrl();
        // Compared by value. An address without a trailing "/" makes Retrofit's builder throw.
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            service = retrofit.create(ApiService.class);
            // Recorded only after create() succeeds, so a failed build keeps the old pair.
            serviceBaseUrl = baseUrl;
        }
        return service;
    }
}
