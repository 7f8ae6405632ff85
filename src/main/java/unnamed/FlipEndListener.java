/*
 * When a card animator on ARMemoryGame2 ends, opens helperLayout with the picture for card slot id
 * and makes exiteButton tappable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlelia.animals_qater.ARMemoryGame2;

/**
 * Shows the matched pair's picture in the helper panel when the card's grow ends.
 */
public class FlipEndListener extends AnimatorListenerAdapter {
    public final ARMemoryGame2 activity;
    public final int id;

    public FlipEndListener(ARMemoryGame2 activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.helperLayout.setVisibility(View.VISIBLE);
        // id is a card slot mapped through shuffledIndices: with shuffledIndices[2] = 5, id 2
        // shows flipImageIds[5].
        activity.helperImage.setImageResource(activity.flipImageIds[activity.shuffledIndices[id]]);
        activity.exiteButton.setClickable(true);
    }
}
