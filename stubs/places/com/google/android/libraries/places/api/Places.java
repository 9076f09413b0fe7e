// Stand-in for the Google Places SDK class com.google.android.libraries.places.api.Places (the SDK is not
// served here). Written from the calls of AddressDetailActivity and ChangeAddressActivity: initialize
// must come before an Autocomplete intent is built.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
