package com.modifier.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of installing or removing an app in the module app's virtual space.
 */
public class InstallResult implements Parcelable {
    public boolean isSuccess;
    public String packageName;
    public String error;

    public InstallResult() {
    }

    protected InstallResult(Parcel in) {
        // Must read in the same order writeToParcel writes: the flag byte, then packageName, then
        // error.
        isSuccess = in.readByte() != 0;
        packageName = in.readString();
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a byte, 1 or 0. Any nonzero byte reads back as true.
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(packageName);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstallResult> CREATOR = new Creator<InstallResult>() {
        @Override
        public InstallResult createFromParcel(Parcel in) {
            return new InstallResult(in);
        }

        @Override
        public InstallResult[] newArray(int size) {
            return new InstallResult[size];
        }
    };
}
