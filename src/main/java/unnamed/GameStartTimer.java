/*
 * A CountDownTimer for ARMemoryGame2 whose ticks do nothing; it serves only as a delay before the
 * activity's AdBanner is called.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lorlelia.animals_qater.ARMemoryGame2;

/**
 * Loads the banner ad when it finishes.
 */
public class GameStartTimer extends CountDownTimer {
    public final ARMemoryGame2 activity;

    public GameStartTimer(ARMemoryGame2 activity, long millisInFuture, long countDownInterval) {
        // countDownInterval only paces the empty ticks.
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
