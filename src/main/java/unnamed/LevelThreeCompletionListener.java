/*
 * Finishes the LetterTest screen once the sound it listens to reaches its natural end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Closes the test screen when the level-up sound ends.
 */
public class LevelThreeCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LetterTest activity;

    public LevelThreeCompletionListener(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A sound stopped early never completes, leaving the screen open.
        activity.finish();
    }
}
