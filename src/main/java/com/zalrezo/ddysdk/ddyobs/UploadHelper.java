/*
 * Connects callers to FileModel's network requests for remote files: listing, total size,
 * deletion, user info, download and upload. Each request treats a BaseResultWrapper with code 1 as
 * success and forwards any other code and message, or a transport exception under FAILURE_CODE, to
 * the caller's ObsContract callback. An upload runs in stages: request an upload slot, optionally
 * push a PNG icon, send the file to the returned URL, then report the result. One shared listener
 * gets throttled progress, and one cancelled-ID field can stop a file transfer.
 */
package com.zalrezo.ddysdk.ddyobs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalrezo.ddy.base.bean.KeepBean;
import com.zalrezo.ddy.base.util.FileUtils;
import com.zalrezo.ddy.base.util.ImageUtils;
import com.zalrezo.ddy.base.util.NameUtils;
import com.zalrezo.ddy.base.util.StringUtils2;
import com.zalrezo.ddy.base.util.Utils;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.OkHttpClientMethod;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddy.thirdlib.lib_hwobs.OnUploadListener;
import com.zalrezo.ddy.thirdlib.lib_hwobs.UploadApkInfo;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileDownResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileListResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileSizeResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileUploadResponseInfo;
import com.zalrezo.ddysdk.ddyobs.bean.response.UploadUserResponeInfo;
import com.zalrezo.ddysdk.ddyobs.model.FileModel;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;

/**
 * 上传助手
 */
public class UploadHelper implements KeepBean {

    /**
     * Code given to onFail for transport exceptions and locally detected failures, as opposed to
     * codes returned by the server.
     */
    private static final int FAILURE_CODE = -1;
    private static final String EMPTY_TEXT = "";
    private static UploadHelper instance;
    /**
     * Static, but assigned only inside getInstance() when the first instance is built, so every
     * method depends on getInstance() having been called.
     */
    private static FileModel model;
    private OnUploadListener uploadListener;
    /**
     * Holds one upload ID at a time: a second cancelUpload replaces the first, and the mark is
     * cleared only when the cancelled transfer reports failure.
     */
    private String cancelledUploadId = EMPTY_TEXT;

