package com.modifier.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extras handed to the module app when it starts a game.
 */
public class ModMessage implements Parcelable {
    /**
     * Starts empty, so an instance made with the no-argument constructor always has a bundle to
     * fill.
     */
    public Bundle data = new Bundle();

    public ModMessage() {
    }

    protected ModMessage(Parcel in) {
        // This class's loader lets the bundle rebuild Parcelable values defined in the app.
        data = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModMessage> CREATOR = new Creator<ModMessage>() {
        @Override
        public ModMessage createFromParcel(Parcel in) {
            return new ModMessage(in);
        }

        @Override
        public ModMessage[] newArray(int size) {
            return new ModMessage[size];
        }
    };
}
