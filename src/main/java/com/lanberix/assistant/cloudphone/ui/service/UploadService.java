/*
 * Runs file uploads one at a time from a queue of keys. Each start intent carries a key that is
 * looked up in the FileUploadEntity table; if an upload is running the key is appended to
 * BmConstant.sKeyList, otherwise the upload starts at once. An upload resumes from the entity's
 * stored progress, posts the entity on EventBus as progress changes, and on success or failure
 * saves it and clears the busy flag. After a 500 ms delay execNext drops the finished key and
 * starts the entity at the head of sKeyList. A MultiPartUploadEvent starts an upload directly.
 */
package com.lanberix.assistant.cloudphone.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.EncryptUtils;
import com.zalrezo.ddysdk.ddyobs.ObsContract;
import com.zalrezo.ddysdk.ddyobs.UploadHelper;
import com.example.arouter.ArouterApplcation;
import com.lanberix.assistant.cloudphone.data.FileUploadEntity;
import com.lanberix.assistant.cloudphone.data.event.MultiPartUploadEvent;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.cloudphone.db.FileUploadEntityDao;
import com.lanberix.assistant.cloudphone.mvp.contract.FileUploadContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.FileUploadPresenter;
import com.lanberix.assistant.cloudphone.util.FileUtils;
import com.uber.autodispose.AutoDisposeConverter;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.utils.ViewUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadService extends Service implements FileUploadContract.View {

    /**
     * Set in onCreate, so every later callback can rely on it.
     */
    FileUploadEntityDao fileUploadEntityDao;
    /**
     * Last percent posted for the current upload; repeated values are dropped, and on failure it
     * is saved as the entity's resume point.
     */
    int uploadProgress = 0;
    /**
     * Busy flag that decides between queuing and starting in onStartCommand; cleared on success,
     * failure and a missing file.
     */
    boolean uploading = false;

    Handler handler = new Handler();
    private OSS oss;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        fileUploadEntityDao = SyvimexDBManager.getInstance().getDaoSession().getFileUploadEntityDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky restart can deliver a null intent, which is ignored while the service stays
        // sticky.
        if (intent == null) return START_STICKY;
        FileUploadPresenter fileUploadPresenter = new FileUploadPresenter();
        fileUploadPresenter.attachView(this);
        String key = intent.getStringExtra("key");
        // A missing key or a key with no stored entity starts nothing.
        if (TextUtils.isEmpty(key)) return START_STICKY;
        FileUploadEntity fileUploadEntity = fileUploadEntityDao.queryBuilder()
                .where(FileUploadEntityDao.Properties.Key.eq(key)).unique();
        if (fileUploadEntity == null) return START_STICKY;

        // While an upload is running, the key is queued in sKeyList, once only, and started
        // later by execNext.
        if (uploading) {
            if (!BmConstant.sKeyList.contains(key)) {
                BmConstant.sKeyList.add(key);
            }
            return START_STICKY;
        } else {
            Toast.makeText(ArouterApplcation.getInstance(), "正在上传中", Toast.LENGTH_SHORT).show();
            // Reset before upload, which then sets it again from the entity's stored progress.
            uploadProgress = 0;
            upload(fileUploadEntity);
        }
        return START_STICKY;
    }

    private void upload(final FileUploadEntity entity) {
        // Resumes from the stored progress, and the service is marked as busy straight away.
        uploadProgress = (int) entity.getCurrentProgress();
        uploading = true;
        entity.setFailed(false);
        final File file = new File(entity.getFilePath());
        // A missing file is marked failed, saved and posted, then the queue moves on at once
        // without the usual delay.
        if (!file.exists()) {
            Toast.makeText(ArouterApplcation.getInstance(), "文件不存在", Toast.LENGTH_SHORT).show();
            uploadProgress = 0;
            uploading = false;
            entity.setFailed(true);
            fileUploadEntityDao.insertOrReplace(entity);
            EventBus.getDefault().post(entity);
            execNext(entity);
            return;
        }
        // The listener is set on the UploadHelper singleton, so each upload replaces the previous
        // one's listener.
        UploadHelper.getInstance().setOnUploadListener((fileId, currentCount, fileCount, speed) -> {
            Log.d("onUploadListener", "s:" + fileId + ",l1:" + currentCount + ",l2:" + fileCount + ",l3:" + speed);
            // Integer percent of bytes sent; a change is then posted only at steps of 4 below 20
            // MiB, steps of 2 up to 60 MiB and every percent above, e.g. a 10 MiB file posts 36
            // and 40 but skips 37 to 39.
            int progress = (int) (currentCount * 100 / fileCount);
            if (uploadProgress == progress) return;
            if (fileCount < 20 * 1024 * 1024) {//文件<20M
                if (progress % 4 != 0) return;
            } else if (fileCount < 60 * 1024 * 1024) {//文件20M~60M
                if (progress % 2 != 0) return;
            }
            entity.setCurrentProgress(progress);
            entity.setFailed(false);
            uploadProgress = progress;
            EventBus.getDefault().post(entity);
        });
        // The file's MD5 string from EncryptUtils is sent with the name, path and length when the
        // upload is requested.
        String md5Base64 = EncryptUtils.encryptMD5File2String(entity.getFilePath());
        UploadHelper.getInstance().requestFileUpload(BmConstant.UCID, md5Base64,
                entity.getFileName(), entity.getFilePath(),
                FileUtils.getFileLength(new File(entity.getFilePath())), "",
                entity.getIsApkFile(), entity.getIcon() == null ? null : ViewUtil.Bytes2Drawable(entity.getIcon()),
                new ObsContract.UploadCallback<String>() {
                    @Override
                    public void onSuccess(String uploadId, String fileId) {
                        Log.d("上传成功", "md5" + uploadId + "|id" + fileId);
                        entity.setCurrentProgress(100);
                        entity.setFailed(false);
                        entity.setFileSize(FileUtils.getFileLength(file));
                        entity.setCloudSrcFilePath(fileId);
                        fileUploadEntityDao.insertOrReplace(entity);
                        uploadProgress = 0;
                        uploading = false;
                        EventBus.getDefault().post(entity);
                        String msg = entity.getIsApkFile() ? "上传成功，请前往 云手机-上传管理-安装包 中安装" : "上传成功，请前往 云手机-上传管理-文件 中查看";
                        Toast.makeText(ArouterApplcation.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        handler.postDelayed(() -> {
                            execNext(entity);
                        }, 500);
                    }

                    @Override
                    public void onFail(String uploadId, int code, String message) {
                        Log.d("上传失败", "code:" + code + "，message:" + message);
                        // The last posted percent is saved, so a later upload of this entity
                        // resumes from it.
                        entity.setCurrentProgress(uploadProgress);
                        entity.setFailed(true);
                        fileUploadEntityDao.insertOrReplace(entity);
                        EventBus.getDefault().post(entity);
                        uploadProgress = 0;
                        uploading = false;
                        // The delay lets the posted entity be handled before the next upload
                        // changes shared state; onDestroy cancels it.
                        handler.postDelayed(() -> {
                            execNext(entity);
                        }, 500);
                    }

                    @Override
                    public void onCancel(String uploadId) {

                    }
                });
    }


    /**
     * Removes the finished key even if it was never queued, then starts the entity at the head of
     * sKeyList only if its progress is below its total; otherwise nothing starts and that key
     * stays at the head.
     */
    final void execNext(FileUploadEntity entity) {
        if (BmConstant.sKeyList == null) return;
        BmConstant.sKeyList.remove(entity.getKey());
        if (BmConstant.sKeyList.size() > 0) {
            FileUploadEntity fileUploadEntity = fileUploadEntityDao.queryBuilder()
                    .where(FileUploadEntityDao.Properties.Key.eq(BmConstant.sKeyList.get(0)))
                    .unique();
            if (fileUploadEntity != null && fileUploadEntity.getCurrentProgress() < fileUploadEntity.getTotalProgress()) {
                upload(fileUploadEntity);
            }
        }
    }

    /**
     * Runs on the main thread and calls upload without checking the busy flag or the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multiPartUploadEvent(MultiPartUploadEvent multiPartUploadEvent) {
        upload(multiPartUploadEvent.getFileUploadEntity());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops pending execNext calls, so nothing queued starts after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
        uploadProgress = 0;
        super.onDestroy();
    }

    /**
     * The contract's view callbacks are implemented as no-ops.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
