/*
 * Downloads one URL to a file on a background thread with OkHttp, resuming from the bytes already
 * on disk by sending a Range header that starts at the current file length. doInBackground runs
 * requestCall, which builds the request, appends the body to the file, publishes progress and
 * returns an integer code. onPostExecute then turns that code into a task status on the TaskEntity
 * and a single Callback call. The entity, the Call, the Response and the last exception text are
 * fields shared between the background run and the main-thread callbacks. Socket and unknown-host
 * errors are retried through the max_retry counter by calling requestCall again.
 */
package com.drasalia.basecommonlib.download.bean;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils;
import com.torvenix.bamenshenqi.download.utils.BmSetting;
import com.drasalia.basecommonlib.download.interfaces.Callback;
import com.drasalia.basecommonlib.download.utils.IOUtils;
import com.drasalia.basecommonlib.download.utils.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务
 */
public class DownloadAsyncTask extends AsyncTask<Void, Long, Integer> {

    /**
     * 下载开始
     */
    private static final int UPDATE_START = 1;
    /**
     * 下载进行中
     */
    private static final int UPDATE_LOADING = 2;
    /**
     * 下载出现异常
     */
    private static final int UPDATE_FAILURE = 3;

    /**
     * Also returned when the download is kept off mobile data or the saved file is shorter than
     * the total; onPostExecute sets status 4 for it.
     */
    private static final int UPDATE_SUCCESS = 4;
    
    
    /**
     * 失败重试次数
     */
    int max_retry = 3;

    protected OkHttpClient mClient;

    protected TaskEntity mTaskEntity;

    /**
     * 回调
     */
    protected Callback mCallback;

    /**
     * Set just before execute so the failure callbacks can receive the call.
     */
    private Call mCall;

    /**
     * Handed to onResponse when the result is 5.
     */
    private Response mResponse;


    /**
     * Text of the last caught exception, wrapped into the Exception given to onFailure for codes
     * 4, 301, 304, 306 and 308 to 311; null when nothing was caught.
     */
    private String mExceptionMsg;

