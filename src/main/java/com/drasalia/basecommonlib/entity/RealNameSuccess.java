/*
 * Event object holding one public boolean status set at construction.
 */
package com.drasalia.basecommonlib.entity;

public class RealNameSuccess {
    public RealNameSuccess(boolean status) {
        this.status = status;
    }

    public boolean status;
}
