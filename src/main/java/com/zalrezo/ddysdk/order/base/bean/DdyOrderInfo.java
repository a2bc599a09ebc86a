package com.zalrezo.ddysdk.order.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A cloud phone order: its status and how to reach its device's agent (DeviceIp "host:port",
 * DeviceToken). OrderStatus 1-2 running, 3-4 shutting down or rebooting, 5 resetting, 7 under
 * maintenance.
 */
public class DdyOrderInfo implements Parcelable, Serializable {
    public long OrderId;
    public int OrderStatus;
    public String DeviceIp;
    public String DeviceToken;
    /**
     * Kept as the server sends it, as a string.
     */
    public String ExpireTime;

    public DdyOrderInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other scrambles every field after the change.
     */
    protected DdyOrderInfo(Parcel in) {
        OrderId = in.readLong();
        OrderStatus = in.readInt();
        DeviceIp = in.readString();
        DeviceToken = in.readString();
        ExpireTime = in.readString();
    }

    public static final Creator<DdyOrderInfo> CREATOR = new Creator<DdyOrderInfo>() {
        @Override
        public DdyOrderInfo createFromParcel(Parcel source) {
            return new DdyOrderInfo(source);
        }

        @Override
        public DdyOrderInfo[] newArray(int size) {
            return new DdyOrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor.
        dest.writeLong(OrderId);
        dest.writeInt(OrderStatus);
        dest.writeString(DeviceIp);
        dest.writeString(DeviceToken);
        dest.writeString(ExpireTime);
    }
}
