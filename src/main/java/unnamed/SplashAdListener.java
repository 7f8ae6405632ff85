/*
 * Keeps a reference to SpalshScreen yet overrides nothing, so each ad event runs AdListener's
 * inherited empty handlers.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.lorlelia.animals_qater.SpalshScreen;

/**
 * Ad events of the splash screen's native ad; the defaults suffice.
 */
public class SplashAdListener extends AdListener {
    public final SpalshScreen activity;

    public SplashAdListener(SpalshScreen activity) {
        this.activity = activity;
    }
}