    /**
     * Lazily builds the single helper together with its model; later calls return the same pair.
     */
    public static UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
            model = new FileModel();
        }
        return instance;
    }

    /**
     * One listener serves both downloads and uploads; with none set, download progress is skipped
     * entirely while upload bookkeeping and cancellation checks still run.
     */
    public void setOnUploadListener(OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Only marks the ID: the transfer is disposed at its next unthrottled progress tick inside
     * uploadFile, so the upload-slot request and icon upload stages are not interrupted.
     */
    public void cancelUpload(String uploadId) {
        this.cancelledUploadId = uploadId;
    }

    public void requestFileList(String token, final ObsContract.Callback<List<FileListResponse>> callback) {
        model.requestFileList(token, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                // Code 1 is the server's success marker; the same check is used by every request
                // method below.
                if (res != null && res.code == 1) {
                    callback.onSuccess((List<FileListResponse>) res.data);
                } else {
                    callback.onFail(res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }

    public void requestFileSize(String token, final ObsContract.Callback<FileSizeResponse> callback) {
        model.requestFileSize(token, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                if (res != null && res.code == 1) {
                    callback.onSuccess((FileSizeResponse) res.data);
                } else {
                    callback.onFail(res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }

    public void requestFileDelete(String token, String fileId, final ObsContract.Callback<String> callback) {
        model.requestFileDelete(token, fileId, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                if (res != null && res.code == 1) {
                    callback.onSuccess((String) res.data);
                } else {
                    callback.onFail(res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }

    public void requestUserInfo(String token, final ObsContract.Callback<UploadUserResponeInfo> callback) {
        model.requestUploadUser(token, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                if (res != null && res.code == 1) {
                    callback.onSuccess((UploadUserResponeInfo) res.data);
                } else {
                    callback.onFail(res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }

    /**
     * Two steps: the server first supplies a download URL for fileId, then the model downloads
     * that URL to filePath, and onSuccess gets the literal "success" when the model's onResponse
     * fires.
     */
    public void requestFileDown(String token, final String fileId, String fileName, final String filePath,
                                final ObsContract.Callback<String> callback) {
        model.requestFileDown(token, fileId, fileName, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                if (res != null && res.code == 1) {
                    final FileDownResponse info = (FileDownResponse) res.data;
                    final String url = info.getDownUrl();
                    // An empty URL ends the request with FAILURE_CODE and "downUrlEmpty", and no
                    // download starts.
                    if (!StringUtils2.isEmpty(url)) {
                        // The parent directory of filePath is created first so the download has
                        // somewhere to write.
                        FileUtils.createOrExistsDir(FileUtils.getDirName(filePath));
                        // One-element arrays let the anonymous callback update captured state
                        // between progress calls.
                        final long[] endTimes = {0};
                        final long[] downloads = {0};

                        model.downloadFile(url, filePath, new OkHttpClientMethod.ProgressCallBack() {
                            @Override
                            public void onProgress(Disposable disposable, long fileCount, long currentCount) {
                                if (uploadListener != null) {
                                    long times = System.currentTimeMillis();
                                    // At most one report per 500 ms; unlike uploads there is no
                                    // exception for the last tick, so the listener may never see
                                    // currentCount equal to fileCount.
                                    if ((times - endTimes[0]) < 500) return;
                                    // Bytes per second, divided before multiplying: 300000 bytes
                                    // in 600 ms gives 300000/600 = 500, times 1000 = 500000, while
                                    // 400 bytes in 600 ms gives 0. On the first report endTimes is
                                    // 0, so the divisor is the whole epoch time and the first
                                    // speed is effectively 0.
                                    final long speed = ((currentCount - downloads[0]) / (times - endTimes[0])) * 1000;
                                    endTimes[0]= times;
                                    downloads[0] = currentCount;
                                    uploadListener.progress(fileId, currentCount, fileCount, speed);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                callback.onFail(FAILURE_CODE, e.getMessage());
                            }

                            @Override
                            public void onResponse() {
                                callback.onSuccess("success");
                            }
                        });
                    } else {
                        callback.onFail(FAILURE_CODE, "downUrlEmpty");
                    }
                } else {
                    callback.onFail(res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }

    public UploadApkInfo toApkInfo(FileListResponse response) {
        return model.toUploadApkInfo(response);
    }

    /**
     * Second upload stage: sends upFile to accessUrl, and only after that succeeds reports name,
     * package, size, roomId and version to the server; onSuccess then carries the server's
     * returned string.
     */
    private void uploadFile(final String token, final String uploadId, final String fileName, final String pkgName,
                            final long fileSize, final int roomId, final String version, final String accessUrl,
                            File upFile, final ObsContract.UploadCallback<String> callback) {
        final long[] endTimes = {0};
        final long[] speeds = {0};
        final long[] sizes = {0};
        // No media type is passed here, unlike the icon upload, which passes image/png.
        model.uploadFile(accessUrl, upFile, null, new OkHttpClientMethod.ProgressCallBack() {
            @Override
            public void onProgress(Disposable disposable, long fileCount, long currentCount) {
                long times = System.currentTimeMillis();
                // Throttles to one tick per 500 ms but always lets the final tick (currentCount ==
                // fileCount) through, so completion is reported.
                if (times - endTimes[0] < 500 && fileCount != currentCount) return;
                // Equal timestamps are skipped to avoid dividing by zero when the final tick
                // shares a millisecond with the last one, and unchanged counts keep the previous
                // speed; e.g. 1048576 more bytes over 512 ms gives 2048 * 1000 = 2048000 bytes per
                // second.
                if (currentCount != sizes[0] && times != endTimes[0]) {
                    speeds[0] = ((currentCount - sizes[0]) / (times - endTimes[0])) * 1000;
                }
                endTimes[0] = times;
                sizes[0] = currentCount;
                // Cancellation is checked only here, after the throttle, so a cancel takes effect
                // on the next reported tick.
                if (cancelledUploadId.equals(uploadId)) {
                    disposable.dispose();
                } else {
                    if (uploadListener != null) {
                        uploadListener.progress(uploadId, currentCount, fileSize, speeds[0]);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure while this ID is marked cancelled is reported as onCancel, and the
                // mark is cleared so later uploads with the same ID are not cancelled.
                if (cancelledUploadId.equals(uploadId)) {
                    cancelledUploadId = EMPTY_TEXT;
                    callback.onCancel(uploadId);
                } else {
                    // The "upFail|" and "upResultFail|" prefixes tell the caller which stage
                    // failed.
                    callback.onFail(uploadId, FAILURE_CODE, "upFail|" + e.getMessage());
                }
            }

            @Override
            public void onResponse() {
                model.reportFileUploadResult(token, uploadId, fileName, pkgName, fileSize, roomId, version,
                        new HttpCallback() {
                            @Override
                            public void uiDataSuccess(Object o) {
                                BaseResultWrapper res = (BaseResultWrapper) o;
                                if (res != null && res.code == 1) {
                                    callback.onSuccess(uploadId, (String) res.data);
                                } else {
                                    callback.onFail(uploadId, res.code, res.msg);
                                }
                            }

                            @Override
                            public void uiDataError(Exception e) {
                                callback.onFail(uploadId, FAILURE_CODE,
                                        "upResultFail|" + e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * First upload stage: asks the server for an upload slot, then either finishes at once,
     * uploads an icon first, or goes straight to the file transfer.
     */
    public void requestFileUpload(final String token, final String uploadId, final String fileName,
                                  final String filePath, final long fileSize, final String version,
                                  final boolean isIncICon, final Drawable drawable, final ObsContract.UploadCallback<String> callback) {
        String upFileName = fileName;
        String pkgName = EMPTY_TEXT, appName = EMPTY_TEXT;
        // With an icon, appName becomes a fresh random name ending in .png and the file name gets
        // .apk if missing, e.g. "game" becomes "game.apk" while "game.apk" is kept; pkgName stays
        // empty on both paths.
        if (isIncICon) {
            pkgName = EMPTY_TEXT;
            appName = NameUtils.newName() + ".png";
            if (!fileName.endsWith(".apk")) {
                upFileName = fileName + ".apk";
            }
        }
        final String finalFileName = upFileName;
        final String finalPkgName = pkgName;
        model.requestFileUpload(token, uploadId, upFileName, pkgName, appName, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper res = (BaseResultWrapper) o;
                if (res != null && res.code == 1) {
                    // uploadCode 1 ends the flow at once: onSuccess gets the server's fileId and
                    // no bytes are transferred or reported.
                    if (((FileUploadResponseInfo) res.data).getUploadCode() == 1) {
                        CLog.i("upload", "upExist" + ((FileUploadResponseInfo) res.data).getFileId() + "|" + uploadId);
                        callback.onSuccess(uploadId, ((FileUploadResponseInfo) res.data).getFileId());
                    } else if (isIncICon) {
                        // The drawable is rendered to a PNG under a random name in the app cache
                        // dir and sent as image/png to the icon URL, with no progress or
                        // cancellation check; the temp file is deleted only after that upload
                        // succeeds.
                        String drawPath = Utils.getApp().getCacheDir() + File.separator + NameUtils.newName() + ".png";
                        ImageUtils.save(ImageUtils.drawable2Bitmap(drawable), drawPath, Bitmap.CompressFormat.PNG);
                        model.uploadFile(((FileUploadResponseInfo) res.data).getIconUploadAccessUrl(), new File(drawPath),
                                MediaType.parse("image/png"), new OkHttpClientMethod.ProgressCallBack() {
                                    @Override
                                    public void onProgress(Disposable disposable, long fileCount, long currentCount) {
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        CLog.i("upload", "upToIconFail" + e.toString());
                                        callback.onFail(uploadId, FAILURE_CODE, "upToIconFail|" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse() {
                                        CLog.i("upload", "upIconSuccess");
                                        FileUtils.deleteFile(drawPath);
                                        // The main file starts only after the icon is uploaded, so
                                        // an icon failure ends the whole upload with
                                        // "upToIconFail".
                                        uploadFile(token, uploadId, finalFileName, finalPkgName, fileSize,
                                                ((FileUploadResponseInfo) res.data).getRoomId(), version,
                                                ((FileUploadResponseInfo) res.data).getUploadAccessUrl(),
                                                new File(filePath), callback);
                                    }
                                });
                    } else {
                        uploadFile(token, uploadId, finalFileName, finalPkgName, fileSize,
                                ((FileUploadResponseInfo) res.data).getRoomId(), version,
                                ((FileUploadResponseInfo) res.data).getUploadAccessUrl(),
                                new File(filePath), callback);
                    }
                } else {
                    callback.onFail(uploadId, res.code, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(uploadId, FAILURE_CODE, e.getMessage());
            }
        });
    }

    /**
     * Releases the shared model but leaves instance and model set, so getInstance() afterwards
     * returns the same helper holding the released model.
     */
    public void destory() {
        model.release();
    }
}
