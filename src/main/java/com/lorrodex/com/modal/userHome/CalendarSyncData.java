package com.lorrodex.com.modal.userHome;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reads this from JSON, while the Parcelable side carries no field state across a Parcel.
 */
public class CalendarSyncData implements Serializable, Parcelable {

    /**
     * The JSON key "isSync" maps to a field named idSync, so renaming the field does not change
     * the wire name.
     */
    @SerializedName("isSync")
    @Expose
    private boolean idSync;
    @SerializedName("syncData")
    @Expose
    private SyncData syncData;

    public boolean isIdSync() {
        return idSync;
    }

    public void setIdSync(boolean idSync) {
        this.idSync = idSync;
    }

    public SyncData getSyncData() {
        return syncData;
    }

    public void setSyncData(SyncData syncData) {
        this.syncData = syncData;
    }

    /**
     * Reads one byte and stores nothing, so a parcelled copy always has idSync false and syncData
     * null.
     */
    protected CalendarSyncData(Parcel in) {
        in.readByte();
    }

    /**
     * Writes nothing, so the one-byte read in the constructor does not match what is written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarSyncData> CREATOR = new Creator<CalendarSyncData>() {
        @Override
        public CalendarSyncData createFromParcel(Parcel in) {
            return new CalendarSyncData(in);
        }

        @Override
        public CalendarSyncData[] newArray(int size) {
            return new CalendarSyncData[size];
        }
    };
}
