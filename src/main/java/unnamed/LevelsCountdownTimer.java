/*
 * A CountDownTimer for LearnLevels that does nothing on ticks and calls the activity's AdBanner
 * once millisInFuture has passed, delaying the banner.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lorlelia.animals_qater.LearnLevels;

/**
 * Loads the banner ad when it finishes.
 */
public class LevelsCountdownTimer extends CountDownTimer {
    public final LearnLevels activity;

    public LevelsCountdownTimer(LearnLevels activity, long millisInFuture, long countDownInterval) {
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
