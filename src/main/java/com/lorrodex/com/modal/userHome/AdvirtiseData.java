package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The advert on the customer home: its image URL and the page a tap opens.
 */
public class AdvirtiseData implements Serializable {
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null when absent, so check it before opening the page.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
