package com.lorlelia.animals_qater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public int viewWidth;
    public int viewHeight;
    public Bitmap image;

    public int placeholderRes = R.drawable.ad1;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Draws the image at 2/3 of the view width and half its height. The offsets use the scaled
     * bitmap size: in a 300x400 view, the 200x200 scaled bitmap lands at (150-66, 200-50) =
     * (84, 150), whatever the source size.
     * createScaledBitmap rejects a zero size, so the view must be at least 2 px each way.
     */
    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (image != null) {
            int nh = (viewHeight/2);
            int nw = (int) (viewWidth/1.5);
            Bitmap scaled = Bitmap.createScaledBitmap(image, nw, nh, true);
            int imageX = (viewWidth/2)-(scaled.getWidth()/3);
            int imageY = (viewHeight/2)-(scaled.getHeight()/4);
            canvas.drawBitmap(scaled, imageX, imageY, null);
        }
    }

    /**
     * Decodes once and redraws. postInvalidate can be called from any thread.
     */
    public void setImageResource2(int resourceId) {
        image = BitmapFactory.decodeResource(getResources(), resourceId);
        postInvalidate();
    }
}
