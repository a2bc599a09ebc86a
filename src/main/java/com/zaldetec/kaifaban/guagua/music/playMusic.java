/*
 * Plays one audio track at a time through a single static MediaPlayer. It uses the given file if
 * it exists and otherwise a bundled raw resource. Finishing playback or calling stop releases the
 * player and sets it to null, which lets the next play call start again. countTime holds the
 * length in milliseconds.
 */
package com.zaldetec.kaifaban.guagua.music;

import android.media.MediaPlayer;
import android.net.Uri;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;

public class playMusic {
    private static MediaPlayer player;
    private static long countTime;
    private static String playFilePath = "";

    private static MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                }
            };


    public static void play(String aplayFilePath) {
        // While a track is playing, further calls are ignored rather than restarting playback.
        if (player != null) return;
        if (!MyFileHoop.isFile(aplayFilePath)) {
            playFilePath = "[默认音乐]-断点";
            player = MediaPlayer.create(Ones.context, R.raw.dd);
            // The bundled track's length is fixed at 43000 ms, which the toast shows as 43
            // seconds.
            countTime = 43000;
        } else {
            playFilePath = aplayFilePath;
            player = MediaPlayer.create(Ones.context,Uri.fromFile(new File(playFilePath)));
            countTime = player.getDuration();
        }
        player.start();
        player.setOnCompletionListener(mCompletionListener);
        // Integer division truncates the value, so 43500 ms is shown as 43 seconds.
        Util.toastMsg("播放时长:"+countTime/1000+"秒"+"\n音频文件:"+playFilePath);
    }

    private static void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void stop(){
        // After a track finishes on its own, player is already null, so stop does nothing.
        if (player!=null&&countTime!=0){
            countTime = 0;
            player.stop();
            releaseMediaPlayer();
        }
    }


}
