// Stand-in for the ResideMenu library's ResideMenuItem: one side-menu row, an icon and a title.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    /** The last flag is false at every call site and changes nothing here. */
    public ResideMenuItem(Context context, int icon, String title, Typeface typeface, float textSizePx, boolean flag) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, pad, 0, pad);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(2 * pad, 2 * pad));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(typeface);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        titleView.setPadding(pad, 0, 0, 0);
        addView(titleView);
    }
}
