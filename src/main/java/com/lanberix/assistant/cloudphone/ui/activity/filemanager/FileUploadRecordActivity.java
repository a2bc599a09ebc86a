/*
 * Lists local upload records stored in the FileUploadEntity table, shows each record's progress,
 * and lets the user retry failed uploads or delete finished and failed records. initDatas loads
 * the records newest first and drops any whose local file is gone. setEvents binds an adapter over
 * uploadList, and multiUploadFileEvent merges updates posted on EventBus into that same list on
 * the main thread. The isUploading flag is shared by the retry tap, row binding and the event
 * handler, and blocks a second retry while it is set.
 */
package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalrezo.ddysdk.ddyobs.ObsContract;
import com.zalrezo.ddysdk.ddyobs.UploadHelper;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.data.FileUploadEntity;
import com.lanberix.assistant.cloudphone.data.event.MultiPartUploadEvent;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.cloudphone.db.FileUploadEntityDao;
import com.lanberix.assistant.cloudphone.ui.dialog.BMDialogUtils;
import com.lanberix.assistant.cloudphone.ui.dialog.BmCommonDialog;
import com.lanberix.assistant.cloudphone.ui.service.UploadService;
import com.lanberix.assistant.cloudphone.ui.view.CirclePercentView;
import com.lanberix.assistant.cloudphone.util.FileUtils;
import com.lanberix.assistant.cloudphone.util.MediaFileUtil;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.lanberix.assistant.cloudphone.util.Utils;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.constant.BmConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_file_upload_record)
public class FileUploadRecordActivity extends SyvimexMvpActivity {

    private List<FileUploadEntity> uploadList;
    private BaseQuickAdapter<FileUploadEntity, BaseViewHolder> mQuickAdapter;

    private FileUploadEntityDao fileUploadEntityDao;

    @BindView(R.id.status_view_file_upload_record)
    StatusView recordStatusView;
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerviewFile;
    /**
     * Set when a retry starts or a non-failed event arrives; cleared whenever convert binds a
     * failed or finished row, whichever row that is.
     */
    boolean isUploading;

    @Override
    public void initDatas(JumpParameter parameter) {
        fileUploadEntityDao = SyvimexDBManager.getInstance().getDaoSession().getFileUploadEntityDao();
        uploadList = new ArrayList<>();
        // Records come newest first by CreateTime; new events are inserted at index 0 to keep that
        // order.
        List<FileUploadEntity> fileUploadEntities = fileUploadEntityDao.queryBuilder().orderDesc(FileUploadEntityDao.Properties.CreateTime).list();
        if (fileUploadEntities != null && fileUploadEntities.size() > 0) {
            for (FileUploadEntity fileUploadEntity : fileUploadEntities) {
                File file = new File(fileUploadEntity.getFilePath());
                if (file.exists()) {
                    uploadList.add(fileUploadEntity);
                } else {
                    // A record whose file is missing is also deleted from the database, so it does
                    // not come back on the next load.
                    fileUploadEntityDao.delete(fileUploadEntity);
                }
            }
            if (uploadList.size() > 0) {
                // Returning here skips showEmptyView; falling through means no record survived or
                // none existed.
                recordStatusView.showContentView();
                return;
            }
        }
        showEmptyView();
    }

