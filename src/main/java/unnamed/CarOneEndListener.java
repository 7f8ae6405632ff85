/*
 * Chains the car's two animations on LetterTest: when the animation this listener is attached to
 * ends, carAnimation starts on imageViewCar, and start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Starts the toy's return animation when its exit animation ends.
 */
public class CarOneEndListener implements Animation.AnimationListener {
    public final LetterTest activity;

    public CarOneEndListener(LetterTest activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // carAnimation must already be set when this end event fires.
        activity.imageViewCar.startAnimation(activity.carAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
