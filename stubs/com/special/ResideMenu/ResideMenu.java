// Stand-in for the ResideMenu library: a side menu behind the activity's content, which shrinks aside to show it.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library, this stub has no swipe gesture and draws no shadow: the menu opens only
 * through openMenu, and setSwipeDirectionDisable and setShadowVisible only record their arguments.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final LinearLayout panel, accountLayer, guestLayer, legalView;
    private final LinearLayout[] items = new LinearLayout[2];
    private final ImageView imageView, settingsImage, supportImage;
    private final TextView nameLBL, subtitleLBL, guestTitleLBL, signInLBL, signUpLBL, legalTitleLBL, legalLBL;
    private final Set<Integer> swipeDisabled = new HashSet<>();
    private final Rect hit = new Rect();
    private View content;
    private boolean opened, shadowVisible;
    private float scaleValue = 0.5f;
    // The float arguments of ResideMenuTop/ResideMenuBottom, kept as given.
    private float topNameValue, topSubtitleValue, bottomValue;

    public ResideMenu(Context context) {
        super(context);
        int pad = dp(16);
        panel = linear(LinearLayout.VERTICAL, this);
        panel.setPadding(pad, pad, pad, pad);
        panel.setClickable(true);
        panel.setVisibility(INVISIBLE);

        accountLayer = linear(LinearLayout.HORIZONTAL, panel);
        imageView = image(dp(56), accountLayer);
        LinearLayout names = linear(LinearLayout.VERTICAL, accountLayer);
        names.setPadding(pad, 0, pad, 0);
        nameLBL = text(names);
        subtitleLBL = text(names);
        settingsImage = image(dp(24), accountLayer);

        guestLayer = linear(LinearLayout.VERTICAL, panel);
        guestTitleLBL = text(guestLayer);
        LinearLayout signRow = linear(LinearLayout.HORIZONTAL, guestLayer);
        signInLBL = text(signRow);
        signUpLBL = text(signRow);
        signUpLBL.setPadding(pad, 0, 0, 0);

        for (int i = 0; i < items.length; i++) {
            items[i] = linear(LinearLayout.VERTICAL, panel);
            items[i].setPadding(0, pad, 0, pad);
        }

        legalView = linear(LinearLayout.HORIZONTAL, panel);
        supportImage = image(dp(24), legalView);
        legalTitleLBL = text(legalView);
        legalLBL = text(legalView);
        legalLBL.setPadding(dp(8), 0, 0, 0);
    }

    /** Moves the activity's content view into this menu, above the menu panel. */
    public void attachToActivity(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        root.removeView(content);
        addView(content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void openMenu(int direction) {
        opened = true;
        items[direction].setVisibility(VISIBLE);
        items[1 - direction].setVisibility(GONE);
        panel.setGravity(Gravity.CENTER_VERTICAL | (direction == DIRECTION_LEFT ? Gravity.START : Gravity.END));
        panel.setVisibility(VISIBLE);
        content.setPivotX(direction == DIRECTION_LEFT ? getWidth() * 1.5f : getWidth() * -0.5f);
        content.setPivotY(getHeight() / 2f);
        content.animate().scaleX(scaleValue).scaleY(scaleValue);
    }

    public void closeMenu() {
        opened = false;
        content.animate().scaleX(1f).scaleY(1f).withEndAction(() -> panel.setVisibility(INVISIBLE));
    }

    /** While the menu is open, a touch on the shrunken content closes the menu instead of reaching it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!opened) return false;
        content.getHitRect(hit);
        return hit.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (opened && ev.getActionMasked() == MotionEvent.ACTION_UP) closeMenu();
        return opened;
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        items[direction].addView(item);
    }

    public void setScaleValue(float scaleValue) { this.scaleValue = scaleValue; }
    public void setShadowVisible(boolean shadowVisible) { this.shadowVisible = shadowVisible; }
    public void setSwipeDirectionDisable(int direction) { swipeDisabled.add(direction); }

    public void ResideMenuTop(String name, String subtitle, String photoUrl, float nameValue, float subtitleValue) {
        nameLBL.setText(name);
        subtitleLBL.setText(subtitle);
        subtitleLBL.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        topNameValue = nameValue;
        topSubtitleValue = subtitleValue;
    }

    public void ResideMenuBottom(String title, String text, float value, Typeface typeface) {
        label(legalTitleLBL, title, typeface).setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        label(legalLBL, text, typeface);
        bottomValue = value;
    }

    public void ResideMenuBottomImage(int settingsIcon, int supportIcon) {
        settingsImage.setImageResource(settingsIcon);
        supportImage.setImageResource(supportIcon);
    }

    /** Shows the sign-in/sign-up texts for a guest, the account header otherwise. */
    public void manageGuestLogin(boolean guest) {
        guestLayer.setVisibility(guest ? VISIBLE : GONE);
        accountLayer.setVisibility(guest ? GONE : VISIBLE);
    }

    public void setTypeFaceGuestLogin(String title, String signIn, String signUp, Typeface titleFace, Typeface signInFace, Typeface signUpFace) {
        label(guestTitleLBL, title, titleFace);
        label(signInLBL, signIn, signInFace);
        label(signUpLBL, signUp, signUpFace);
    }

    public LinearLayout getLegalView() { return legalView; }
    public ImageView getImageView() { return imageView; }
    public LinearLayout getAccountLayer() { return accountLayer; }
    public TextView getSignInLBL() { return signInLBL; }
    public TextView getSignUpLBL() { return signUpLBL; }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private LinearLayout linear(int orientation, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(layout);
        return layout;
    }

    private ImageView image(int size, ViewGroup parent) {
        ImageView view = new ImageView(getContext());
        parent.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    private static TextView label(TextView view, String text, Typeface typeface) {
        view.setText(text);
        view.setTypeface(typeface);
        return view;
    }

    private TextView text(ViewGroup parent) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        parent.addView(view);
        return view;
    }
}
