/*
 * A CountDownTimer for MainActivity whose ticks do nothing; at the end it calls the static
 * loadNativeAd with the activity it holds, delaying the ad request.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lorlelia.animals_qater.MainActivity;

/**
 * Requests the menu's native ad when it finishes.
 */
public class MainActivityTimer extends CountDownTimer {
    public final MainActivity activity;

    public MainActivityTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MainActivity.loadNativeAd(activity);
    }
}
