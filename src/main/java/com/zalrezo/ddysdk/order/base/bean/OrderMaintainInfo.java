/*
 * Maintenance status record holding a maintenance ID and an integer status; it can cross process
 * boundaries as a Parcelable and can also be Java-serialized. The protected Parcel constructor and
 * writeToParcel form a pair: CREATOR feeds a parcel into the former, which reads the fields back
 * in the order the latter wrote them.
 */
package com.zalrezo.ddysdk.order.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderMaintainInfo implements Parcelable, Serializable {
    // =============== Properties ==================================================

    private long MaintainID;
    private int MaintainStatus;

    // =============== Constructors ==============================================
    protected OrderMaintainInfo(final Parcel in) {
        // Long before int, matching writeToParcel; any mismatch in order shifts every later read.
        MaintainID = in.readLong();
        MaintainStatus = in.readInt();
    }

    public long getMaintainID() {
        return MaintainID;
    }

    public void setMaintainID(final long maintainID) {
        MaintainID = maintainID;
    }

    public int getMaintainStatus() {
        return MaintainStatus;
    }

    public void setMaintainStatus(final int maintainStatus) {
        MaintainStatus = maintainStatus;
    }

    // =============== Public Methods ==============================================
    public static final Parcelable.Creator<OrderMaintainInfo> CREATOR = new Parcelable.Creator<OrderMaintainInfo>() {
        @Override
        public OrderMaintainInfo createFromParcel(final Parcel source) {
            return new OrderMaintainInfo(source);
        }

        @Override
        public OrderMaintainInfo[] newArray(final int size) {
            return new OrderMaintainInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this reports 0.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.MaintainID);
        dest.writeInt(this.MaintainStatus);
    }
}
