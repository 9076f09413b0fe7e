// Stand-in for the Google Places SDK autocomplete screen (the SDK is not served here; its suggestions come
// from Google's service). Written for the Autocomplete intent the app builds: the address and its
// coordinates are typed instead of picked. Views are built in code (no app resources):
//   android.R.id.text1   address        android.R.id.text2   latitude
//   android.R.id.input   longitude      android.R.id.button1 OK
// OK with an empty address or a number that does not parse marks that field and stays; otherwise the
// result is RESULT_OK with a Place holding the requested fields (read it with
// Autocomplete.getPlaceFromIntent). Back gives RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * No RESULT_ERROR here; the SDK class defines it for failures.
 */
public class AutocompleteActivity extends Activity {

    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        address = field(layout, android.R.id.text1, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(layout, android.R.id.text2, "Latitude", number);
        longitude = field(layout, android.R.id.input, "Longitude", number);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> pick());
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, int id, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setId(id);
        editText.setHint(hint);
        editText.setInputType(inputType);
        layout.addView(editText);
        return editText;
    }

    private void pick() {
        String text = address.getText().toString().trim();
        if (text.isEmpty()) {
            address.setError("Required");
            return;
        }
        Double lat = number(latitude);
        Double lng = number(longitude);
        if (lat == null || lng == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        // Only address and coordinates are filled; other requested fields stay null, unlike the
        // SDK.
        Place place = new Place(fields.contains(Place.Field.ADDRESS) ? text : null,
                fields.contains(Place.Field.LAT_LNG) ? new LatLng(lat, lng) : null);
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }

    private Double number(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            editText.setError("Enter a number");
            return null;
        }
    }
}
