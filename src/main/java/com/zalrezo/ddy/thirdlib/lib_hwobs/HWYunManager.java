package com.zalrezo.ddy.thirdlib.lib_hwobs;

import com.obs.services.ObsClient;
import com.obs.services.model.DownloadFileRequest;
import com.obs.services.model.UploadFileRequest;
import com.zalrezo.ddy.base.utils.CLog;

/**
 * Transfers through the object storage with the temporary credentials of an ObsCert. Blocking:
 * call off the main thread.
 */
public class HWYunManager {
    private static final String TAG = "HWYunManager";
    private static final HWYunManager INSTANCE = new HWYunManager();

    public static HWYunManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new client is built for every call and closed in finally, so each call uses exactly the
     * cert it is given.
     */
    private ObsClient client(ObsCert cert) {
        return new ObsClient(cert.ak, cert.sk, cert.securityToken, cert.endPoint);
    }

    /**
     * Returns 1 once the file is stored under the key, 0 on failure.
     */
    public int uploadFile(String objectKey, String localPath, OnUploadListener listener, ObsCert cert) {
        // Null until built, so finally closes only a client that exists. A cert the constructor
        // rejects still yields the failure result.
        ObsClient client = null;
        try {
            client = client(cert);
            UploadFileRequest request = new UploadFileRequest(cert.bucketName, objectKey);
            request.setUploadFile(localPath);
            if (listener != null) {
                // The speed's fraction is dropped by the cast.
                request.setProgressListener(status -> listener.progress(objectKey, status.getTransferredBytes(),
                        status.getTotalBytes(), (long) status.getInstantaneousSpeed()));
            }
            client.uploadFile(request);
            return 1;
        } catch (Exception e) {
            CLog.e(TAG, "uploadFile " + e.getMessage());
            return 0;
        } finally {
            close(client);
        }
    }

    /**
     * Returns "success", or the reason it failed.
     */
    public String downloadFile(String objectKey, String savePath, OnUploadListener listener, ObsCert cert) {
        ObsClient client = null;
        try {
            client = client(cert);
            DownloadFileRequest request = new DownloadFileRequest(cert.bucketName, objectKey);
            request.setDownloadFile(savePath);
            if (listener != null) {
                request.setProgressListener(status -> listener.progress(objectKey, status.getTransferredBytes(),
                        status.getTotalBytes(), (long) status.getInstantaneousSpeed()));
            }
            client.downloadFile(request);
            return "success";
        } catch (Exception e) {
            CLog.e(TAG, "downloadFile " + e.getMessage());
            // String.valueOf turns a null message into the text "null", so the result is never
            // null. Callers compare it with "success".
            return String.valueOf(e.getMessage());
        } finally {
            close(client);
        }
    }

    /**
     * Deletes the object; with quiet set, failures are not logged.
     */
    public boolean deleteFile(String objectKey, ObsCert cert, boolean quiet) {
        ObsClient client = null;
        try {
            client = client(cert);
            client.deleteObject(cert.bucketName, objectKey);
            return true;
        } catch (Exception e) {
            // Only logging is skipped; false is returned either way.
            if (!quiet) CLog.e(TAG, "deleteFile " + e.getMessage());
            return false;
        } finally {
            close(client);
        }
    }

    /**
     * A failing close is logged and never thrown, so it cannot change a result already decided.
     */
    private void close(ObsClient client) {
        if (client == null) return;
        try {
            client.close();
        } catch (Exception e) {
            CLog.e(TAG, "close " + e.getMessage());
        }
    }
}
