/*
 * Shows the in-session control panel for a connected cloud phone as a dialog fragment, using a
 * landscape or portrait layout chosen by orientation. Each control reports a view id, and optional
 * data, to OnDialogClickListener. Most controls close the panel, while the volume and
 * navigation-bar toggles leave it open. The panel starts the network-speed view when its view is
 * built and stops it in the overridden dismiss, which every close path goes through. Showing is
 * wrapped so the window does not take focus during display and keeps the navigation bar hidden in
 * immersive mode.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.view.NetSeepView;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

import java.util.Arrays;

public class ConnectPhoneSetParamsDialog extends CustomDialogFragment {

    private TextView remindTimeTv;
    private RecyclerView videoLevelRv;
    private NetSeepView netSpeedTv;
    private ImageView subVoiceIv;
    private ImageView addVoiceIv;
    private ImageView showHiddenIv;
    private TextView proModeTv;
    private TextView tvCloudPhoneName;
    private LinearLayout checkBottomNavIv;
    private LinearLayout resetTextView;
    private LinearLayout reBootTextView;
    private LinearLayout reNewalTextView;
    private LinearLayout shutdownTextView;
    private LinearLayout captureLl;
    private LinearLayout clipBoardLl;
    private LinearLayout endSpaceLl;
    private LinearLayout fileUploadTv;
    private LinearLayout operaTopLl;

    private BaseQuickAdapter<String, BaseViewHolder> mVideoLevelAdapter;
    private CloudPhoneInfo.ContentBean contentBean;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Drives the navigation toggle's icon; it is flipped locally on each toggle tap.
     */
    private boolean showHiddenNav;
    // 当前画质
    private int videoLevel;
    /**
     * Order matters: videoLevel is an index 0 to 3 into this array, and the adapter position
     * equals that index.
     */
    private String[] videoLevelTitle = {"超清", "高清", "标清", "省流"};
    /**
     * Selects the layout: values 1 and 3 choose the landscape variant.
     */
    private int orientation;

    /**
     * Only stores state; nothing is read until onCreateView builds the views.
     */
    public ConnectPhoneSetParamsDialog(CloudPhoneInfo.ContentBean contentBean, boolean showHiddenNav, int videoLevel, int orientation) {
        this.contentBean = contentBean;
        this.showHiddenNav = showHiddenNav;
        this.videoLevel = videoLevel;
        this.orientation = orientation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // 1 和 3 使用横屏布局
        if (orientation == 1 || orientation == 3) {
            view = inflater.inflate(R.layout.dialog_connect_phone_set_params_land, container, false);

        } else {
            view = inflater.inflate(R.layout.dialog_connect_phone_set_params, container, false);
        }
        TextView modelNormalTv = view.findViewById(R.id.tv_mode_normal);
        proModeTv = view.findViewById(R.id.tv_mode_pro);
        checkBottomNavIv = view.findViewById(R.id.ll_show_hidden);
        videoLevelRv = view.findViewById(R.id.recyclerview_video_level);

        resetTextView = view.findViewById(R.id.ll_reset);
        reBootTextView = view.findViewById(R.id.ll_reboot);
        reNewalTextView = view.findViewById(R.id.ll_renewal);
        shutdownTextView = view.findViewById(R.id.ll_shutdown);
        clipBoardLl = view.findViewById(R.id.ll_clip_board);
        operaTopLl = view.findViewById(R.id.ll_opera_top);
        fileUploadTv = view.findViewById(R.id.ll_upload);
        endSpaceLl = view.findViewById(R.id.ll_end_space);
        captureLl = view.findViewById(R.id.ll_capture);

        netSpeedTv = view.findViewById(R.id.tv_net_speed);
        remindTimeTv = view.findViewById(R.id.tv_remind_time);
        subVoiceIv = view.findViewById(R.id.iv_sub_voice);
        addVoiceIv = view.findViewById(R.id.iv_add_voice);
        showHiddenIv = view.findViewById(R.id.iv_show_hidden);
        showHiddenIv.setImageResource(showHiddenNav ? R.mipmap.ic_connect_show_hidden : R.mipmap.ic_connect_show);
        tvCloudPhoneName = view.findViewById(R.id.tv_cloud_phone_name);
        // The header shows the phone id, and tapping it asks the listener to switch devices.
        tvCloudPhoneName.setText(contentBean.getPhoneId());
        // Normal mode always starts selected; choosing pro mode closes this panel instead of
        // toggling selection.
        modelNormalTv.setSelected(true);
        proModeTv.setSelected(false);
        setRemindTime(contentBean.getRemainTimeStr());
        // Paired with netSpeedTv.stop() in dismiss.
        startNetSpeed();
        initEvent();
        return view;
    }

    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private void initEvent() {

        tvCloudPhoneName.setOnClickListener(v -> {
            // When ClickFilter.filter() returns true, the tap is dropped as a repeat.
            if (ClickFilter.filter()) {
                return;
            }
            // Unlike most handlers, the listener is notified before the panel is dismissed.
            if (onDialogClickListener != null) {
                onDialogClickListener.replaceCloudPhoneInfo();
                dismiss();
            }
        });

        proModeTv.setOnClickListener(v -> {

            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.tv_mode_pro, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "普通版专业版切换");
            }
        });

        checkBottomNavIv.setOnClickListener(v -> {
            if (ClickFilter.filter()) {
                return;
            }
            // Flips the flag and its icon even with no listener set. The listener only learns the
            // view id, not the new state.
            showHiddenNav = !showHiddenNav;
            showHiddenIv.setImageResource(showHiddenNav ? R.mipmap.ic_connect_show_hidden : R.mipmap.ic_connect_show);
            if (onDialogClickListener != null) {
                onDialogClickListener.OnViewClick(R.id.ll_show_hidden, null);
                // The analytics label is chosen from the already toggled value.
                String content = "打开";
                if (showHiddenNav) {
                    content = "关闭";
                }
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "虚拟按键" + "-" + content);
            }
        });


        fileUploadTv.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_upload, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "上传");
            }
        });

        resetTextView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_reset, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "恢复出厂");
            }
        });

        reBootTextView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_reboot, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "重启");
            }
        });

        reNewalTextView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_renewal, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "续费");
            }
        });

        clipBoardLl.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_clip_board, null);
            }
        });

        shutdownTextView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_shutdown, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "退出手机");
            }
        });

        // The volume controls do not dismiss, so the user can tap them repeatedly.
        subVoiceIv.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.OnViewClick(R.id.iv_sub_voice, null);
            }
        });

        addVoiceIv.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.OnViewClick(R.id.iv_add_voice, null);
            }
        });

        captureLl.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(R.id.ll_capture, null);
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "截图");
            }
        });

        // The adapter wraps the fixed titles array, so it always has exactly four rows.
        mVideoLevelAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_connect_phone_video_level_check, Arrays.asList(videoLevelTitle)) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // getItemPosition looks the title up by value, so this relies on the titles being
                // distinct.
                if (videoLevel == getItemPosition(item)) {
                    // Opaque ARGB highlight for the current level; other levels are white.
                    holder.setTextColor(R.id.tv_video_level_set, 0xFFFFDB26);
                } else {
                    holder.setTextColor(R.id.tv_video_level_set, Color.WHITE);
                }
                holder.setText(R.id.tv_video_level_set, item);
                holder.getView(R.id.tv_video_level_set).setSelected(getItemPosition(item) == videoLevel);
            }
        };
        // Child clicks on tv_video_level_set are only delivered after the id is registered here.
        mVideoLevelAdapter.addChildClickViewIds(R.id.tv_video_level_set);
        mVideoLevelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the level already in use does nothing and keeps the panel open.
            if (position != videoLevel) {
                videoLevel = position;
                mVideoLevelAdapter.notifyDataSetChanged();
                if (onDialogClickListener != null) {
                    // The new level is passed as a boxed Integer index, for example 2 for the
                    // third title.
                    onDialogClickListener.OnViewClick(R.id.tv_video_level_set, videoLevel);
                }
                //-视频高清程度
                TCAgent.onEvent(getContext(), "普通版操作界面-普通版", "画质选择-" + videoLevelTitle[position]);
                dismiss();
            }
        });
        // Four columns put all four levels on a single row.
        videoLevelRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        videoLevelRv.setAdapter(mVideoLevelAdapter);
    }

    private void setRemindTime(String remindTime) {
        // Keeps the text up to the first occurrence of the minute character and re-appends it. For
        // example, "3小时20分15秒" becomes "3小时20分".
        if (!TextUtils.isEmpty(remindTime) && remindTime.contains("分")) {
            String[] times = remindTime.split("分");
            remindTimeTv.setText("剩余时长: " + times[0] + "分");
        } else {
            // Text without that character is shown whole, and a null value is concatenated as the
            // text "null".
            remindTimeTv.setText("剩余时长: " + remindTime);
        }
    }

    private void startNetSpeed() {
        netSpeedTv.start();
    }


    public interface OnDialogClickListener {
        /**
         * data is null for every control except the video level, which sends its index.
         */
        void OnViewClick(int id, Object data);

        void replaceCloudPhoneInfo();
    }


    @Override
    public void show(FragmentManager manager, int what) {
        // When a dialog already exists, it is marked not focusable while the parent show runs, so
        // showing it does not take focus or bring the system bars back.
        if (getDialog() != null) {
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
        }
        super.show(manager, what);
        // Applied after the parent show, when the dialog window is expected to exist.
        fullScreenImmersive();
        if (getDialog() != null) {
            // Focus is restored afterwards so the window can receive key input again.
            getDialog().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
        }
    }

    /**
     * 沉浸式
     */
    private void fullScreenImmersive() {
        // Hides the navigation bar at once. The listener then reapplies full sticky immersive
        // flags whenever the system UI visibility changes, such as when the bars reappear.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener((visibility) -> {
                if (getDialog().getWindow() != null) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    getDialog().getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            });
        }
    }


    /**
     * Every close path in this class calls this override. It stops the speed view first and uses
     * the state-loss variant, so dismissing after the host state is saved does not throw.
     */
    @Override
    public void dismiss() {
        netSpeedTv.stop();
        super.dismissAllowingStateLoss();
    }
}
