/*
 * Middle step of a card flip on ARMemoryGame2: when the first animator ends, view v gets picture
 * imageId and then growAnim starts, so the picture swap falls between the two animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.lorlelia.animals_qater.ARMemoryGame2;

/**
 * Shows the matched picture on the card when its shrink ends and starts the grow.
 */
public class FlipMatchListener extends AnimatorListenerAdapter {
    public final ARMemoryGame2 activity;
    public final View v;
    public final int imageId;
    public final ObjectAnimator growAnim;

    public FlipMatchListener(ARMemoryGame2 activity, View v, int imageId, ObjectAnimator growAnim) {
        this.activity = activity;
        this.v = v;
        this.imageId = imageId;
        this.growAnim = growAnim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((ImageView) v).setImageResource(imageId);
        // v must be an ImageView, or the cast just before this throws ClassCastException and
        // growAnim never starts.
        growAnim.start();
    }
}
