/*
 * Holds one occupation of a vendor as Gson reads it: a services list, an "_id", nested
 * occupationId and industryId objects, and a subIndustry string. Because it is Serializable, it
 * can travel inside a serialized Vendor, provided every nested field type is Serializable as well.
 */
package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.vendorlist.Service;

import java.io.Serializable;
import java.util.List;

public class Occupation implements Serializable {


    @SerializedName("services")
    @Expose
    private List<Service> services = null;
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Gson expects a JSON object under this key, while Vendor maps the same key name to a String,
     * so a plain string here fails to parse.
     */
    @SerializedName("occupationId")
    @Expose
    private occupationId occupationId;
    @SerializedName("industryId")
    @Expose
    private industryId industryId;

    @SerializedName("subIndustry")
    @Expose
    private String subIndustry;

    public String getSubIndustry() {
        return subIndustry;
    }

    public void setSubIndustry(String subIndustry) {
        this.subIndustry = subIndustry;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public occupationId getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(occupationId occupationId) {
        this.occupationId = occupationId;
    }

    public industryId getIndustryId() {
        return industryId;
    }

    public void setIndustryId(industryId industryId) {
        this.industryId = industryId;
    }
}
