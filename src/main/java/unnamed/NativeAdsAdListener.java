/*
 * Holds the Native_Ads screen but overrides no callback, so every ad event falls to AdListener's
 * inherited handlers.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.lorlelia.animals_qater.Native_Ads;

/**
 * Ad events of the native ad screen; the defaults suffice.
 */
public class NativeAdsAdListener extends AdListener {
    public final Native_Ads activity;

    public NativeAdsAdListener(Native_Ads activity) {
        this.activity = activity;
    }
}
