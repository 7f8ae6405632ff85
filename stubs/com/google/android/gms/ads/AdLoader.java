// Stand-in for the AdMob SDK (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    /** The loader that asked for an ad last, for a test to see what was asked. */
    public static AdLoader lastLoaded;
    public final String unitId;
    final AdListener listener;

    AdLoader(Builder builder) {
        unitId = builder.unitId;
        listener = builder.listener;
    }

    /** Reports a failure later on the main thread; no native ad is ever delivered. */
    public void loadAd(AdRequest request) {
        lastLoaded = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No ad server"));
            }
        });
    }

    public static class Builder {
        final String unitId;
        AdListener listener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        /**
         * The listener is dropped, so no native ad ever reaches it, unlike the real builder, which
         * delivers loaded native ads to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
