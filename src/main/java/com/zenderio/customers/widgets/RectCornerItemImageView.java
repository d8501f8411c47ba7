package com.zenderio.customers.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An item image clipped to a rounded rectangle, drawn as BasketCornerItemImageView draws it.
 */
public class RectCornerItemImageView extends BasketCornerItemImageView {

    public RectCornerItemImageView(Context context) {
        super(context);
    }

    public RectCornerItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectCornerItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
