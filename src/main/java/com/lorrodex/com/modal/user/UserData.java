/*
 * Holds the profile Gson reads from the server's keys. The app changes a few values in place: the
 * name, mobile number and picture, and the four boolean switches, have setters, while the rest
 * have only getters. Each setter changes only this object.
 */
package com.lorrodex.com.modal.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's profile. It is kept in the app settings as Gson JSON and travels inside
 * the Serializable home data.
 */
public class UserData implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("hubId")
    @Expose
    private String hubId;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;
    /**
     * Application status as a plain int; no values are checked here, and a missing key reads as 0.
     */
    @SerializedName("applicationStatus")
    @Expose
    private int applicationStatus;
    @SerializedName("applicationMessage")
    @Expose
    private String applicationMessage;
    /**
     * True while the user works in service-provider mode.
     */
    @SerializedName("isUserChange")
    @Expose
    private boolean isUserChange;
    /**
     * The account on/off switch; like the other boolean switches, it is false when its key is
     * absent.
     */
    @SerializedName("accountOnoff")
    @Expose
    private boolean accountOnoff;
    @SerializedName("isCalendarSync")
    @Expose
    private boolean isCalendarSync;
    @SerializedName("isNotification")
    @Expose
    private boolean isNotification;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the name on this object only; the stored JSON copy is not rewritten here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHubId() {
        return hubId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public String getApplicationMessage() {
        return applicationMessage;
    }

    public boolean isUserChange() {
        return isUserChange;
    }

    /**
     * Sets the mode flag on this object; as a field it keeps its "isUserChange" key when turned
     * back into JSON.
     */
    public void setUserChange(boolean isUserChange) {
        this.isUserChange = isUserChange;
    }

    public boolean isAccountOnoff() {
        return accountOnoff;
    }

    public void setAccountOnoff(boolean accountOnoff) {
        this.accountOnoff = accountOnoff;
    }

    public boolean isCalendarSync() {
        return isCalendarSync;
    }

    public void setIsCalendarSync(boolean isCalendarSync) {
        this.isCalendarSync = isCalendarSync;
    }

    public boolean isIsNotification() {
        return isNotification;
    }

    public void setIsNotification(boolean isNotification) {
        this.isNotification = isNotification;
    }
}
