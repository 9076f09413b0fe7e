// Stand-in for the Google Places SDK class com.google.android.libraries.places.widget.Autocomplete (the SDK
// is not served here). Written from the calls of AddressDetailActivity and ChangeAddressActivity: the
// intent opens the stand-in AutocompleteActivity (same package), whose result carries the Place.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_PLACE = "places.place";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {

        private final List<Place.Field> fields;

        /**
         * The mode is ignored; in the SDK it picks fullscreen or overlay display.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_FIELDS, new ArrayList<>(fields));
        }
    }
}
