/*
 * Callback receiving one boolean outcome through isOk.
 */
package com.drasalia.basecommonlib.interfaces;

public interface ShaheAidlServiceCallBack {

    void isOk(boolean aBoolean);
}
