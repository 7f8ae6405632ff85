/*
 * Finishes the GameActivity1 screen once the sound it listens to reaches its natural end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.GameActivity1;

/**
 * Closes the game screen when the level-up sound ends.
 */
public class NextLevelCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameActivity1 activity;

    public NextLevelCompletionListener(GameActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A sound stopped before its end never completes, leaving the screen open.
        activity.finish();
    }
}
