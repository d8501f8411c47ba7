/*
 * An ImageView that draws its image clipped to a rectangle with rounded corners. All three
 * constructors call init, which creates the Path once. onDraw rebuilds the rectangle from the
 * current size, refills the path, clips the canvas and then lets ImageView draw.
 */
package com.zenderio.customers.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BasketCornerItemImageView extends ImageView {
    private Path path;
    private RectF rect;
    /**
     * This value is in canvas pixels, not dp, and it is used for both the x and y corner radii.
     */
    private float radius = 10;

    public BasketCornerItemImageView(Context context) {
        super(context);
        init();
    }

    public BasketCornerItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasketCornerItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are rebuilt on every draw, so the clip follows any change in the view's size.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Clip the image to a rectangle with all corners rounded by radius
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // The clip must be set before super.onDraw, so that the image drawn next is cut to the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
