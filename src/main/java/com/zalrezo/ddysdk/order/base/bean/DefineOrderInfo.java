/*
 * Parcelable order record that extends DdyOrderInfo with one extra host string, DeviceTcpHost.
 * CREATOR rebuilds it from a Parcel and writeToParcel flattens it, and each handles the inherited
 * fields through the parent first.
 */
package com.zalrezo.ddysdk.order.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DefineOrderInfo extends DdyOrderInfo implements Parcelable, Serializable {
    // =============== Properties ==================================================
    public String DeviceTcpHost;

    // =============== Constructors ==============================================
    protected DefineOrderInfo(final Parcel in) {
        // Parent fields must be read before DeviceTcpHost, mirroring writeToParcel; swapping the
        // order would misread every value.
        super(in);
        DeviceTcpHost = in.readString();

    }

    public DefineOrderInfo() {

    }

    // =============== Public Methods ==============================================
    public static final Creator<DefineOrderInfo> CREATOR = new Creator<DefineOrderInfo>() {
        @Override
        public DefineOrderInfo createFromParcel(final Parcel source) {
            return new DefineOrderInfo(source);
        }

        @Override
        public DefineOrderInfo[] newArray(final int size) {
            return new DefineOrderInfo[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written after the parent's data so the parcel layout matches the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(DeviceTcpHost);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
