package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.startedService;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.data.FileUploadEntity;
import com.lanberix.assistant.cloudphone.db.FileUploadEntityDao;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.cloudphone.ui.service.UploadService;
import com.zalrezo.ddysdk.ddyobs.ObsContract;
import com.zalrezo.ddysdk.ddyobs.UploadHelper;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A file picked for a cloud phone is uploaded by UploadService; its record completes and the stand-in lists it. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadActivityTest {

    @Test
    public void pickedFileIsUploadedAndRecorded() throws Exception {
        start();
        CloudPhoneInfo.ContentBean device = device();
        File file = new File(Environment.getExternalStorageDirectory(), "notes-" + System.nanoTime() + ".txt");
        Files.write(file.toPath(), "云手机上的笔记".getBytes(StandardCharsets.UTF_8));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FileUploadActivity.class)
                .putExtra("contentBean", device).putExtra(FileUploadActivity.SOURCE_PATH, "/sdcard/Download");
        FileUploadActivity activity = Robolectric.buildActivity(FileUploadActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_file);
        waitFor("file list", () -> position(list, file.getName()) >= 0);
        Screens.tap(list.findViewHolderForAdapterPosition(position(list, file.getName())).itemView);
        Thread.sleep(900);
        Screens.tap(activity.findViewById(R.id.tv_upload));

        Intent upload = startedService(UploadService.class);
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);

        FileUploadEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getFileUploadEntityDao();
        String key = device.getInstanceId() + file.getAbsolutePath();
        waitFor("upload record", () -> {
            dao.detachAll();
            FileUploadEntity e = dao.queryBuilder().where(FileUploadEntityDao.Properties.Key.eq(key)).unique();
            return e != null && e.getCurrentProgress() == 100;
        });
        FileUploadEntity record = dao.queryBuilder().where(FileUploadEntityDao.Properties.Key.eq(key)).unique();
        assertFalse(record.isFailed());

        AtomicReference<List<FileListResponse>> stored = new AtomicReference<>();
        UploadHelper.getInstance().requestFileList("", new ObsContract.Callback<List<FileListResponse>>() {
            @Override
            public void onSuccess(List<FileListResponse> data) {
                stored.set(data);
            }

            @Override
            public void onFail(int code, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        waitFor("stand-in file list", () -> stored.get() != null);
        boolean listed = false;
        for (FileListResponse f : stored.get()) {
            listed |= f.getFileName().equals(file.getName()) && f.getFileId().equals(record.getCloudSrcFilePath());
        }
        assertEquals(true, listed);
    }

    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }
}
