/*
 * Plays a short sound when an animation starts and closes GameActivity1 when it ends, keeping the
 * player in the activity's mediaPlayer field so that each new start replaces the previous sound.
 */
package com.lorlelia.animals_qater;

import android.media.MediaPlayer;
import android.view.animation.Animation;

public class GameActivity1AnimationListener implements Animation.AnimationListener {
    public final GameActivity1 activity;

    public GameActivity1AnimationListener(GameActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The old player is released before a new one is created. MediaPlayer.create returns null
        // on failure, so start is guarded, and caught errors are dropped so the animation still
        // runs to its end.
        try {
            if(activity.mediaPlayer !=null)
            {
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = MediaPlayer.create(activity,R.raw.oh);
            if(activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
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
