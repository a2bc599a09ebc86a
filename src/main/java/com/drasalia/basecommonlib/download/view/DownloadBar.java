/*
 * Compound view that shows a download progress bar with a size line and a status line, inflated
 * once by each constructor. setDownloadBar updates all three parts at once and switches to a red
 * warning mode when warning text is given. The single-part setters each update one part and look
 * its view up again if the field is null.
 */
package com.drasalia.basecommonlib.download.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;

public class DownloadBar extends RelativeLayout {

    private ProgressBar mProgressBar;
    private TextView mSize;
    private TextView mStatus;

    public DownloadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_item_home_recommend_middle_downloadbar,
                this);
        mProgressBar = findViewById(R.id.item_recommend_progress_bar);
        mSize = findViewById(R.id.item_recommend_size);
        mStatus = findViewById(R.id.item_recommend_status);
    }

    /**
     * A non-empty Warning replaces the size text in red and hides the status, and progress and
     * state are then ignored. For example, progress 40 with a warning leaves the bar at its old
     * value. INVISIBLE keeps the status line's space.
     */
    public void setDownloadBar(int progress, String size, String state, String Warning) {
        if(!TextUtils.isEmpty(Warning)) {
            mStatus.setVisibility(INVISIBLE);
            mSize.setText(Warning);
            mSize.setTextColor(Color.parseColor("#ee1100"));
        } else {
            mStatus.setVisibility(VISIBLE);
            mProgressBar.setProgress(progress);
            mSize.setText(size);
            // Resets to gray, since an earlier warning call may have left the size text red.
            mSize.setTextColor(Color.parseColor("#9E9E9E"));
            mStatus.setText(state);
        }
    }

    public void setProgressBar(int progress) {
        if(mProgressBar == null) {
            mProgressBar = findViewById(R.id.item_recommend_progress_bar);
        }
        mProgressBar.setProgress(progress);
    }

    /**
     * False uses GONE, so the bar gives up its layout space.
     */
    public void setmProgressBarVisibility(boolean bar) {
        if(mProgressBar == null) {
            mProgressBar = findViewById(R.id.item_recommend_progress_bar);
        }
        if(bar) {
            mProgressBar.setVisibility(VISIBLE);
        } else {
            mProgressBar.setVisibility(GONE);
        }
    }

    public void setSize(String size) {
        if(mSize == null) {
            mSize = findViewById(R.id.item_recommend_size);
        }
        // Parsed as HTML here, unlike setDownloadBar, which sets plain text, so markup in the
        // string is rendered.
        mSize.setText(Html.fromHtml(size));
    }

    public void setStatus(String status) {
        if(mStatus == null) {
            mStatus = findViewById(R.id.item_recommend_status);
        }
        mStatus.setText(Html.fromHtml(status));
    }

}
