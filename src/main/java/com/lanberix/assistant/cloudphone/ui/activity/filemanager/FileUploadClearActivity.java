/*
 * Shows the files the cloud storage service lists for BmConstant.UCID and lets the user delete
 * them one at a time. initDatas creates uploadList and starts obsFileList, and setEvents shows the
 * loading view and builds an adapter over that same list. Each fetch result replaces the list
 * contents on the UI thread and switches the StatusView to content, empty or error. A confirmed
 * delete calls requestFileDelete with the row's file id and, on success, runs obsFileList again,
 * so rows change only when the server's list is fetched again.
 */
package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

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
import com.zalrezo.ddysdk.ddyobs.bean.response.FileListResponse;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.ui.dialog.BMDialogUtils;
import com.lanberix.assistant.cloudphone.ui.dialog.BmCommonDialog;
import com.lanberix.assistant.cloudphone.util.FileUtils;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.constant.BmConstant;

import java.util.ArrayList;
import java.util.List;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_file_upload_clear)
public class FileUploadClearActivity extends SyvimexMvpActivity {

    @BindView(R.id.status_view_file_upload_record)
    StatusView recordStatusView;
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerviewFile;

    /**
     * Reads from uploadList; every refresh mutates that list and calls notifyDataSetChanged rather
     * than giving the adapter a new list.
     */
    BaseQuickAdapter<FileListResponse, BaseViewHolder> mQuickAdapter;
    List<FileListResponse> uploadList;

    @Override
    public void initDatas(JumpParameter parameter) {
        uploadList = new ArrayList<>();
        obsFileList();
    }

    void obsFileList() {
        // Callbacks are wrapped in runOnUiThread, and mQuickAdapter must already exist when a
        // non-empty result arrives, because the success path notifies it.
        UploadHelper.getInstance().requestFileList(BmConstant.UCID, new ObsContract.Callback<List<FileListResponse>>() {
            @Override
            public void onSuccess(List<FileListResponse> fileListResponses) {
                // Drops the result once isAlive is false, so no view is touched after that point.
                if (!isAlive) return;
                runOnUiThread(() -> {
                    // Cleared before the check, so a null or empty reply leaves no stale rows: 3
                    // rows followed by an empty reply gives 0 rows and the empty view.
                    uploadList.clear();
                    if (fileListResponses != null && fileListResponses.size() > 0) {
                        recordStatusView.showContentView();
                        uploadList.addAll(fileListResponses);
                        mQuickAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyView();
                    }
                });

            }

            @Override
            public void onFail(int i, String s) {
                if (!isAlive) return;
                // A failure shows the error view but leaves uploadList as it was.
                runOnUiThread(() -> recordStatusView.showErrorView());
            }
        });
    }

    void showEmptyView() {
        // The listener fills in the empty layout's image and message whenever the StatusView
        // builds it, and it is set again on every call.
        recordStatusView.setOnEmptyViewConvertListener(viewHolder -> {
            ImageView imageView = viewHolder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_upload).into(imageView);
            TextView textView = viewHolder.getView(R.id.tv_empty);
            textView.setText("没有任何上传记录哦");
        });
        recordStatusView.showEmptyView();
    }

    @Override
    public void setEvents() {
        // Loading stays visible until obsFileList's callback switches to content, empty or error.
        recordStatusView.showLoadingView();
        recyclerviewFile.setLayoutManager(new LinearLayoutManager(this));
        mQuickAdapter = new BaseQuickAdapter<FileListResponse, BaseViewHolder>(R.layout.item_file_upload_clear, uploadList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FileListResponse fileListResponse) {
                ImageView ivFileIcon = baseViewHolder.getView(R.id.iv_file_icon);
                TextView tvFileName = baseViewHolder.getView(R.id.tv_file_name);
                TextView tvFileSize = baseViewHolder.getView(R.id.tv_file_size);

                // Exact, case-sensitive match, so only type "apk" gets the APK fallback icon; the
                // remote icon URL is still tried first for every row.
                if ("apk".equals(fileListResponse.getFileType())) {
                    Glide.with(me).load(fileListResponse.getFileIcon())
                            .placeholder(R.mipmap.ic_file_apk)
                            .error(R.mipmap.ic_file_apk)
                            .into(ivFileIcon);
                } else {
                    Glide.with(me).load(fileListResponse.getFileIcon())
                            .placeholder(R.mipmap.ic_file_unknown)
                            .error(R.mipmap.ic_file_unknown)
                            .into(ivFileIcon);
                }
                tvFileName.setText(fileListResponse.getFileName());
                tvFileSize.setText(FileUtils.getReadableFileSize(fileListResponse.getFileSize()));
            }
        };
        // Child clicks fire only for ids registered here, so the listener below only sees
        // tv_delete.
        mQuickAdapter.addChildClickViewIds(R.id.tv_delete);
        mQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_delete) {
                // Read before the dialog opens, so confirming deletes this row's file id even if
                // the list is reloaded in the meantime.
                FileListResponse response = uploadList.get(position);
                BMDialogUtils.getDialogTwoBtn(me, "文件删除", "确定删除此云端文件吗？", (dialog, which) -> {
                    // RIGHT_VIEW is the button that confirms the deletion
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        UploadHelper.getInstance().requestFileDelete(BmConstant.UCID, response.getFileId(), new ObsContract.Callback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (!isAlive) return;
                                runOnUiThread(() -> {
                                    toast("已删除");
                                    // Reloads the full list instead of removing the row locally.
                                    obsFileList();
                                });
                            }

                            @Override
                            public void onFail(int i, String s) {
                                if (!isAlive) return;
                                // On failure the list is left unchanged and only a toast is shown.
                                runOnUiThread(() -> toast("删除失败，请重试"));
                            }
                        });
                    }
                }).show();
            }
        });
        recyclerviewFile.setAdapter(mQuickAdapter);
    }

    @Override
    public SyvimexPresenter initPresenter() {
        // No presenter; requests go straight through UploadHelper.
        return null;
    }

    @Override
    public boolean initEventBus() {
        return false;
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
