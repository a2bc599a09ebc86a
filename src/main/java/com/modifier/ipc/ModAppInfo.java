package com.modifier.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app in the module app's virtual space; drawable is its icon as a Base64 PNG.
 */
public class ModAppInfo implements Parcelable {
    public boolean isSuccess;
    public String packageName;
    public String name;
    public String drawable;

    public ModAppInfo() {
    }

    protected ModAppInfo(Parcel in) {
        // Field order must match writeToParcel: the flag byte, packageName, name, then drawable.
        isSuccess = in.readByte() != 0;
        packageName = in.readString();
        name = in.readString();
        drawable = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(packageName);
        dest.writeString(name);
        // A large Base64 icon counts against the Binder transaction size limit.
        dest.writeString(drawable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModAppInfo> CREATOR = new Creator<ModAppInfo>() {
        @Override
        public ModAppInfo createFromParcel(Parcel in) {
            return new ModAppInfo(in);
        }

        @Override
        public ModAppInfo[] newArray(int size) {
            return new ModAppInfo[size];
        }
    };
}
