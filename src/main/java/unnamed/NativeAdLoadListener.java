/*
 * Receives native ads for ARanimalsShadwo, keeps the newest in its nativeAd field and shows
 * adCard, so the card holds one live ad at a time.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lorlelia.animals_qater.ARanimalsShadwo;

/**
 * Keeps the loaded native ad, freeing the one it replaces, and shows the ad card.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final ARanimalsShadwo activity;

    public NativeAdLoadListener(ARanimalsShadwo activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is gone is freed at once.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        // Runs on each successful load, undoing AdFailureListener hiding the card after an earlier
        // failure.
        activity.adCard.setVisibility(View.VISIBLE);
    }
}
