/*
 * Wraps an OBS client around one fixed bucket: start() creates the shared client, stop() closes
 * it, and listObjectKeys and downloadText use it in between. downloadText saves an object under
 * the root chosen by getCacheDir and reads the saved file back as text.
 */
package com.zalrezo.ddy.thirdlib.lib_hwobs.objectstore;

import android.content.Context;

import com.zalrezo.ddy.base.util.FileIOUtils;
import com.zalrezo.ddy.base.util.SDCardUtils;
import com.obs.services.ObsClient;
import com.obs.services.model.ListObjectsRequest;
import com.obs.services.model.ObjectListing;
import com.obs.services.model.ObsObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ObsStorage {

    public static final String bucketName = "test.bucket.example";

    /**
     * Assigned only by start(), so start() must run before either query method.
     */
    private ObsClient client;

    private void initClient() {
        if (client == null) {
            client = new ObsClient("", "", "");
        }
    }

    private void closeClient() {
        if (client != null) {
            try {
                client.close();
                // Cleared only after close succeeds; if close throws, the old client stays set and
                // the next start() will not replace it.
                client = null;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getCacheDir(Context context) {
        String rootPath = "";
        if (SDCardUtils.isSDCardEnabled()) {
            //获取外部存储根目录
            rootPath = SDCardUtils.getSDCardPath();
        } else {
            //获取/data/data/<application package>/files目录
            rootPath = context.getFilesDir().getAbsolutePath();
        }
        return rootPath;
    }

    public String downloadText(Context context, String objectKey) {
        if (!objectKey.endsWith("")) {
            return "";
        }
        objectKey = objectKey.replace("", ".txt");
        ObsObject obsObject = client.getObject(ObsStorage.bucketName, objectKey);
        if (obsObject == null) return "";
        InputStream input = obsObject.getObjectContent();
        // The key is appended to the storage root as a relative path, the content is written there
        // and read back, and an empty string is returned when the object is null or the write
        // fails.
        String filePath = getCacheDir(context) + "/" + objectKey;
        boolean isSuc = FileIOUtils.writeFileFromIS(filePath, input);
        if (isSuc) {
            return FileIOUtils.readFile2String(filePath);
        }
        return "";
    }

    public List<String> listObjectKeys(String prefix) {

        final List<String> dataList = new ArrayList<>();

        ListObjectsRequest request = new ListObjectsRequest(bucketName);
        request.setPrefix(prefix);

        // Any exception from the listing is printed and swallowed, so callers get an empty or
        // partly filled list rather than an error.
        try {
            ObjectListing response = client.listObjects(request);
            List<ObsObject> objects = response.getObjects();
            for (ObsObject obs : objects) {
                String key = obs.getObjectKey();
                if (key.endsWith(""))
                    dataList.add(obs.getObjectKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    public void start() {
        initClient();
    }

    public void stop() {
        closeClient();
    }
}
