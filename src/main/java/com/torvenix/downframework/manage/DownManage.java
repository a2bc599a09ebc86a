/*
 * Routes a download request for one AppInfo and then drives the shared download manager. down
 * first checks the install status: 2 asks MessageManage to launch the app, 1 queues a toast, and
 * any other value moves on to the download state. There, a first request on mobile data may show a
 * confirmation dialog before calling run. run rejects the request when free disk space is below
 * the bytes still needed, then chooses resume, stop, add or nothing from the state. The same
 * AppInfo is handed to FileDownloadUICallback, so the state written here and the state written
 * there live in one object.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.torvenix.bamenshenqi.download.utils.BmSetting;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent;
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog;
import com.drasalia.downframework.data.entity.AppInfo;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class DownManage {

    /**
     * Created lazily by getInstance; the null check has no locking.
     */
    private static DownManage downManage = null;

    private DownManage() {
    }

    public static DownManage getInstance() {
        if (downManage == null) {
            downManage = new DownManage();
        }
        return downManage;
    }

    private ExecutorService downThreadPool;

    /**
     * isFirst only matters when the state is outside 0, 1, 3 and 4. Only then can a mobile-data
     * dialog appear; otherwise run is called directly.
     */
    public void down(Context context, AppInfo downAppinfo, boolean isFirst) {
        // Both status branches go through MessageManage's handler. init must run first so the
        // handler has a Context when it launches the app or shows the toast.
        if (downAppinfo.getAppstatus() == 2) {
            MessageManage.getInstance().init(context);
            MessageManage.getInstance().sendMessage(3, downAppinfo);
            return;
        } else if (downAppinfo.getAppstatus() == 1) {
            downAppinfo.setToastMessage("正在安装，请稍后");
            MessageManage.getInstance().init(context);
            MessageManage.getInstance().sendMessage(7, downAppinfo);
            return;
        } else {
            // This only warns. Execution still continues into the state checks and may start a
            // download.
            if (!BmNetWorkUtils.isNetwork()) {
                Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
            }
            Log.i("LJW", "down:" + downAppinfo.getState());
            // States 0, 1, 3 and 4 bypass the network prompt. In run's switch, 3 and 4 stop the
            // task and 0 and 1 do nothing.
            if (downAppinfo.getState() == 4 || downAppinfo.getState() == 3
                    || downAppinfo.getState() == 0 || downAppinfo.getState() == 1) {

                run(context, downAppinfo);
            } else if (isFirst) {
                // The prompt applies only to a first request while on mobile data. Wi-Fi, or a
                // repeated request, goes straight to run.
                if (BmNetWorkUtils.Companion.isMobileData()) {
                    // A restart request skips both dialogs and the only-Wi-Fi setting.
                    if (downAppinfo.isRestartDownload()) {
                        run(context, downAppinfo);
                    } else {

                        // When only-Wi-Fi is on, the dialog offers to turn it off. Otherwise the
                        // dialog only asks to confirm data use.
                        if (BmSetting.getIsOnlyWifiDown(context)) {
                            // which 3：关闭仅WIFI下载并继续，which 2：暂不下载
                            BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (v, which) -> {
                                    // Accepting turns the setting off for good, marks the task as
                                    // a mobile-data download and starts it.
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        BmSetting.setIsOnlyWifiDown(context, false);
                                        downAppinfo.setIs4GDownload(true);
                                        run(context, downAppinfo);
                                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                        // Declining changes the task only when it is in state 1 or
                                        // 2. It is moved to 4, announced with a sticky event and
                                        // persisted through AppCache. Any other state is left
                                        // untouched.
                                        if (downAppinfo.getState() == 1 || downAppinfo.getState() == 2) {
                                            downAppinfo.setIs4GDownload(false);
                                            downAppinfo.setState(4);
                                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downAppinfo));
                                            AppCache.updateAppStatus(downAppinfo);
                                        }

                                    }
                            }).show();

                        } else {
                            // which 3：继续，which 2：等待WLAN
                            BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", (v, which) -> {
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        downAppinfo.setIs4GDownload(true);
                                        run(context, downAppinfo);
                                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {

                                        if (downAppinfo.getState() == 1 || downAppinfo.getState() == 2) {
                                            downAppinfo.setIs4GDownload(false);
                                            downAppinfo.setState(4);
                                            EventBus.getDefault().postSticky(new NotifyProgressEvent(downAppinfo));
                                            AppCache.updateAppStatus(downAppinfo);
                                        }

                                    }
                            }).show();

                        }


                    }


                } else {
                    run(context, downAppinfo);
                }
            } else {
                run(context, downAppinfo);
            }

        }
    }

    /**
     * Also reached directly without down's checks. The order is: disk space check, then dispatch
     * on getState().
     */
    public void run(Context context, AppInfo downAppinfo) {
        // State -1 zeroes the downloaded amount, so the space check below asks for the whole game
        // size.
        if (downAppinfo.getState() == -1) {
            downAppinfo.setFakeDownload(0);
        }

        // Needed space is getGameSize() minus getFakeDownload(). For example, a size of 500 with
        // 200 already downloaded needs 300 free, and at state -1 it needs 500.
        if (FileUtil.getFreeDiskSpace() < (downAppinfo.getGameSize() - downAppinfo.getFakeDownload())) {
            // A task with a handler is stopped through the manager. A task without one is only
            // marked state 4 here, then announced and persisted.
            if (downAppinfo.getTaskHandler() != null) {
                try {
                    BMDownloadService.getDownloadManager(context).stopDownloadOkHttp(downAppinfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                downAppinfo.setState(4);
                EventBus.getDefault().postSticky(new NotifyProgressEvent(downAppinfo));
                AppCache.updateAppStatus(downAppinfo);
            }

            // Returns before the switch, so no resume or add happens when space is short.
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            return;
        }

        // Any exception from the manager calls, including DbException, is printed and dropped. The
        // state then stays whatever it was before the failing call.
        try {

            BMDownloadCallBack callBack = new BMDownloadCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void loading(int progress) {

                }

                @Override
                public void downProgress(int downProgress) {


                }

                @Override
                public void downloadComplete() {

                }
            };

            // The UI callback updates the same AppInfo and posts EventBus events for each download
            // stage.
            FileDownloadUICallback uiCallback = new FileDownloadUICallback(callBack, downAppinfo);
            BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(context);


            switch (downAppinfo.getState()) {
                case 7:
                    // State 7 restarts from an empty file. A missing save path is built from
                    // SAVED_PATH, the save name and ".apk", and an existing file at the path is
                    // deleted before resuming.
                    if (TextUtils.isEmpty(downAppinfo.getApksavedpath())) {
                        downAppinfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(downAppinfo.getAppname(), downAppinfo.getId()) + ".apk");

                    } else {
                        FileUtil.deleteFile(downAppinfo.getApksavedpath());
                    }
                    downAppinfo.setAutoRename(false);
                    downloadManager.resumeDownloadOkhttp(downAppinfo, uiCallback);
                    break;
                // States 0 and 1 fall through to nothing, so a tap in these states has no effect.
                case 0:
                case 1:
                    break;
                case 2:
                    downAppinfo.setAutoRename(false);
                    downloadManager.resumeDownloadOkhttp(downAppinfo, uiCallback);
                    break;
                // States 3 and 4 stop the task. They are the only states that set auto-rename to
                // true.
                case 3:
                case 4:
                    downAppinfo.setAutoRename(true);
                    downloadManager.stopDownloadOkHttp(downAppinfo);
                    break;
                // Every other state, including -1, registers a new download with auto-rename off.
                default:
                    Log.i("LJW", "addnew");
                    downAppinfo.setAutoRename(false);
                    downloadManager.addNewDownloadForGameOkhttp(downAppinfo, uiCallback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
