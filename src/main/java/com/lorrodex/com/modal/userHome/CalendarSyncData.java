package com.lorrodex.com.modal.userHome;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reads this from JSON; a Parcel carries the sync flag and the sync data.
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
     * Reads back, in the same order, what writeToParcel wrote.
     */
    protected CalendarSyncData(Parcel in) {
        idSync = in.readByte() != 0;
        syncData = (SyncData) in.readSerializable();
    }

    /**
     * Writes idSync as one byte, then syncData, which is Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (idSync ? 1 : 0));
        dest.writeSerializable(syncData);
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
