/*
 * Backs an AutoCompleteTextView with live place suggestions. The filter sends the typed text to
 * the autocomplete service off the main thread, and publishResults swaps in the new descriptions
 * on the main thread. getCount and getItem read resultList instead of ArrayAdapter's own storage,
 * so the list is replaced whole, never edited in place.
 */
package com.lorrodex.com.maps;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorrodex.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions for an AutoCompleteTextView from the Google Places autocomplete web
 * service, biased to the position (lat, lng) given. Each suggestion is the place's description
 * text. When the service cannot be reached there are no suggestions.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String PLACES_AUTOCOMPLETE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    /** Radius in metres of the area the suggestions are biased to. */
    private static final int RADIUS = 50000;

    private final String lat;
    private final String lng;
    private List<String> resultList = new ArrayList<>();

    public GooglePlacesAutocompleteAdapter(Context context, int resource, String lat, String lng) {
        // resource is the row layout, and R.id.expandedListItem is the TextView inside it that
        // shows each description.
        super(context, resource, R.id.expandedListItem);
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, as when the field is cleared, returns a zero count, which
                // publishResults treats as no suggestions.
                if (constraint != null) {
                    List<String> suggestions = autocomplete(constraint.toString());
                    results.values = suggestions;
                    results.count = suggestions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<>();
                    // With no results the list is emptied and the views are told the old data is
                    // no longer valid.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private List<String> autocomplete(String input) {
        List<String> descriptions = new ArrayList<>();
        try {
            // Only the input is URL-encoded, so '12 Main St' becomes '12+Main+St'; lat and lng are
            // inserted as given, joined by a comma.
            String url = PLACES_AUTOCOMPLETE_URL + "?key=" + API_KEY
                    + "&input=" + URLEncoder.encode(input, "utf-8")
                    + "&location=" + lat + "," + lng
                    + "&radius=" + RADIUS;
            String body = JsonTask.get(url);
            if (body == null) {
                return descriptions;
            }
            JSONArray predictions = new JSONObject(body).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                descriptions.add(predictions.getJSONObject(i).getString("description"));
            }
        } catch (IOException | JSONException e) {
            // Cleared so that a parse error partway through the predictions yields no suggestions
            // rather than a partial list.
            descriptions.clear();
        }
        return descriptions;
    }
}
