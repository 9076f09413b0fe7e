/*
 * Gson response to a service check, adding to ApiResponse two flags, isbooking and isUserbooking,
 * and two charges, gst and servicesCharge; any missing key leaves false or 0.
 */
package com.lorrodex.com.modal.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

public class checkService extends ApiResponse {
    @Expose
    @SerializedName("isbooking")
    private boolean isbooking;

    @Expose
    @SerializedName("gst")
    private float gst;

    /**
     * Accessor names carry an extra Is prefix, as in isIsUserbooking and isIsbooking.
     */
    public boolean isIsUserbooking() {
        return isUserbooking;
    }

    public void setIsUserbooking(boolean isUserbooking) {
        this.isUserbooking = isUserbooking;
    }

    /**
     * Declared after its accessors, which Java permits; Gson binds it by the isUserbooking key,
     * not by where it sits.
     */
    @Expose
    @SerializedName("isUserbooking")
    private boolean isUserbooking;

    @Expose
    @SerializedName("servicesCharge")
    private float servicesCharge;

    public boolean isIsbooking() {
        return isbooking;
    }

    public void setIsbooking(boolean isbooking) {
        this.isbooking = isbooking;
    }

    public float getServicesCharge() {
        return servicesCharge;
    }

    public void setServicesCharge(float servicesCharge) {
        this.servicesCharge = servicesCharge;
    }

    public float getGst() {
        return gst;
    }

    public void setGst(float gst) {
        this.gst = gst;
    }


}