    public DownloadAsyncTask(OkHttpClient client, TaskEntity taskEntity,
                             Callback callback) {
        this.mClient = client;
        this.mTaskEntity = taskEntity;
        this.mCallback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {

        // Every code that requestCall produces is passed through unchanged; any value not listed
        // here becomes UPDATE_FAILURE.
        switch (requestCall()) {
            case 301:
                return 301;
            case 302:
                return 302;
            case 303:
                return 303;
            case 304:
                return 304;
            case 305:
                return 305;
            case 306:
                return 306;
            case 308:
                return 308;
            case 309:
                return 309;
            case 310:
                return 310;
            case 311:
                return 311;
            case 3:
                return UPDATE_FAILURE;
            case 4:
                return UPDATE_SUCCESS;
            case 5:
                return 5;
        }
        return UPDATE_FAILURE;
    }

    /**
     * Returns a result code: 5 when the file reaches the total size, 4 when stopped early or
     * short, 301 bad URL, 302 unsuccessful or zero-length response, 303 no body, 304 file cannot
     * be opened, 305 unsupported content type, 306 other I/O error, 308 HTTP 416 or file larger
     * than total, 309 timeout, 310 socket error, 311 unknown host.
     */
    private int requestCall() {
        //移动网络下不允许下载
        if (BmNetWorkUtils.Companion.isMobileData() && (!mTaskEntity.isWifiToMobile() || BmSetting.isOnlyWifiDown())) {
            // On mobile data the download does not start unless onPreExecute marked the task as
            // switched to mobile and the wifi-only setting is off.
            return UPDATE_SUCCESS;
        }
        // A missing name falls back to the URL's last path segment; name and folder are written
        // back to the entity so later runs use the same file.
        String fileName = TextUtils.isEmpty(mTaskEntity.getFileName()) ? getFileNameFromUrl(mTaskEntity.getUrl()) : mTaskEntity.getFileName();
        String filePath = TextUtils.isEmpty(mTaskEntity.getFilePath()) ? getDefaultFilePath() : mTaskEntity.getFilePath();
        mTaskEntity.setFileName(fileName);
        mTaskEntity.setFilePath(filePath);

        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            // The path is plain concatenation, so filePath must end with a separator, as the
            // default path does.
            File file = new File(filePath + fileName);
            if (!file.exists()) {
                File parent = file.getParentFile();
                // createNewFile is attempted only if the parent exists or could be made; otherwise
                // opening the stream below throws FileNotFoundException and the result is 304.
                if (parent.exists() || parent.mkdirs()) {
                    file.createNewFile();
                }
            }
            // fileLength is the resume offset, the bytes already saved; for a 1000-byte partial
            // file the Range header asks for bytes=1000-.
            long fileLength = 0;
            if (file.length() <= 0) {
                fileLength = 0;
            } else {
                fileLength = file.length();
            }
            Request request = null;
            try {
                // An invalid URL makes the builder throw IllegalArgumentException, which sets
                // status 3 at once and yields 301.
                request = new Request.Builder()
                        .url(mTaskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + fileLength + "-")
                        .header("Referer", "app.referer.example")
                        .tag(mTaskEntity)
                        .build();
            } catch (IllegalArgumentException e) {
                mTaskEntity.setTaskStatus(3);
                mExceptionMsg = e.toString();
                return 301;
            }

            // Append mode, so new bytes follow the part already saved.
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            mCall = mClient.newCall(request);
            // Starts the one-second progress window from the moment the request is sent.
            lastUpdateTime = SystemClock.uptimeMillis();
            mResponse = mCall.execute();
            //请求成功
            if (mResponse.isSuccessful()) {
                // A success code other than 206 Partial Content means the whole file was sent, so
                // the partial file is truncated by reopening without append and the offset reset
                // to 0.
                if (mResponse.code() != 206 && fileLength > 0) {
                    fileOutputStream.close();
                    fileOutputStream = new FileOutputStream(file, false);
                    fileLength = 0;
                }
                ResponseBody body = mResponse.body();
                if (body != null) {
                    // The accepted check passes if either the body's media type or the raw
                    // Content-Type header equals one of the exact strings; a value with parameters
                    // such as a charset does not match.
                    String mediaTypeStr = body.contentType() == null ? null : body.contentType().toString();
                    String headMediaTypeStr = mResponse.header("Content-Type");
                    //支持content-type
                    if (isSupportContentType(mediaTypeStr) || isSupportContentType(headMediaTypeStr)) {
                        // Total is remaining body length plus offset, e.g. 1000 saved plus 4000
                        // sent gives 5000; an unknown body length stores -1.
                        long length = body.contentLength() < 0 ? -1 : body.contentLength() + fileLength;
                        mTaskEntity.setTotalSize(length);
                        is = new BufferedInputStream(body.byteStream());
                    } else {//不支持content-type
                        return 305;
                    }
                } else {
                    //返回null
                    return 303;
                }
            } else {
                //请求失败
                int responseCode = mResponse.code();
                //文件已存在
                if (responseCode == 416) {
                    // 416 Range Not Satisfiable is reported as 308.
                    return 308;
                } else {
                    //其他异常情况
                    return 302;
                }
            }
            
            //开始下载
            os = new BufferedOutputStream(fileOutputStream);
            if (mTaskEntity.getTotalSize() == 0) {
                // A total of 0 means an empty body with nothing saved, treated as an unsuccessful
                // response.
                return 302;
            } else if (mTaskEntity.getTotalSize() > 0 && file.length() == (mTaskEntity.getTotalSize())) {
                // The file already holds every byte, so one progress report is sent and the
                // download is complete.
                publishProgress((long) UPDATE_LOADING, file.length(), mTaskEntity.getTotalSize());
                return 5;
            } else {
                if (mTaskEntity.getTotalSize() > 0 && fileLength != mTaskEntity.getTotalSize()) {
                    // Reports the starting point once so a resumed task shows its saved bytes
                    // before the first read.
                    publishProgress((long) UPDATE_LOADING, fileLength, mTaskEntity.getTotalSize());
                }

                int count = 0;
                byte[] buf = new byte[1024 * 4];
                // Reads in 4 KB chunks, keeping completedSize on the entity in step with the bytes
                // written.
                while ((count = is.read(buf)) != -1) {
                    os.write(buf, 0, count);
                    fileLength += count;
                    mTaskEntity.setCompletedSize(fileLength);
                    long currentTime = SystemClock.uptimeMillis();

                    // Progress is published at most once per second; reports skip fileLength equal
                    // to total, leaving the final one to the size check after the loop.
                    if ((currentTime - lastUpdateTime) >= 1000) {
                        lastUpdateTime = currentTime;
                        if (mTaskEntity.getTotalSize() > 0
                                && fileLength != mTaskEntity.getTotalSize()) {
                            publishProgress((long) UPDATE_LOADING, fileLength, mTaskEntity.getTotalSize());
                        }
                    }

                    if (isCancelled()) {
                        // Cancels the HTTP call by its tag, the entity, and leaves the loop; since
                        // the task is cancelled, AsyncTask delivers onCancelled instead of
                        // onPostExecute.
                        OkHttpUtils.getInstance().cancelTag(mTaskEntity);
                        break;
                    }
                }
                os.flush();
                if (mTaskEntity.getTotalSize() < 0 && !isCancelled()) {
                    // With an unknown length of -1 the total becomes the byte count actually
                    // received, so the size check below compares against it.
                    mTaskEntity.setTotalSize(fileLength);
                }
            }
        } catch (FileNotFoundException e) {
            mExceptionMsg = e.toString();
            return 304;
        } catch (IOException e) {
            mExceptionMsg = e.toString();

            // Timeouts are not retried.
            if (e instanceof SocketTimeoutException) {
                //超时
                return 309;
            } else if (e instanceof ProtocolException) {
                if (null != os) {
                    try {
                        os.flush();
                        // After the nested run, execution continues past finally to the file size
                        // check, which decides the code.
                        requestCall();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (e instanceof SocketException || e instanceof UnknownHostException) {
                if (null != os) {
                    try {
                        os.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // 重试机制，只有在网络重连的情况下进行重试
                if (max_retry > 0) {
                    // Each retry uses one unit of max_retry, waits two seconds, and runs only if
                    // the status is not 4 and the device is off mobile data; the counter is a
                    // field, so retries are shared across nested calls.
                    max_retry -= 1;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (mTaskEntity.getTaskStatus() != 4 && (!BmNetWorkUtils.Companion.isMobileData())) {
                        return requestCall();
                    }
                }
                // Out of retries or skipped: 310 for socket errors, 311 for unknown host.
                return e instanceof SocketException ? 310 : 311;
            } else {
                return 306;
            }
        } finally {
            // Runs on every exit, including the early returns above, flushing and closing the
            // streams.
            if (null != os) {
                try {
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtils.close(is);

            IOUtils.close(os);
        }
        //根据已下载文件大小判断结果
        File downloadedFile = new File(filePath + fileName);
        // Result by size on disk: larger than total gives 308, smaller gives 4, equal gives 5.
        if (downloadedFile.exists()) {
            publishProgress((long) UPDATE_LOADING, downloadedFile.length(), mTaskEntity.getTotalSize());
            if (downloadedFile.length() > mTaskEntity.getTotalSize()) {
                return 308;
            }
            if (downloadedFile.length() < mTaskEntity.getTotalSize()) {
                return 4;
            }
            return 5;
        }
        return 4;
    }

    /**
     * Being on mobile data at start marks the task as allowed on mobile, which the check at the
     * top of requestCall reads.
     */
    @Override
    protected void onPreExecute() {
        if (BmNetWorkUtils.Companion.isMobileData())
            mTaskEntity.setWifiToMobile(true);

        mTaskEntity.setTaskStatus(0);
        mCallback.onStart();
    }

    /**
     * Maps each code to a status and one callback: 5 sets status 5 and calls onResponse; 4 sets
     * status 4 and calls onFailure with 4; 3 and every 3xx code set status 3 and call onFailure
     * with that code, using mExceptionMsg or fixed text.
     */
    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
            case UPDATE_SUCCESS:
                mTaskEntity.setTaskStatus(4);
                mCallback.onFailure(mCall, 4, new Exception(mExceptionMsg));
                break;
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 3, new Exception("unKnow error"));
                break;

            case 5:
                mTaskEntity.setTaskStatus(5);
                mCallback.onResponse(mResponse);
                break;

            case 301:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 301, new Exception(mExceptionMsg));
                break;
            case 302:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 302, new Exception("response not successful"));
                break;
            case 303:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 303, new Exception("response body is null"));
                break;
            case 304:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 304, new Exception(mExceptionMsg));
                break;
            case 305:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 305, new Exception("contentType error"));
                break;
            case 306:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 306, new Exception(mExceptionMsg));
                break;
            case 308:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 308, new Exception(mExceptionMsg));
                break;
            case 309:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 309, new Exception(mExceptionMsg));
                break;
            case 310:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 310, new Exception(mExceptionMsg));
                break;
            case 311:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 311, new Exception(mExceptionMsg));
                break;
        }
    }

    /**
     * 上次更新时间
     */
    private long lastUpdateTime;

    /**
     * 回调进度信息
     */
    @Override
    protected void onProgressUpdate(Long... values) {

        // values[0] selects the kind; loading reports need exactly three values (kind, done bytes,
        // total) and set status 2. The background code publishes only UPDATE_LOADING.
        switch (values[0].intValue()) {
            case UPDATE_LOADING:
                if (values.length != 3) {
                    return;
                }
                mTaskEntity.setTaskStatus(2);
                Log.i("DownloadAsyncTask", "process: " + values[1] + " / " + values[2] + ".." + Thread.currentThread().getName());
                mCallback.onLoading(values[1], values[2]);
                break;
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 307, new Exception("loading error"));
                break;
            case 9:
                mCallback.onStateChange(9);
                break;
        }
    }

    /**
     * Called by AsyncTask instead of onPostExecute once cancelled; sets status 4 and notifies the
     * callback if one is set.
     */
    @Override
    protected void onCancelled() {
        mTaskEntity.setTaskStatus(4);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    /**
     * Compares exact strings only, so null or any other type gives false.
     */
    private boolean isSupportContentType(String mediaTypeStr) {
        return "application/vnd.android.package-archive".equals(mediaTypeStr) ||
                "application/octet-stream".equals(mediaTypeStr) ||
                "application/x-zip-compressed".equals(mediaTypeStr) ||
                "applicationvnd.android.package-archive".equals(mediaTypeStr) ||
                "multipart/form-data".equals(mediaTypeStr);
    }

    /**
     * Rip the file name from the URL
     *
     * @return the file name
     */
    public static String getFileNameFromUrl(String url) {
        // Takes everything after the last slash, query string included; with no slash lastIndexOf
        // gives -1 and the whole URL is returned. An empty URL is named by the current time in
        // milliseconds.
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("/") + 1);
        }
        return "" + System.currentTimeMillis();
    }

    /**
     * The returned folder always ends in a slash; a failed mkdirs is only skipped in the log and
     * the path is still returned.
     */
    public static String getDefaultFilePath() {
        String mDestFileDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/okhttp/download/";
        File file = new File(mDestFileDir);
        if (!file.exists() && file.mkdirs()) {
            Log.d("DownloadTask", "create file dir success");
        }
        return mDestFileDir;
    }

}
