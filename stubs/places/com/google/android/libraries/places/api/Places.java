// Stand-in for the Google Places SDK class com.google.android.libraries.places.api.Places (the SDK is not
// served here). Written from the calls of AddressDetailActivity and ChangeAddressActivity: initialize
// has nothing to set up, as the stand-in calls no service.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
