/*
 * Lets the user browse the device's external storage, pick a single file and queue it for upload
 * to a cloud phone. currentSrcPath names the folder on screen and currentFileList holds its
 * entries; folder clicks and returnParent change the path and call fillList to refill the list.
 * Clicking a file toggles currentSelectFilePosition, the one selected row. The upload button saves
 * a FileUploadEntity to the database, starts UploadService with a key built from the instance id
 * and the file path, and then opens the upload record screen. reSetParams switches to another
 * cloud phone and restores the saved root listing.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.data.FileUploadEntity;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.cloudphone.ui.activity.filemanager.FileUploadRecordActivity;
import com.lanberix.assistant.cloudphone.ui.service.UploadService;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.lanberix.assistant.cloudphone.util.FileUtils;
import com.lanberix.assistant.cloudphone.util.MediaFileUtil;
import com.kongzue.baseframework.interfaces.Layout;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_local_file)
public class LocalFileFragment extends SyvimexMvpFragment {

    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerviewFile;
    @BindView(R.id.status_view_file_upload)
    StatusView statusViewFileUpload;
    private BaseQuickAdapter<File, BaseViewHolder> mQuickAdapter;
    /**
     * The adapter is built on this very list, so it is only ever changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<File> currentFileList;
    /**
     * Copy of the root folder listing made in initDatas; reSetParams restores from it instead of
     * reading the disk again.
     */
    private List<File> currentFileListTemp;
    /**
     * Absolute path of the folder being shown; it starts at the external storage root, grows on
     * folder clicks and shrinks in returnParent.
     */
    private String currentSrcPath;
    private CloudPhoneInfo.ContentBean contentBean;
    /**
     * Target folder on the cloud side, written into each upload record; it stays "/mnt/sdcard"
     * unless setCloudSrcFilePath is called.
     */
    private String cloudSrcFilePath = "/mnt/sdcard";
    /**
     * Index into currentFileList of the selected file, or -1 for none; only one file can be
     * selected at a time.
     */
    private int currentSelectFilePosition = -1;

    /**
     * Applied to every folder listing, so entries for which isHidden() is true never appear.
     */
    private FileFilter fileFilter=file -> !file.isHidden();

    public void setCloudSrcFilePath(String cloudSrcFilePath) {
        this.cloudSrcFilePath = cloudSrcFilePath;
    }

    @Override
    public void initDatas() {
        if (getArguments() != null) {
            // The upload button reads the instance id from this bean.
            contentBean = getArguments().getParcelable("contentBean");
        }
        currentSrcPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        currentFileList = new ArrayList<>();
        currentFileListTemp = new ArrayList<>();
        currentFileList.addAll(FileUtils.getFileListByDirPath(currentSrcPath,fileFilter));
        // Saves the root listing for reSetParams before any navigation changes currentFileList.
        currentFileListTemp.addAll(currentFileList);
        if(currentFileList.size()==0){
            showEmptyView();
        }else{
            statusViewFileUpload.showContentView();
        }
    }

    /**
     * Goes back to the storage root using the saved listing and clears the selection; the
     * non-empty branch uses mQuickAdapter, so it relies on setEvents having run.
     */
    public void reSetParams(CloudPhoneInfo.ContentBean contentBean){
        this.contentBean=contentBean;
        if(currentFileList==null){
            currentFileList = new ArrayList<>();
        }else{
            currentFileList.clear();
        }

        currentSelectFilePosition = -1;
        currentSrcPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        currentFileList.addAll(currentFileListTemp);
        if (currentFileList.size() == 0) {
            showEmptyView();
        } else {
            statusViewFileUpload.showContentView();
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    public void returnParent() {
        File file = new File(currentSrcPath);
        // getParent drops the last path element, e.g. "/storage/emulated/0/Download" becomes
        // "/storage/emulated/0".
        currentSrcPath = file.getParent();
        fillList();
    }

    public String getCurrentSrcPath() {
        // Returns "" in place of a null or empty path.
        return TextUtils.isEmpty(currentSrcPath) ? "" : currentSrcPath;
    }

    private void showEmptyView() {

        // The converter is set before the empty view is shown so that the view gets the folder
        // icon and the empty-folder text.
        statusViewFileUpload.setOnEmptyViewConvertListener(holder -> {
            ImageView iv_default = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_file).into(iv_default);
            TextView tv_empty = holder.getView(R.id.tv_empty);
            tv_empty.setText("空文件夹");
        });
        statusViewFileUpload.showEmptyView();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public SyvimexPresenter initPresenter() {
        // No presenter; nothing in this fragment calls one.
        return null;
    }

    @Override
    public void setEvents() {
        recyclerviewFile.setLayoutManager(new LinearLayoutManager(me));
        mQuickAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_local_file, currentFileList) {
            @Override
            protected void convert(BaseViewHolder helper, File item) {
                ImageView iv_icon = helper.getView(R.id.iv_file_icon);
                CheckBox cb_check = helper.getView(R.id.cb_file_check);
                // A row whose file is null or no longer exists on disk is drawn blank, with no
                // icon, checkbox or arrow.
                if (item != null && item.exists()) {
                    iv_icon.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_file_name, item.getName());
                    if (item.isFile()) {
                        helper.getView(R.id.tv_file_size).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_file_size, FileUtils.getReadableFileSize(FileUtils.getFileLength(item)));
                        helper.getView(R.id.iv_next_step).setVisibility(View.GONE);
                        cb_check.setVisibility(View.VISIBLE);
                        // The checkbox state is derived from currentSelectFilePosition each time a
                        // row is bound, which is why every selection change redraws the whole
                        // list.
                        if (currentSelectFilePosition == getItemPosition(item)) {
                            cb_check.setChecked(true);
                        } else {
                            cb_check.setChecked(false);
                        }

                        // Media types are checked first, then the plain end of the full path with
                        // no dot, e.g. "backup.7z" gets the archive icon and "notes.txt" the text
                        // icon.
                        if (MediaFileUtil.isImageFileType(item.getAbsolutePath())) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_picture);
                        } else if (MediaFileUtil.isVideoFileType(item.getAbsolutePath())) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_video);
                        } else if (MediaFileUtil.isAudioFileType(item.getAbsolutePath())) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_music);
                        } else if (item.getAbsolutePath().endsWith("txt")) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_txt);
                        } else if (item.getAbsolutePath().endsWith("rar") || item.getAbsolutePath().endsWith("zip") || item.getAbsolutePath().endsWith("7z")) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_rar);
                        } else if (item.getAbsolutePath().endsWith("apk")) {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_apk);
                        } else {
                            iv_icon.setBackgroundResource(R.mipmap.ic_file_unknown);
                        }
                    } else {
                        // Folders show an arrow and no size or checkbox, so they can be opened but
                        // not selected.
                        helper.getView(R.id.tv_file_size).setVisibility(View.GONE);
                        helper.getView(R.id.iv_next_step).setVisibility(View.VISIBLE);
                        cb_check.setVisibility(View.GONE);
                        iv_icon.setBackgroundResource(R.mipmap.ic_file_dictionary);
                    }
                } else {
                    helper.setText(R.id.tv_file_name, "");
                    iv_icon.setVisibility(View.INVISIBLE);
                    cb_check.setVisibility(View.GONE);
                    helper.setText(R.id.tv_file_size, "");
                    helper.getView(R.id.iv_next_step).setVisibility(View.GONE);
                }


            }
        };
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            File item = currentFileList.get(position);
            if (item != null && item.exists()) {
                if (item.isFile()) {
                    // Clicking the selected file again clears the selection; clicking another file
                    // moves it there.
                    if (currentSelectFilePosition == position) {
                        currentSelectFilePosition = -1;
                    } else {
                        currentSelectFilePosition = position;
                    }
                    mQuickAdapter.notifyDataSetChanged();
                } else {
                    // When ClickFilter.filter() returns true, the folder click is dropped.
                    if (ClickFilter.filter()) {
                        return;
                    }
                    // Adds a "/" only when needed, e.g. "/storage/emulated/0" plus "DCIM" gives
                    // "/storage/emulated/0/DCIM".
                    currentSrcPath = currentSrcPath.endsWith("/") ? currentSrcPath + item.getName() : currentSrcPath + "/" + item.getName();
                    fillList();
                }
            }
        });
        recyclerviewFile.setAdapter(mQuickAdapter);

    }

    /**
     * Reads the folder at currentSrcPath from disk and puts its entries into the list the adapter
     * shows.
     */
    private void fillList() {
        List<File> fileListByDirPath = FileUtils.getFileListByDirPath(currentSrcPath,fileFilter);
        currentFileList.clear();
        // the selection index belongs to the previous directory's list
        currentSelectFilePosition = -1;
        if (fileListByDirPath.size() > 0) {
            currentFileList.addAll(fileListByDirPath);
            statusViewFileUpload.showContentView();
        } else {
            showEmptyView();
        }
        // Runs in both branches, so the rows of an empty folder's predecessor are cleared as well.
        mQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        if(ClickFilter.filter()){
            return;
        }
        if (currentSelectFilePosition < 0) {
            toast("请选择要上传的文件");
        } else {
            // The selected index refers to currentFileList as it was when the file was clicked;
            // every listing change resets it to -1.
            File file = currentFileList.get(currentSelectFilePosition);
            // The third argument is instance id plus absolute path, e.g. "abc" and
            // "/storage/emulated/0/a.png" give "abc/storage/emulated/0/a.png"; the "key" extra
            // below is built the same way.
            FileUploadEntity uploadEntity = new FileUploadEntity(System.currentTimeMillis(), file.getAbsolutePath(), contentBean.getInstanceId() + file.getAbsolutePath(), 0L, 100L, false,
                    file.getName(), false, false, "", contentBean.getInstanceId(), "", cloudSrcFilePath, null);
            // The record is written before the service starts, so it already exists when the
            // service receives the key.
            SyvimexDBManager.getInstance().getDaoSession().getFileUploadEntityDao().insertOrReplace(uploadEntity);
            Intent startIntent = new Intent(me, UploadService.class);
            startIntent.putExtra("key", contentBean.getInstanceId() + file.getAbsolutePath());
            me.startService(startIntent);
            startActivity(new Intent(me, FileUploadRecordActivity.class));

        }

    }
}
