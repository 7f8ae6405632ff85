/*
 * Chains the second car's two animations on LetterTest: when the animation this listener is
 * attached to ends, car2Animation starts on imageViewCar2, and start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Starts the toy's return animation when its exit animation ends.
 */
public class CarTwoEndListener implements Animation.AnimationListener {
    public final LetterTest activity;

    public CarTwoEndListener(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // car2Animation must already be set when this end event fires.
        activity.imageViewCar2.startAnimation(activity.car2Animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
