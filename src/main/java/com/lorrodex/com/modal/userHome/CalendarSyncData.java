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

    @SerializedName("isSync")
    @Expose
    private boolean isSync;
    @SerializedName("syncData")
    @Expose
    private SyncData syncData;

    public boolean isSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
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
        isSync = in.readByte() != 0;
        syncData = (SyncData) in.readSerializable();
    }

    /**
     * Writes isSync as one byte, then syncData, which is Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSync ? 1 : 0));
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
