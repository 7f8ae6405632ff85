/*
 * Reacts only to a failed ad load on MainActivity by removing adPlaceholder; other ad events keep
 * AdListener's defaults.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorlelia.animals_qater.MainActivity;

/**
 * Hides the menu's ad placeholder when no ad loads.
 */
public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE frees its space too; MainNativeAdListener shows it again.
        activity.adPlaceholder.setVisibility(View.GONE);
    }
}
