/*
 * Wraps one boolean, isLoadUserInfo, fixed at construction: false from the no-arg constructor,
 * otherwise the value passed in, with no setter to change it later.
 */
package com.drasalia.basecommonlib.entity;

public class UpdateInfo {
    private boolean isLoadUserInfo = false;

    public UpdateInfo() {

    }

    public UpdateInfo(boolean isLoadUserInfo) {
        this.isLoadUserInfo = isLoadUserInfo;
    }

    public boolean isLoadUserInfo() {
        return isLoadUserInfo;
    }
}
