/*
 * A CountDownTimer for ARanimalsShadwo whose ticks do nothing; at the end it calls the static
 * loadNativeAd with the activity it holds, delaying the ad request.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lorlelia.animals_qater.ARanimalsShadwo;

/**
 * Requests the screen's native ad when it finishes.
 */
public class RoundTimer extends CountDownTimer {
    public final ARanimalsShadwo activity;

    public RoundTimer(ARanimalsShadwo activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ARanimalsShadwo.loadNativeAd(activity);
    }
}
