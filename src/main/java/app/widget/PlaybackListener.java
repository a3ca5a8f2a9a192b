/*
 * Media player callbacks. Completion does nothing; onError marks unknown and server-died errors as
 * handled and returns false for every other code.
 */
package app.widget;

import android.media.MediaPlayer;

public class PlaybackListener implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                return true;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                return true;
            default:
                return false;
        }
    }
}
