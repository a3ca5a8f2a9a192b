/*
 * A started service that plays the bundled notification sound once for each start request, unless
 * it is already playing. The player is created in onCreate and released in onDestroy. Binding is
 * not supported.
 */
package com.selbevio.retail.delivery.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.selbevio.retail.delivery.R;

public class SoundService extends Service implements MediaPlayer.OnCompletionListener {
    public MediaPlayer player;

    public enum Control {PLAY, PAUSE, STOP}

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // The player is built once here. onStartCommand relies on it existing and does not
        // null-check it.
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.notification);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false); // Set looping
            player.setVolume(100, 100);
            player.setOnCompletionListener(this);
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request that comes while the sound is playing is ignored rather than restarting
        // it. After playback completes, start plays the sound again from the beginning.
        if (!player.isPlaying()) {
            try {
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // The player is stopped before it is released, which frees its native resources when
            // the service is destroyed.
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
