package com.zaldetec.kaifaban.guagua.http;

import android.content.Context;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.http.doTool.do_tool;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * Registration of the dual-open helper download with the file downloader. The downloader serves
 * one download at a time; do_tool reports its progress and completion.
 */
public class initDoDown {
	private static Context mContext;
	private static OnFileDownloadStatusListener mListener;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
		if (mListener == null) {
			mListener = new OnFileDownloadStatusListener() {
				@Override
				public void onFileDownloadStatusDownloading(DownloadFileInfo info, float downloadSpeed, long remainingTime) {
					long all = info.getFileSizeLong();
					do_tool.setDownProgress(all > 0 ? (int) (info.getDownloadedSizeLong() * 100 / all) : 0);
				}

				@Override
				public void onFileDownloadStatusCompleted(DownloadFileInfo info) {
					do_tool.setDownOk(info.getFilePath());
				}
			};
			FileDownloader.registerDownloadStatusListener(mListener);
		}
		ALog.i("initDoDown-init");
	}

	public static void unRegister() {
		if (mListener != null) {
			FileDownloader.unregisterDownloadStatusListener(mListener);
			mListener = null;
		}
		mContext = null;
	}
}
