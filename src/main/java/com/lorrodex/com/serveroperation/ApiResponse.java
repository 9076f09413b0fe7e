/*
 * Gson-mapped reply body with the server's message text and its numeric code.
 */
package com.lorrodex.com.serveroperation;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("message")
    public String messages;
    @SerializedName("code")
    public int statusCode;
}
