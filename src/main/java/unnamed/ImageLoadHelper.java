/*
 * The returned request loads nothing until the next into or intoAndLoad call sends it.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Chains picture loads: each call fills one view and returns the next picture's request.
 */
public class ImageLoadHelper {

    public static RequestCreator intoAndLoad(RequestCreator request, ImageView target, int nextResource) {
        // into loads asynchronously, so this returns before the picture is shown.
        request.into(target);
        return Picasso.get().load(nextResource);
    }
}
