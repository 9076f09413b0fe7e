/*
 * Maps a server reply whose "data" key holds a list of occupations. Gson fills the list through
 * the field's @SerializedName, and the rest of the reply's fields come from ApiResponse. Each list
 * element is an OccupationModal, so the element shape is set by that class's own key mappings.
 * Callers reach the list only through getData and setData.
 */
package com.lorrodex.com.modal.vendor.occupation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.serveroperation.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class OccupationData extends ApiResponse implements Serializable, Parcelable {

    protected OccupationData(Parcel in) {
        in.readByte();
    }

    public static final Creator<OccupationData> CREATOR = new Creator<OccupationData>() {
        @Override
        public OccupationData createFromParcel(Parcel in) {
            return new OccupationData(in);
        }

        @Override
        public OccupationData[] newArray(int size) {
            return new OccupationData[size];
        }
    };

    public List<OccupationModal> getData() {
        return data;
    }

    public void setData(List<OccupationModal> data) {
        this.data = data;
    }

    @Expose
    @SerializedName("data")
    private List<OccupationModal> data = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
