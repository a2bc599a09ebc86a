/*
 * Parcelable holder for an installed app's package name, name, path and fast-open flag, so it can
 * pass between Android components.
 */
package com.drasalia.basecommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoLite implements Parcelable {
    public String packageName;
    public String appName;
    public String path;
    public boolean fastOpen;

    /**
     * Parameter order is package, path, name, which differs from the field order.
     */
    public AppInfoLite(String packageName, String path,String appName, boolean fastOpen) {
        this.packageName = packageName;
        this.appName=appName;
        this.path = path;
        this.fastOpen = fastOpen;
    }

    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        path = in.readString();
        appName = in.readString();
        fastOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: package, path, name, then
        // the flag. The flag is written as byte 1 for true and read back as true for any non-zero
        // byte.
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeString(appName);
        dest.writeByte((byte) (fastOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
