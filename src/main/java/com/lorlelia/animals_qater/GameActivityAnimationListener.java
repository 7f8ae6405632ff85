/*
 * Works the same way as the GameActivity1 listener but drives GameActivity through its mp field:
 * it releases any earlier player and plays the sound when the animation starts, and finishes the
 * activity when the animation ends.
 */
package com.lorlelia.animals_qater;

import android.media.MediaPlayer;
import android.view.animation.Animation;

public class GameActivityAnimationListener implements Animation.AnimationListener {
    public final GameActivity activity;

    public GameActivityAnimationListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A null from MediaPlayer.create or a player in a bad state is ignored, so the animation
        // still reaches onAnimationEnd.
        try {
            if(activity.mp !=null)
            {
                activity.mp.release();
            }
            activity.mp = MediaPlayer.create(activity,R.raw.oh);
            if(activity.mp != null) {
                activity.mp.start();
            }

        }
        catch (NullPointerException | IllegalStateException ex)
        {
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
