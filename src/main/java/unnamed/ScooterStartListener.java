/*
 * Restores taps on LetterTest's imageViewScooter when the animation it listens to ends; start and
 * repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Makes the toy clickable again when its return animation ends.
 */
public class ScooterStartListener implements Animation.AnimationListener {
    public final LetterTest activity;

    public ScooterStartListener(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An endlessly repeating animation never ends, so it never reaches this and the scooter's
        // clickability stays as it was.
        activity.imageViewScooter.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
