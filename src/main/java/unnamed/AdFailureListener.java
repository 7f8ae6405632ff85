/*
 * Reacts only to a failed ad load on ARanimalsShadwo by removing adCard; other ad events keep
 * AdListener's inherited behaviour.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorlelia.animals_qater.ARanimalsShadwo;

/**
 * Hides the ad card when no ad loads.
 */
public class AdFailureListener extends AdListener {
    public final ARanimalsShadwo activity;

    public AdFailureListener(ARanimalsShadwo activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE also frees the card's space in the layout; NativeAdLoadListener shows it again.
        activity.adCard.setVisibility(View.GONE);
    }
}
