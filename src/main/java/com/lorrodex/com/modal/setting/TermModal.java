/*
 * Holds the text read from the "policy" key; the getter returns it unchanged, or null if the key
 * is absent.
 */
package com.lorrodex.com.modal.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Terms or legal text, as HTML.
 */
public class TermModal {
    @SerializedName("policy")
    @Expose
    private String policy;

    public String getPolicy() {
        return policy;
    }
}
