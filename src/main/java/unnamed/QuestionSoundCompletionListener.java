/*
 * After the prompt ends on GameActivity, swaps the activity's shared player mp for one playing
 * soundIds[loop], then sets inputReady so answers are accepted.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.GameActivity;

/**
 * Plays the word's sound when the prompt ends and then accepts answers.
 */
public class QuestionSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameActivity activity;

    public QuestionSoundCompletionListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            if (activity.mp != null) {
                activity.mp.release();
            }
            activity.mp = MediaPlayer.create(activity, activity.soundIds[activity.loop]);
            if (activity.mp != null) {
                activity.mp.start();
            }
        } catch (NullPointerException | IllegalStateException ex) {
        }
        // Set outside the try, so answers open even when creating or starting the sound fails.
        activity.inputReady = true;
    }
}
