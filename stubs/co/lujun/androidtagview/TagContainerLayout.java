// Stand-in for the AndroidTagView library's TagContainerLayout: shows strings as small rounded tags that wrap onto new lines.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays out strings as grey rounded tags in rows that wrap at the width, with fixed colours, 12sp
 * text and a 6dp gap; setTags rebuilds every tag view and the typeface is kept for later tags.
 * Unlike the library, it reads none of its own XML attributes.
 */
public class TagContainerLayout extends ViewGroup {
    private final int gap;
    private Typeface typeface;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTypeface(typeface);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(0xFF666666);
            view.setPadding(2 * gap, gap, 2 * gap, gap);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(3 * gap);
            background.setColor(0xFFEEEEEE);
            view.setBackground(background);
            addView(view);
        }
    }

    public void setTagTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTypeface(typeface);
    }

    public void setFontTypeFace(Typeface typeface) {
        setTagTypeface(typeface);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(unbounded ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int[] size = flow(unbounded ? Integer.MAX_VALUE : width, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Places the tags left to right, starting a new row when one would pass the width; returns the used width and height. */
    private int[] flow(int width, boolean layout) {
        int left = getPaddingLeft(), x = left, y = getPaddingTop(), rowHeight = 0, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > left && x + w > width - getPaddingRight()) {
                x = left;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            right = Math.max(right, x + w);
            rowHeight = Math.max(rowHeight, h);
            x += w + gap;
        }
        return new int[]{right + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }
}
