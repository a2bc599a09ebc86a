package com.zaldetec.kaifaban.guagua.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton;
import com.drasalia.downframework.data.entity.AppInfo;

/**
 * Download button of the game lists: a horizontal progress bar with the state text over it.
 */
public class BmDetailProgressNewButton extends FrameLayout implements IUpdateDownloadButton {
    private final ProgressBar mProgress;
    private final TextView mText;

    public BmDetailProgressNewButton(Context context) {
        this(context, null);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is added before the text, so the label is drawn over it.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, progress values are percentages.
        mProgress.setMax(100);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.WHITE);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so any listener already set stays in place.
        if (listener != null) {
            setOnClickListener(listener);
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        mProgress.setVisibility(visibility);
    }

    @Override
    public void updateProgress(int progress) {
        mProgress.setProgress(progress);
    }

    /**
     * The label of the task's state, as the ranking lists show it; the bar shows its progress.
     */
    @Override
    public void updateStatus(AppInfo info) {
        // info must not be null.
        mProgress.setProgress(info.getProgress());
        // appstatus 1, 2 and 4 win over the download state, whatever that state is.
        if (info.getAppstatus() == 1) {
            mText.setText("下载完成");
        } else if (info.getAppstatus() == 2) {
            mText.setText("启动");
        } else if (info.getAppstatus() == 4) {
            mText.setText("开始玩");
        } else {
            switch (info.getState()) {
                case 0: mText.setText("等待"); break;
                case 1: mText.setText("暂停"); break;
                // Shows the live percentage; progress 42 gives "42%".
                case 2: mText.setText(info.getProgress() + "%"); break;
                case 3: case 6: mText.setText("重试"); break;
                case 4: mText.setText("继续"); break;
                case 5: mText.setText("安装"); break;
                case 7: mText.setText("更新"); break;
                // Any state not listed, negative values included, shows the plain download label.
                default: mText.setText("下载"); break;
            }
        }
    }
}