    @Override
    public void setEvents() {
        recyclerviewFile.setLayoutManager(new LinearLayoutManager(this));
        mQuickAdapter = new BaseQuickAdapter<FileUploadEntity, BaseViewHolder>(R.layout.item_file_upload_record, uploadList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FileUploadEntity fileUploadEntity) {
                ImageView ivFileIcon = baseViewHolder.getView(R.id.iv_file_icon);
                CirclePercentView circlePercentView = baseViewHolder.getView(R.id.progressbar);
                // A listener is set on each bind; a tap acts only while the view is in the Error
                // state.
                circlePercentView.setOnClickListener(v -> {
                    if (CirclePercentView.Status.Error == circlePercentView.getStatus()) {
                        // Without a network the tap is ignored silently and the view stays in
                        // Error.
                        if (!NetWorkUtils.isNetworkAvailable()) {
                            return;
                        }
                        if (isUploading) {
                            toast("正在执行其他上传任务，请等待");
                            return;
                        }
                        // Switches to Loading before the upload is handed off, so further taps on
                        // this view fail the Error check.
                        circlePercentView.setStatus(CirclePercentView.Status.Loading);
                        // When Utils.isServiceExisted reports the service, the record goes out as
                        // a MultiPartUploadEvent; otherwise the service is started with a key of
                        // instance id followed by file path, e.g. "7" and "/sdcard/a.apk" give
                        // "7/sdcard/a.apk".
                        if (Utils.isServiceExisted(me, UploadService.class.getName())) {
                            EventBus.getDefault().post(new MultiPartUploadEvent(fileUploadEntity));
                        } else {
                            Intent intent = new Intent(me, UploadService.class);
                            intent.putExtra("key", fileUploadEntity.getInstanceId() + fileUploadEntity.getFilePath());
                            startService(intent);
                        }
                        isUploading = true;
                    }
                });
                TextView tvFailed = baseViewHolder.getView(R.id.tv_failed);
                File file = new File(fileUploadEntity.getFilePath());
                if (file.exists()) {
                    // The stored name wins; an empty one falls back to the file's own name.
                    baseViewHolder.setText(R.id.tv_file_name, TextUtils.isEmpty(fileUploadEntity.getFileName()) ? file.getName() : fileUploadEntity.getFileName());
                    if (fileUploadEntity.isFailed()) {
                        circlePercentView.setVisibility(View.VISIBLE);
                        circlePercentView.setStatus(CirclePercentView.Status.Error);
                        tvFailed.setVisibility(View.GONE);
                        isUploading = false;
                    } else {
                        long currentProgress = fileUploadEntity.getCurrentProgress();
                        long totalProgress = fileUploadEntity.getTotalProgress();
                        // Any record that has not failed, with current at or above total, counts
                        // as finished, including 0 of 0; in the else branch total is therefore
                        // greater than current.
                        if (currentProgress >= totalProgress) {
                            circlePercentView.setStatus(CirclePercentView.Status.Finish);
                            circlePercentView.setVisibility(View.INVISIBLE);
                            tvFailed.setVisibility(View.VISIBLE);
                            tvFailed.setText("上传完成");
                            isUploading = false;
                        } else {
                            tvFailed.setVisibility(View.GONE);
                            circlePercentView.setVisibility(View.VISIBLE);
                            // Zero progress shows Waiting at 0% rather than Loading.
                            if (currentProgress == 0) {
                                circlePercentView.setStatus(CirclePercentView.Status.Waiting);
                                circlePercentView.setPercentage(0);
                            } else {
                                circlePercentView.setStatus(CirclePercentView.Status.Loading);
                                // Multiplies as long before dividing: 512 of 2048 gives 51200 /
                                // 2048 = 25%.
                                circlePercentView.setPercentage((int) (currentProgress * 100 / totalProgress));
                            }
                        }
                    }
                    // Only regular files get a size and a type icon; anything else, such as a
                    // directory, hides the size and gets the directory icon.
                    if (file.isFile()) {
                        baseViewHolder.getView(R.id.tv_file_size).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_file_size, FileUtils.getReadableFileSize(FileUtils.getFileLength(file)));
                        // The first match wins: media checks come before suffix checks, and
                        // suffixes are matched without a dot, so "notes.txt" and a name ending in
                        // "mytxt" both get the text icon.
                        if (MediaFileUtil.isImageFileType(file.getAbsolutePath())) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_picture);
                        } else if (MediaFileUtil.isVideoFileType(file.getAbsolutePath())) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_video);
                        } else if (MediaFileUtil.isAudioFileType(file.getAbsolutePath())) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_music);
                        } else if (file.getAbsolutePath().endsWith("txt")) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_txt);
                        } else if (file.getAbsolutePath().endsWith("rar") || file.getAbsolutePath().endsWith("zip") || file.getAbsolutePath().endsWith("7z")) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_rar);
                        } else if (file.getAbsolutePath().endsWith("apk")) {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_apk);
                        } else {
                            ivFileIcon.setBackgroundResource(R.mipmap.ic_file_unknown);
                        }
                    } else {
                        baseViewHolder.getView(R.id.tv_file_size).setVisibility(View.GONE);
                        ivFileIcon.setBackgroundResource(R.mipmap.ic_file_dictionary);
                    }
                } else {
                    // Covers records whose file no longer exists, for example entries that arrived
                    // through events, which initDatas did not filter.
                    baseViewHolder.setText(R.id.tv_file_name, "本地文件不存在");
                    ivFileIcon.setBackgroundResource(R.mipmap.ic_file_unknown);
                    baseViewHolder.setText(R.id.tv_file_size, "");
                    circlePercentView.setVisibility(View.INVISIBLE);
                    tvFailed.setVisibility(View.GONE);
                }
            }
        };
        mQuickAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            FileUploadEntity fileUploadEntity = uploadList.get(position);
            // Only failed or finished records can be deleted; a long press on an upload still in
            // progress does nothing.
            if (fileUploadEntity.isFailed() || fileUploadEntity.getCurrentProgress() >= fileUploadEntity.getTotalProgress()) {
                BMDialogUtils.getDialogTwoBtn(me, "删除记录", fileUploadEntity.getCurrentProgress() >= fileUploadEntity.getTotalProgress() ? "将同步删除已上传云端的文件，确定删除吗？" : "确定删除这条记录吗？", (dialog, which) -> {
                    // RIGHT_VIEW is the button that confirms the deletion
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        // A finished record also asks the server to delete the uploaded copy by
                        // its cloud path; the local record is removed right away, whatever that
                        // request returns.
                        if (fileUploadEntity.getCurrentProgress() >= fileUploadEntity.getTotalProgress()) {
                            UploadHelper.getInstance().requestFileDelete(BmConstant.UCID, fileUploadEntity.getCloudSrcFilePath(), new ObsContract.Callback<String>() {
                                @Override
                                public void onFail(int i, String s) {

                                }

                                @Override
                                public void onSuccess(String s) {

                                }
                            });
                        }
                        fileUploadEntityDao.delete(fileUploadEntity);
                        // Removes by object equality rather than by position, then refreshes the
                        // whole list.
                        uploadList.remove(fileUploadEntity);
                        mQuickAdapter.notifyDataSetChanged();
                        if (uploadList.size() == 0) {
                            showEmptyView();
                        }
                    }
                }).show();
            }
            // Returns false, so the long press is reported as not consumed.
            return false;
        });
        recyclerviewFile.setAdapter(mQuickAdapter);
    }

    private void showEmptyView() {
        recordStatusView.setOnEmptyViewConvertListener(viewHolder -> {
            ImageView imageView = viewHolder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_upload).into(imageView);
            TextView textView = viewHolder.getView(R.id.tv_empty);
            textView.setText("没有任何上传记录哦");
        });
        recordStatusView.showEmptyView();
    }

    /**
     * Delivered on the main thread under ThreadMode.MAIN, so it can change the list and adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multiUploadFileEvent(FileUploadEntity event) {
        // A null recordStatusView means the views are unbound, and the event is dropped.
        if (recordStatusView != null) {
            if (!event.isFailed()) {
                isUploading = true;
            }
            if (uploadList.size() > 0) {
                int modifyIndex = -1;
                // Matches on a non-empty key: an update for a listed key replaces that row in
                // place, while an empty or unknown key is added as a new row at the top.
                for (int i = 0; i < uploadList.size(); i++) {
                    FileUploadEntity fileUploadEntity = uploadList.get(i);
                    if (!TextUtils.isEmpty(event.getKey()) && event.getKey().equals(fileUploadEntity.getKey())) {
                        modifyIndex = i;
                        break;
                    }
                }
                if (modifyIndex >= 0) {
                    uploadList.set(modifyIndex, event);
                } else {
                    uploadList.add(0, event);
                }
            } else {
                // The first record on an empty screen also switches from the empty view to the
                // content view.
                uploadList.add(0, event);
                recordStatusView.showContentView();
            }
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SyvimexPresenter initPresenter() {
        return null;
    }

    @Override
    public boolean initEventBus() {
        // Returns true, unlike the clear screen, matching the @Subscribe handler above.
        return true;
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
}
