/*
 * Finishes the LetterTest screen once the sound it listens to has played through.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Closes the test screen when the too-many-mistakes sound ends.
 */
public class LevelWinCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LetterTest activity;

    public LevelWinCompletionListener(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A sound stopped before its end never reports completion, leaving the screen open.
        activity.finish();
    }
}
