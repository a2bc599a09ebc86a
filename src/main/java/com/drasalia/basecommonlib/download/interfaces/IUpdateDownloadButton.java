/*
 * Contract for a download button view: a click listener, progress and progress-bar visibility
 * updates, and restyling from an AppInfo.
 */
package com.drasalia.basecommonlib.download.interfaces;

import android.view.View;

import com.drasalia.downframework.data.entity.AppInfo;

public interface IUpdateDownloadButton {
    public void setOnButtonListener(View.OnClickListener listener);
    public void setProgressBarVisibility(int visibility);
    public void updateProgress(int progress);
    public void updateStatus(AppInfo appInfo);
}
