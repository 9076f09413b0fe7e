/*
 * Gson model for a graph payload: a list of Graph items plus totalEarning, totaltotalTime,
 * acceptance and wo, each filled from the JSON key named in its annotation and read through plain
 * getters and setters. Its Parcelable side carries none of these values, so a copy rebuilt from a
 * parcel has a null list and zero numbers.
 */
package com.lorrodex.com.modal.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GraphModal implements Serializable, Parcelable {
    @Expose
    @SerializedName("graph")
    private List<Graph> graph = null;
    @Expose
    @SerializedName("totalEarning")
    private float totalEarning;
    @Expose
    @SerializedName("totaltotalTime")
    private int totaltotalTime;
    @Expose
    @SerializedName("acceptance")
    private float acceptance;
    @Expose
    @SerializedName("wo")
    private int wo;

    public List<Graph> getGraph() {
        return graph;
    }

    public void setGraph(List<Graph> graph) {
        this.graph = graph;
    }

    public float getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(float totalEarning) {
        this.totalEarning = totalEarning;
    }

    public int getTotaltotalTime() {
        return totaltotalTime;
    }

    public void setTotaltotalTime(int totaltotalTime) {
        this.totaltotalTime = totaltotalTime;
    }

    public float getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(float acceptance) {
        this.acceptance = acceptance;
    }

    public int getWo() {
        return wo;
    }

    public void setWo(int wo) {
        this.wo = wo;
    }

    /**
     * Reads one byte and discards it, setting no field; this matches no data written by
     * writeToParcel, which writes nothing.
     */
    protected GraphModal(Parcel in) {
        in.readByte();
    }

    /**
     * Android rebuilds instances from a parcel through this CREATOR, so every rebuild goes through
     * the byte-reading constructor above.
     */
    public static final Creator<GraphModal> CREATOR = new Creator<GraphModal>() {
        @Override
        public GraphModal createFromParcel(Parcel in) {
            return new GraphModal(in);
        }

        @Override
        public GraphModal[] newArray(int size) {
            return new GraphModal[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
