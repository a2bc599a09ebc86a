package com.torvenix.downframework.android.interfaces;

import android.content.Context;

import com.drasalia.downframework.data.entity.AppInfo;

/**
 * Implementations send the mark-point request for pointAppInfo; no thread is fixed here.
 */
public interface PointSendListener {
    void sendMarkPointRequest(Context context, AppInfo pointAppInfo);
}
