/*
 * Gson response wrapper adding to ApiResponse one GraphModal read from the JSON key data, left
 * null when that key is missing.
 */
package com.lorrodex.com.modal.graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class GraphData extends ApiResponse {
    @Expose
    @SerializedName("data")
    private GraphModal data = null;

    public GraphModal getData() {
        return data;
    }

    public void setData(GraphModal data) {
        this.data = data;
    }
}
