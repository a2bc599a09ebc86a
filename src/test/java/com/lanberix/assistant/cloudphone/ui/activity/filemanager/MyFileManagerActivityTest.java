package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.mvp.presenter.MainHomePresenter;
import com.zalrezo.ddysdk.ddyobs.ObsContract;
import com.zalrezo.ddysdk.ddyobs.UploadHelper;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A device's file manager opens from its menu, with its app and file tabs; a stored file is deleted from cloud storage. */
@RunWith(RobolectricTestRunner.class)
public class MyFileManagerActivityTest {

    @Test
    public void fileManagerOpensAndStoredFileIsDeleted() throws Exception {
        start();
        CloudPhoneInfo.ContentBean device = device();
        String fileName = "save-" + System.nanoTime() + ".dat";
        storeFile(fileName);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MainHomePresenter().toOperaCloudPhone(home, R.string.menu_file_manager, device, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFileManagerActivity.class.getName(), open.getComponent().getClassName());
        MyFileManagerActivity manager = Robolectric.buildActivity(MyFileManagerActivity.class, open).setup().get();
        waitFor("tabs", () -> manager.findViewById(R.id.tv_tab_app).isSelected());
        assertEquals(device.getName() + "(" + device.getPhoneId() + ")", ((TextView) manager.findViewById(R.id.tv_title)).getText().toString());

        Screens.tap(manager.findViewById(R.id.tv_upload_clear));
        Intent cloud = shadowOf(manager).getNextStartedActivity();
        FileUploadClearActivity clear = Robolectric.buildActivity(FileUploadClearActivity.class, cloud).setup().get();
        RecyclerView list = clear.findViewById(R.id.recyclerview_file);
        waitFor("stored file listed", () -> row(list, fileName) != null);
        Screens.tap(row(list, fileName).findViewById(R.id.tv_delete));
        Screens.run(100);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor("file gone", () -> !listed(fileName));
    }

    @Test
    public void fileOfTwoChunksIsStored() throws Exception {
        start();
        String fileName = "big-" + System.nanoTime() + ".dat";
        storeFile(fileName, 12 * 1024);
        assertEquals(true, listed(fileName));
    }

    private static android.view.View row(RecyclerView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static void storeFile(String name) throws Exception {
        storeFile(name, 0);
    }

    private static void storeFile(String name, int padding) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("存档 " + name + new String(new char[padding])).getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> id = new AtomicReference<>();
        UploadHelper.getInstance().requestFileUpload("", EncryptUtils.encryptMD5File2String(file), name, file.getAbsolutePath(),
                file.length(), "", false, null, new ObsContract.UploadCallback<String>() {
                    @Override
                    public void onSuccess(String uploadId, String fileId) {
                        id.set(fileId);
                    }

                    @Override
                    public void onFail(String uploadId, int code, String errMsg) {
                        throw new AssertionError(errMsg);
                    }

                    @Override
                    public void onCancel(String uploadId) {
                    }
                });
        waitFor("stored", () -> id.get() != null);
    }

    private static boolean listed(String name) {
        AtomicReference<List<FileListResponse>> files = new AtomicReference<>();
        UploadHelper.getInstance().requestFileList("", new ObsContract.Callback<List<FileListResponse>>() {
            @Override
            public void onSuccess(List<FileListResponse> data) {
                files.set(data);
            }

            @Override
            public void onFail(int code, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        waitFor("file list", () -> files.get() != null);
        for (FileListResponse f : files.get()) {
            if (f.getFileName().equals(name)) return true;
        }
        return false;
    }
}
