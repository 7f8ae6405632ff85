/*
 * Finishes the GameActivity screen once the sound it listens to has played to its end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.GameActivity;

/**
 * Closes the game screen when the level-up sound ends.
 */
public class LevelUpCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameActivity activity;

    public LevelUpCompletionListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A sound stopped early never completes, so the screen then stays open.
        activity.finish();
    }
}
