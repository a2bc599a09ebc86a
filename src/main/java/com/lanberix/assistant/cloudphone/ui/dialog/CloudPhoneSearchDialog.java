/*
 * Shows a full-width dialog listing cloud phones from BmConstant.sPhoneParamsList, so the user can
 * pick one to replace the device in mContentBean. The constructor filters the shared list by
 * authorization into contentBeanList, and the RecyclerView adapter displays that same list object.
 * Typing in the search box rebuilds the list in place: an empty box restores the filtered full
 * list, and other text keeps only name or phone-id matches. Tapping a row passes its bean to
 * OnDialogClickListener and closes the dialog, so the listener should be set before the dialog is
 * shown.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.ViewHolder;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudPhoneSearchDialog extends Dialog {

    OnDialogClickListener onDialogClickListener;

    private StatusView statusView;
    private RecyclerView recyclerView;
    private EditText searchEt;
    private ImageView deleteIv;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, so adapter
     * positions always index into it.
     */
    private List<CloudPhoneInfo.ContentBean> contentBeanList;
    private BaseQuickAdapter<CloudPhoneInfo.ContentBean, BaseViewHolder> mQuickAdapter;
    private boolean notCheckAuthorize;
    private boolean canRenewal;
    /**
     * Device currently in use, matched by cloud phone id to show the check mark on its row.
     */
    private CloudPhoneInfo.ContentBean mContentBean;

    public CloudPhoneSearchDialog(@NonNull Context context, CloudPhoneInfo.ContentBean contentBean, boolean notCheckAuthorize, boolean canRenewal) {
        super(context);
        Window window = getWindow();
        // 设置Dialog背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT stretches the dialog to the full screen width instead of the default dialog
        // width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.notCheckAuthorize = notCheckAuthorize;
        this.canRenewal = canRenewal;
        this.mContentBean = contentBean;
        setContentView(View.inflate(context, R.layout.dialog_replace_cloudphone, null));

        contentBeanList = new ArrayList<>();
        // Filter rule, repeated below: a bean with null authorization or a behavior other than 2
        // is kept. Behavior 2 is kept only when canRenewal is false and the strategy is 3. For
        // example, behavior 2 with strategy 1 is always dropped. When notCheckAuthorize is true,
        // every bean is copied without checks.
        if (notCheckAuthorize) {
            contentBeanList.addAll(BmConstant.sPhoneParamsList);
        } else {
            for (CloudPhoneInfo.ContentBean bean : BmConstant.sPhoneParamsList) {
                if (bean.getAuthorition() != null && 2 == bean.getAuthorition().getAuthorizationBehavior()) {
                    if (!canRenewal && 3 == bean.getAuthorition().getAuthorizationStrategy()) {
                        contentBeanList.add(bean);
                    }
                } else {
                    contentBeanList.add(bean);
                }
            }
        }

        // initView must run first, because initEvent dereferences the views it looks up.
        initView();
        initEvent();
    }

    private void initView() {
        statusView = findViewById(R.id.status_view_search);
        recyclerView = findViewById(R.id.recyclerview_search);
        searchEt = findViewById(R.id.et_search_phone);
        deleteIv = findViewById(R.id.iv_edit_delete);
    }

    private void initEvent() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Clearing the text fires afterTextChanged with an empty Editable, which restores the
        // unsearched list.
        deleteIv.setOnClickListener(v -> searchEt.setText(""));
        statusView.setOnEmptyViewConvertListener((ViewHolder holder) -> {
            holder.getView(R.id.iv_default).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_empty)).setText("未搜索到设备");
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mQuickAdapter = new BaseQuickAdapter<CloudPhoneInfo.ContentBean, BaseViewHolder>(R.layout.item_cloud_phone_search, contentBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CloudPhoneInfo.ContentBean item) {
                // Only the row whose cloud phone id equals mContentBean's shows the check icon;
                // every other row hides it, since holders are reused.
                if (mContentBean.getCloudPhoneId() == item.getCloudPhoneId()) {
                    holder.setVisible(R.id.iv_check, true);
                } else {
                    holder.setVisible(R.id.iv_check, false);
                }
                // For example, name "A" and phone id "123" render as "A(123)".
                holder.setText(R.id.tv_phone_name, String.format("%s(%s)", item.getName(), item.getPhoneId()));
                holder.setText(R.id.tv_phone_remind_time, "剩余时长: " + item.getRemainTimeStr());
            }

        };
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Indexing contentBeanList matches the adapter because the adapter was built on this
            // same list.
            CloudPhoneInfo.ContentBean item = contentBeanList.get(position);
            if (item == null) {
                return;
            }
            // With no listener set, a tap does nothing and the dialog stays open.
            if (onDialogClickListener != null) {
                onDialogClickListener.getCloudContentBean(item);
                dismiss();
            }
        });
        recyclerView.setAdapter(mQuickAdapter);

        searchEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the search field does
                    // not shift.
                    deleteIv.setVisibility(View.INVISIBLE);
                    statusView.showContentView();
                    contentBeanList.clear();
                    if (notCheckAuthorize) {
                        contentBeanList.addAll(BmConstant.sPhoneParamsList);
                    } else {
                        // Same authorization rule as in the constructor, rebuilt from the shared
                        // source list.
                        for (CloudPhoneInfo.ContentBean bean : BmConstant.sPhoneParamsList) {
                            if (bean.getAuthorition() != null && 2 == bean.getAuthorition().getAuthorizationBehavior()) {
                                if (!canRenewal && 3 == bean.getAuthorition().getAuthorizationStrategy()) {
                                    contentBeanList.add(bean);
                                }
                            } else {
                                contentBeanList.add(bean);
                            }
                        }
                    }
                    mQuickAdapter.notifyDataSetChanged();
                } else {
                    deleteIv.setVisibility(View.VISIBLE);
                    // Any non-empty text, even only spaces, runs the search.
                    getCloudPhoneInfo();
                }
            }
        });
        statusView.showContentView();
    }


    /**
     * 将当前选中云机放到第一位
     */
    private void swapContentBeanList() {
        // If no bean matches, or the match is already first, index stays 0 and nothing moves. For
        // example, a match at index 3 is swapped with the bean at index 0.
        int index = 0;
        for (int i = 0; i < contentBeanList.size(); i++) {
            if (mContentBean.getCloudPhoneId() == contentBeanList.get(i).getCloudPhoneId()) {
                index = i;
                break;
            }
        }
        if (index != 0) {
            Collections.swap(contentBeanList, 0, index);
        }
    }

    private void getCloudPhoneInfo() {
        contentBeanList.clear();
        // The query is trimmed, so a spaces-only entry becomes "" and every bean matches. Matching
        // is a case-sensitive substring test on the name or the phone id.
        String content = searchEt.getText().toString().trim();
        for (CloudPhoneInfo.ContentBean bean : BmConstant.sPhoneParamsList) {
            if (bean.getName().contains(content) || bean.getPhoneId().contains(content)) {
                if (notCheckAuthorize) {
                    contentBeanList.add(bean);
                } else {
                    if (bean.getAuthorition() != null && 2 == bean.getAuthorition().getAuthorizationBehavior()) {
                        if (!canRenewal && 3 == bean.getAuthorition().getAuthorizationStrategy()) {
                            contentBeanList.add(bean);
                        }
                    } else {
                        contentBeanList.add(bean);
                    }
                }
            }
        }

        // An empty result switches to the empty view set up in initEvent; otherwise the content
        // view is shown and the adapter refreshed.
        if (contentBeanList.size() == 0) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void getCloudContentBean(CloudPhoneInfo.ContentBean bean);
    }
}
