/*
 * Lets the user browse the device's external storage, starting at its root, and pick one file to
 * upload to the cloud phone instance passed in as the contentBean extra. initDatas loads the root
 * listing into currentFileList, setEvents hands that same list to the adapter, and each folder tap
 * clears and refills it in place before refreshing. Tapping a file toggles it as the single
 * selection by position, and tapping a folder descends into it and resets the selection. The
 * upload button stores a FileUploadEntity in the database, starts UploadService with the entity's
 * key, opens the upload record screen and finishes.
 */
package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import android.content.Intent;
import android.os.Environment;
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
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.data.FileUploadEntity;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.cloudphone.mvp.contract.FileUploadContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.FileUploadPresenter;
import com.lanberix.assistant.cloudphone.ui.service.UploadService;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.lanberix.assistant.cloudphone.util.FileUtils;
import com.lanberix.assistant.cloudphone.util.MediaFileUtil;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_file_upload)
public class FileUploadActivity extends SyvimexMvpActivity<FileUploadPresenter>
        implements FileUploadContract.View {
    public static final String SOURCE_PATH = "source_path";
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerviewFile;
    @BindView(R.id.status_view_file_upload)
    StatusView statusViewFileUpload;
    /**
     * Passed unchanged into the FileUploadEntity as the destination on the instance.
     */
    String cloudSrcFilePath;//上传后的虚拟机目标路径
    CloudPhoneInfo.ContentBean contentBean;//要上传文件的虚拟机信息
    /**
     * Position in currentFileList of the chosen file, or -1 for none; at most one file is
     * selected, and the value is reset to -1 on every folder change.
     */
    int currentSelectFilePosition = -1;
    /**
     * The click listener changes this list in place with clear and addAll and then calls
     * notifyDataSetChanged, rather than assigning a new list.
     */
    List<File> currentFileList;
    /**
     * Absolute path of the directory being listed; each folder tap appends one name segment to it.
     */
    String currentSrcPath;
    BaseQuickAdapter<File, BaseViewHolder> mQuickAdapter;
    /**
     * Hidden entries are left out of every listing.
     */
    FileFilter fileFilter = file -> !file.isHidden();

    @Override
    public void initDatas(JumpParameter parameter) {
        cloudSrcFilePath = getIntent().getStringExtra(SOURCE_PATH);
        contentBean = getIntent().getParcelableExtra("contentBean");
        // The upload needs the instance id from contentBean, so a missing one closes the screen.
        if (null == contentBean) finish();
        currentSrcPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        currentFileList = FileUtils.getFileListByDirPath(currentSrcPath,fileFilter);
        // An empty root shows the 空文件夹 empty state instead of the list.
        if (currentFileList.size() == 0) {
            showEmptyView();
        } else {
            statusViewFileUpload.showContentView();
        }
    }

    @Override
    public void setEvents() {
        recyclerviewFile.setLayoutManager(new LinearLayoutManager(this));

        mQuickAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_local_file, currentFileList) {
            @Override
            protected void convert(BaseViewHolder helper, File file) {
                ImageView fileIconIv = helper.getView(R.id.iv_file_icon);
                CheckBox fileCheckCb = helper.getView(R.id.cb_file_check);

                // A null or no longer existing entry renders as a blank row with no icon, size,
                // checkbox or arrow.
                if (null != file && file.exists()) {
                    fileIconIv.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_file_name, file.getName());

                    // Files show a size and a checkbox; directories instead show the next-step
                    // arrow and the folder icon.
                    if (file.isFile()) {
                        helper.getView(R.id.tv_file_size).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_file_size, FileUtils.getReadableFileSize(FileUtils.getFileLength(file)));
                        helper.getView(R.id.iv_next_step).setVisibility(View.GONE);
                        fileCheckCb.setVisibility(View.VISIBLE);
                        // The checkbox is set from currentSelectFilePosition on every bind, so
                        // after each full refresh only the selected file appears checked.
                        if (currentSelectFilePosition == getItemPosition(file))fileCheckCb.setChecked(true);
                        else fileCheckCb.setChecked(false);
                        // Media type is checked first, then the path ending; for example 'a.7z'
                        // gets ic_file_rar, 'b.apk' gets ic_file_apk, and anything unmatched gets
                        // ic_file_unknown.
                        if (MediaFileUtil.isImageFileType(file.getAbsolutePath())) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_picture);
                        } else if (MediaFileUtil.isVideoFileType(file.getAbsolutePath())) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_video);
                        } else if (MediaFileUtil.isAudioFileType(file.getAbsolutePath())) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_music);
                        } else if (file.getAbsolutePath().endsWith("txt")) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_txt);
                        } else if (file.getAbsolutePath().endsWith("rar")
                                || file.getAbsolutePath().endsWith("zip")
                                || file.getAbsolutePath().endsWith("7z")) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_rar);
                        } else if (file.getAbsolutePath().endsWith("apk")) {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_apk);
                        } else {
                            fileIconIv.setBackgroundResource(R.mipmap.ic_file_unknown);
                        }

                    } else {
                        helper.getView(R.id.tv_file_size).setVisibility(View.GONE);
                        helper.getView(R.id.iv_next_step).setVisibility(View.VISIBLE);
                        fileCheckCb.setVisibility(View.GONE);
                        fileIconIv.setBackgroundResource(R.mipmap.ic_file_dictionary);
                    }
                } else {
                    helper.setText(R.id.tv_file_name, "");
                    fileIconIv.setVisibility(View.INVISIBLE);
                    fileCheckCb.setVisibility(View.GONE);
                    helper.setText(R.id.tv_file_size, "");
                    helper.getView(R.id.iv_next_step).setVisibility(View.GONE);
                }
            }
        };
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            File file = currentFileList.get(position);
            if (null != file && file.exists()) {
                if (file.isFile()) {
                    // Tapping the selected file again clears the selection, tapping another moves
                    // it; for example tapping 3 then 3 leaves nothing selected, while 3 then 5
                    // selects 5, and the full refresh redraws every checkbox.
                    if (currentSelectFilePosition == position) currentSelectFilePosition = -1;
                    else currentSelectFilePosition = position;
                    mQuickAdapter.notifyDataSetChanged();
                } else {
                    if (ClickFilter.filter()) return;
                    // Adds exactly one separator: '/storage/x' plus 'DCIM' gives
                    // '/storage/x/DCIM', and a path already ending in '/' gets no extra slash.
                    currentSrcPath = currentSrcPath.endsWith("/") ? (currentSrcPath + file.getName()) : (currentSrcPath + "/" + file.getName());
                    List<File> fileListByDirPath = FileUtils.getFileListByDirPath(currentSrcPath,fileFilter);
                    // The list is emptied first, so an empty folder leaves no stale rows behind
                    // the empty view.
                    currentFileList.clear();
                    // 进入新目录后清除之前的选择
                    currentSelectFilePosition = -1;
                    if (fileListByDirPath.size() > 0) {
                        currentFileList.addAll(fileListByDirPath);
                        // Switching back to the content view undoes an empty state shown for an
                        // earlier folder.
                        statusViewFileUpload.showContentView();
                    } else {
                        showEmptyView();
                    }
                    mQuickAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerviewFile.setAdapter(mQuickAdapter);
    }

    /**
     * Registers the converter before showing the empty view, so the empty layout gets the file
     * placeholder image and the 空文件夹 text.
     */
    private void showEmptyView() {
        statusViewFileUpload.setOnEmptyViewConvertListener(holder -> {
            ImageView emptyIv = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_file).into(emptyIv);
            TextView emptyTv = holder.getView(R.id.tv_empty);
            emptyTv.setText("空文件夹");
        });
        statusViewFileUpload.showEmptyView();
    }

    @Override
    public FileUploadPresenter initPresenter() {
        return new FileUploadPresenter();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        if (ClickFilter.filter()) return;
        // With nothing selected (-1) only a toast is shown and nothing is stored.
        if (currentSelectFilePosition < 0) toast("请选择要上传的文件");
        else {
            File file = currentFileList.get(currentSelectFilePosition);
            // The key is the instance id followed by the local absolute path, e.g. 'abc' and
            // '/sdcard/a.txt' give 'abc/sdcard/a.txt'; the same string is sent to UploadService as
            // its "key" extra.
            FileUploadEntity fileEntity = new FileUploadEntity(System.currentTimeMillis() ,file.getAbsolutePath(), contentBean.getInstanceId() + file.getAbsolutePath(),
                    0L ,100L ,false, file.getName(), false, false, "",
                    contentBean.getInstanceId(),  "",    cloudSrcFilePath,   null);
            // The row is written before the service starts, so it is stored by the time the
            // service receives the key; insertOrReplace overwrites a conflicting row instead of
            // failing.
            SyvimexDBManager.getInstance().getDaoSession().getFileUploadEntityDao().insertOrReplace(fileEntity);
            Intent intent = new Intent(this, UploadService.class);
            intent.putExtra("key",contentBean.getInstanceId() + file.getAbsolutePath());
            startService(intent);

            // Opens the upload record screen and closes the picker, so Back from the records does
            // not return here.
            startActivity(new Intent(this,FileUploadRecordActivity.class));
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
