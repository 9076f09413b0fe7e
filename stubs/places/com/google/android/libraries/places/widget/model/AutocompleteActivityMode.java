// Stand-in for the Google Places SDK enum
// com.google.android.libraries.places.widget.model.AutocompleteActivityMode (the SDK is not served here).
// Written from the calls of AddressDetailActivity and ChangeAddressActivity.
package com.google.android.libraries.places.widget.model;

/**
 * Only OVERLAY here; the SDK enum also has FULLSCREEN.
 */
public enum AutocompleteActivityMode {OVERLAY}
