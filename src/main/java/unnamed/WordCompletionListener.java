/*
 * After the prompt ends on GameActivity1, replaces the activity's shared mediaPlayer with one
 * playing soundIds[wordIndex], then sets inputEnabled so answers are taken.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.GameActivity1;

/**
 * Plays the word's sound when the prompt ends and then accepts answers.
 */
public class WordCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameActivity1 activity;

    public WordCompletionListener(GameActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = MediaPlayer.create(activity, activity.soundIds[activity.wordIndex]);
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
            }
        } catch (NullPointerException | IllegalStateException ex) {
        }
        // Outside the try, so a missing or failing sound still opens input instead of blocking
        // answers.
        activity.inputEnabled = true;
    }
}
