// Stand-in for the player module's FullScreenRotateMatchController (com.torvenix.mediaplayer), which
// is not in the tree: a cover image and a title over the dkplayer view, shown until playback starts.
package com.torvenix.mediaplayer.dkplayer.widget.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class FullScreenRotateMatchController extends BaseVideoController {
    private final ImageView thumb;
    private final TextView title;
    private boolean portrait;
    private boolean silence;

    public FullScreenRotateMatchController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void addDefaultControlComponent(String name, boolean isLive) {
        title.setText(name);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** Whether the user left the sound off. */
    public boolean getSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean cover = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR;
        thumb.setVisibility(cover ? VISIBLE : GONE);
        title.setVisibility(cover ? VISIBLE : GONE);
    }
}
