// Stand-in for dkplayer (com.dueeeke.videoplayer): no registry here serves it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays setUrl's video with the platform's android.widget.VideoView, shows the controller over it
 * and reports play states (STATE_*) to the controller and the state listeners.
 */
public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;

    private final android.widget.VideoView surface;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean mute;
    private int screenScaleType;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyVolume();
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        });
        surface.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        surface.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayerState(PLAYER_NORMAL);
            controller.setPlayState(playState);
        }
    }

    /** Kept for the controller; the platform view always keeps the video's aspect ratio. */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (playState == STATE_PAUSED || playState == STATE_PREPARED) {
            surface.start();
            setPlayState(STATE_PLAYING);
        } else if (playState != STATE_PLAYING && playState != STATE_PREPARING) {
            setPlayState(STATE_PREPARING);
            surface.setVideoURI(Uri.parse(url));
            surface.start();
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            surface.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        surface.stopPlayback();
        mediaPlayer = null;
        setPlayState(STATE_IDLE);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    /**
     * This stub never calls onPlayerStateChanged on these listeners and has no full-screen or
     * tiny-screen mode, unlike dkplayer's VideoView, which reports player state changes to them.
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
