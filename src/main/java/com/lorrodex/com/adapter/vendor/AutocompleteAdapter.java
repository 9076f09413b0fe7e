package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.occupation.OccupationModal;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.service.ServiceModal;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.utils.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Suggestions for an AutoCompleteTextView, matched on the typed text (case-insensitive, anywhere
 * in the name). The names come from the server's occupation and service lists, fetched once per
 * adapter on the filter's worker thread; a failed fetch is retried on the next keystroke.
 * <p>
 * Type 1 (the customer map): the services, each as a ServiceModal whose id is its occupation's id
 * and whose serviceId is the service's own id. Type 0 (the provider forms): the occupation names,
 * offered as industry names.
 */
public class AutocompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * The suggestions on display, indexed by dropdown position.
     */
    public static List<ServiceModal> resultList = new ArrayList<>();
    private Context context;
    private int resource;
    private int type;
    private List<ServiceModal> catalogue;

    /**
     * resource is the row layout, whose root is a TextView. Taps reach the caller through the
     * AutoCompleteTextView's own item listener, so the listener given here is not called.
     */
    public AutocompleteAdapter(Context context, int resource, int type, OnItemClickListener listener) {
        this.context = context;
        this.resource = resource;
        this.type = type;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the dropdown position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        ((TextView) convertView).setText(resultList.get(position).getServiceName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ServiceModal> found = new ArrayList<>();
                // Blank or whitespace-only text gives an empty result and triggers no fetch.
                if (constraint != null && !constraint.toString().trim().isEmpty()) {
                    String text = constraint.toString().trim().toLowerCase();
                    // The catalogue is fetched lazily on the first real query. performFiltering
                    // runs on the Filter's worker thread, so blocking network calls are allowed
                    // here.
                    if (catalogue == null) {
                        catalogue = load();
                    }
                    // The catalogue is null after a failed fetch, so this lookup shows nothing and
                    // the next one fetches again.
                    if (catalogue != null) {
                        for (ServiceModal item : catalogue) {
                            // Entries with a null name are skipped. Example: "plumb" matches both
                            // "Plumbing" and "Emergency plumbing".
                            if (item.getServiceName() != null && item.getServiceName().toLowerCase().contains(text)) {
                                found.add(item);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so resultList is replaced only on the
                // thread where getCount and getView read it.
                resultList = (List<ServiceModal>) results.values;
                // An empty result invalidates the data set instead of only reporting a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This name is the text placed in the field when a suggestion is picked.
                return ((ServiceModal) resultValue).getServiceName();
            }
        };
    }

    /**
     * Blocking calls, run on the filter's worker thread. Returns null when the occupation list
     * cannot be had, so that the next lookup tries again.
     */
    private List<ServiceModal> load() {
        String token = AppSettings.getInstance(context).getToken();
        HashMap<String, Object> params = new HashMap<>();
        // True asks for every occupation, which the provider forms (type 0) use.
        params.put("isallOccupation", type == 0);
        try {
            Response<OccupationData> occupations = RestClient.getService().getOccupation(token, params).execute();
            // A failed HTTP response or a body statusCode other than 200 counts as failure;
            // returning null leaves the catalogue unset, so it is retried.
            if (!occupations.isSuccessful() || occupations.body().statusCode != 200) {
                return null;
            }
            List<ServiceModal> list = new ArrayList<>();
            for (OccupationModal occupation : occupations.body().getData()) {
                if (type == 0) {
                    // Type 0 stores each occupation as its own entry with an empty service id, and
                    // fetches no services.
                    list.add(new ServiceModal(occupation.getId(), occupation.getoccupationName(), ""));
                    continue;
                }
                // Type 1 makes one extra request per occupation: with N occupations, a fetch makes
                // N+1 calls.
                HashMap<String, Object> query = new HashMap<>();
                query.put("occupationId", occupation.getId());
                Response<ServiceData> services = RestClient.getService().getServicebyOccupation(token, query).execute();
                // A failed service request drops only that occupation's services. The rest of the
                // list is still returned and cached, and is not fetched again.
                if (services.isSuccessful() && services.body().statusCode == 200) {
                    for (ServiceModal service : services.body().getData()) {
                        list.add(new ServiceModal(occupation.getId(), service.getServiceName(), service.getId()));
                    }
                }
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ServiceModal holder, int position, int viewid);
    }
}
