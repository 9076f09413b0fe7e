/*
 * Gson-mapped reply envelope holding a session flag plus the code and message keys ApiResponse
 * also reads.
 */
package com.lorrodex.com.serveroperation;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("session")
    public boolean isSessionExpire;
    @SerializedName("code")
    public int mHttpCode;
    @SerializedName("message")
    public String mApiMessage;
}
