/*
 * Parcelable pairing of a maintenance ID with its text, read and changed through getters and
 * setters. Instances come from a Parcel via CREATOR or from code that can reach the protected
 * constructor. writeToParcel and that constructor must agree on field order.
 */
package com.zalrezo.ddysdk.order.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceMaintainCfg implements Parcelable {
    // =============== Properties ==================================================

    private long MaintainID;
    private String MaintainText;

    // =============== Constructors ==============================================
    protected DeviceMaintainCfg(final Parcel in) {
        // Read order is long then string, exactly as writeToParcel writes them; changing one side
        // alone corrupts both fields.
        MaintainID = in.readLong();
        MaintainText = in.readString();
    }

    public long getMaintainID() {
        return MaintainID;
    }

    public void setMaintainID(final long maintainID) {
        MaintainID = maintainID;
    }

    public String getMaintainText() {
        return MaintainText;
    }

    public void setMaintainText(final String maintainText) {
        MaintainText = maintainText;
    }

    // =============== Public Methods ==============================================
    public static final Parcelable.Creator<DeviceMaintainCfg> CREATOR = new Parcelable.Creator<DeviceMaintainCfg>() {
        @Override
        public DeviceMaintainCfg createFromParcel(final Parcel source) {
            return new DeviceMaintainCfg(source);
        }

        @Override
        public DeviceMaintainCfg[] newArray(final int size) {
            return new DeviceMaintainCfg[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.MaintainID);
        dest.writeString(this.MaintainText);
    }
}
