/*
 * Gson-mapped error body that, unlike ApiResponse, reads the code key as text.
 */
package com.lorrodex.com.serveroperation;

import com.google.gson.annotations.SerializedName;

public class ApiResponseError {



    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
