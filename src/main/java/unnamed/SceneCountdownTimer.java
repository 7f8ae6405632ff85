/*
 * A CountDownTimer for LetterTest that does nothing on ticks and calls the activity's AdBanner
 * once millisInFuture has passed, delaying the banner.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lorlelia.animals_qater.LetterTest;

/**
 * Loads the banner ad when it finishes.
 */
public class SceneCountdownTimer extends CountDownTimer {
    public final LetterTest activity;

    public SceneCountdownTimer(LetterTest activity, long millisInFuture, long countDownInterval) {
        // countDownInterval only paces the empty onTick calls.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.AdBanner();
    }
}
