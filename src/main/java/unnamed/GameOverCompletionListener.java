/*
 * Finishes the given Activity when its MediaPlayer plays to the end, keeping the screen open until
 * the sound is over.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Closes the game screen when the game-over sound ends.
 */
public class GameOverCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity activity;

    public GameOverCompletionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.finish();
    }
}
