/*
 * Plays a short sound through a fresh SoundPool on each call. It uses the given file, or a bundled
 * raw resource if the file is missing. A throwaway MediaPlayer is used only to read the file's
 * duration for a toast. Playback starts from the load-complete callback, because SoundPool can
 * only play a sound after it has loaded.
 */
package com.zaldetec.kaifaban.guagua.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;

public class playSound {
    private static SoundPool soundPool;
    /**
     * A value of -1 means nothing is loaded, and stop checks for it.
     */
    private static int streamID = -1;
    private static long startTime;
    private static long countTime;


    public static void play(String playFilePath) {
        // Skips reloading while startTime is set and less than countTime milliseconds have passed
        // since it.
        if (startTime!=0&&Util.getMsecTime()-startTime<countTime){
            Util.toastMsg("播放时长:"+countTime+"\n音频文件:"+playFilePath,-3000);
            return;
        }
        MediaPlayer mp = MediaPlayer.create(Ones.context,Uri.fromFile(new File(playFilePath)));
        // countTime becomes 0 when MediaPlayer.create cannot open the file.
        countTime = mp != null ? mp.getDuration() : 0;
        if (mp != null) {
            mp.release();
        }
        Util.toastMsg("播放时长:"+countTime+"\n音频文件:"+playFilePath,-3000);

        // The previous pool is released before a new one is created, so only one pool exists at a
        // time.
        if (soundPool != null) {
            soundPool.release();
        }
        // Up to 10 simultaneous streams on the system audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        if (MyFileHoop.isExists(playFilePath)) {
            streamID = soundPool.load(playFilePath, 1);
        } else {
            streamID = soundPool.load(Ones.context, R.raw.dd, 1);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int i, int i1) {
                // Arguments are sound ID 1, full left and right volume, priority 0, no loop, and
                // normal playback rate.
                playSound.soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });

    }

    public static void stop(){
        if (soundPool!=null&&streamID!=-1){
            // The ID is copied before the fields are cleared so that it can still be passed to
            // soundPool.stop.
            int id = streamID;
            startTime = 0;
            countTime = 0;
            streamID = -1;
            soundPool.stop(id);
        }
    }





}
