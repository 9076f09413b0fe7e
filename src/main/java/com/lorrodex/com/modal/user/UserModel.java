package com.lorrodex.com.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.userHome.Vendor;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.util.List;

/**
 * Login and registration response: the session token, the user and the user's vendor profile
 * (an empty list for a plain customer).
 */
public class UserModel extends ApiResponse {

    /**
     * Public fields, read and written without accessors.
     */
    @SerializedName("authToken")
    @Expose
    public String authToken;

    @SerializedName("userData")
    @Expose
    public UserData userData;

    /**
     * An empty list for a plain customer, and null only if the key is missing; check both before
     * reading item 0.
     */
    @SerializedName("vendor")
    @Expose
    private List<Vendor> vendor = null;

    public List<Vendor> getVendor() {
        return vendor;
    }
}
