/*
 * After the prompt ends on LetterTest, sets Shape's text size to 40 sp and plays the current
 * item's sound before opening answers.
 */
package unnamed;

import android.media.MediaPlayer;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Shows the letter and plays its sound when the prompt ends, then accepts answers.
 */
public class QuestionSoundCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final LetterTest activity;

    public QuestionSoundCompletionListener2(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.Shape.setTextSize(40f);
        // num is shifted down by one: num 3 passes 2 to PlaySound.
        activity.PlaySound(activity.context, activity.num - 1);
        activity.canAnswer = true;
    }
}
