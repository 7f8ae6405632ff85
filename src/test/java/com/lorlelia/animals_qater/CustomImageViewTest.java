/*
 * Renders a CustomImageView laid out at 300x400 onto a bitmap with native graphics, then reads
 * single pixels to check that the image fills one 200x200 square and leaves the pixels just
 * outside it transparent.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** CustomImageView draws its image scaled and placed as onDraw says, and nothing elsewhere. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomImageViewTest {

    @Test
    public void drawsTheScaledImageAtItsPlaceOnly() {
        CustomImageView view = new CustomImageView(RuntimeEnvironment.getApplication());
        view.setImageResource2(R.drawable.ad1);
        view.layout(0, 0, 300, 400);
        Bitmap out = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        // The image is scaled to 200x200 and placed by that size, whatever its own size.
        int left = 150 - 200 / 3;
        // Worked through for 300x400: left = 150 - 66 = 84 (integer division) and top = 200 - 50 =
        // 150, so the square spans x 84..283 and y 150..349, well inside the bitmap.
        int top = 200 - 200 / 4;
        int colour = view.image.getPixel(0, 0);
        assertNotEquals(Color.TRANSPARENT, colour);
        // Both corners are compared with the source's pixel (0,0), so the check relies on the
        // drawable having that colour at its far corner as well.
        assertEquals(colour, out.getPixel(left, top));
        assertEquals(colour, out.getPixel(left + 199, top + 199));
        // Each probe sits one pixel past an edge, at that edge's middle: left, above, right (x =
        // left + 200) and below (y = top + 200).
        assertEquals(Color.TRANSPARENT, out.getPixel(left - 1, top + 100));
        assertEquals(Color.TRANSPARENT, out.getPixel(left + 100, top - 1));
        assertEquals(Color.TRANSPARENT, out.getPixel(left + 200, top + 100));
        assertEquals(Color.TRANSPARENT, out.getPixel(left + 100, top + 200));
    }
}
