/*
 * Tests call start in setUp before building an activity, then move the main looper's clock with
 * idle or pass, and use shownResource for Picasso's real-time loads.
 */
package com.lorlelia.animals_qater;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Does for the tests what Android does for the app: creates Picasso's provider, which the
 * manifest names, and plays every sound for a short fixed time, so that the games, which advance
 * only when a sound completes, move on as the test lets the main looper's time pass.
 */
public final class AppHost {
    /**
     * Every media source reports this length and no preparation delay, so waiting SOUND_MILLIS
     * plus a margin covers one sound.
     */
    public static final int SOUND_MILLIS = 100;

    public static void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
    }

    /** Lets time pass on the main looper: timers, animations and sounds run their course. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass a frame (15 ms) at a time, as a test with paused frames needs. */
    public static void pass(long millis) {
        // Rounds up to whole 15 ms frames: pass(40) idles three times, 45 ms in all.
        for (long t = 0; t < millis; t += 15) {
            idle(15);
        }
    }

    /**
     * The drawable resource that Picasso has put on the view, waiting up to some seconds for its
     * threads, which run in real time, while the main looper's time passes.
     */
    public static int shownResource(ImageView view, int expected) throws InterruptedException {
        int shown = 0;
        // At most 500 rounds of 10 ms looper time and 10 ms real sleep, stopping early once
        // expected shows.
        for (int i = 0; i < 500 && shown != expected; i++) {
            idle(10);
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                shown = shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
            }
            if (shown != expected) {
                Thread.sleep(10);
            }
        }
        // The last resource seen, or 0 if no bitmap appeared, so a failing assertEquals shows what
        // was on the view.
        return shown;
    }
}
