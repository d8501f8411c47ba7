/*
 * Builds a horizontal row of single-digit EditTexts and keeps them in the boxes list, which is the
 * only state the methods share. setBoxCount rebuilds both the child views and that list, and each
 * box's listeners find their neighbours in the list by a captured index when an event comes.
 * getOTP joins the boxes' texts in order, hasValidOTP compares that length with the box count,
 * resetOtp clears every box, and setOTP may resize the row before spreading a code one character
 * per box.
 */
package com.zenderio.customers.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for a one-time code. Typing moves to the next box and delete on an
 * empty box to the previous one. There are 4 boxes until setOTP gets a code of another length.
 */
public class CustomOtpView extends LinearLayout {
    /**
     * Kept in the same order as the child views, so entry i is the i-th box on screen.
     */
    private final List<EditText> boxes = new ArrayList<>();

    public CustomOtpView(Context context) {
        this(context, null);
    }

    public CustomOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBoxCount(4);
    }

    /**
     * Removes the old views and entries first, so calling this again replaces the row instead of
     * adding to it. Each box is 40 dp wide in pixels with an eighth of that as margin on each
     * side: at density 2.0 that is 80 px and 10 px.
     */
    private void setBoxCount(int count) {
        removeAllViews();
        boxes.clear();
        int boxSize = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // Each listener keeps its box's position and reads its neighbours from boxes when the
            // event comes.
            final int index = i;
            final EditText box = new EditText(getContext());
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps each box at one character, which getOTP and hasValidOTP depend on.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setTypeface(SetFontTypeFace.setSFProTextMedium(getContext()));
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Moves forward only when the box has just been filled and is not the last
                    // one. setOTP's setText also passes through here, so filling every box leaves
                    // focus on the last box.
                    if (s.length() == 1 && index + 1 < boxes.size()) {
                        boxes.get(index + 1).requestFocus();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Acts on the down event only, so one key press moves back one box. On a box
                    // that still holds a digit it returns false, and the EditText deletes that
                    // digit itself.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && box.length() == 0 && index > 0) {
                        boxes.get(index - 1).setText("");
                        boxes.get(index - 1).requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(boxSize, LayoutParams.WRAP_CONTENT);
            params.setMargins(boxSize / 8, 0, boxSize / 8, 0);
            addView(box, params);
            boxes.add(box);
        }
    }

    /**
     * The digits entered so far, "" when none.
     */
    public String getOTP() {
        // Empty boxes add nothing, so gaps close up: boxes "1", "", "3", "4" give "134".
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            otp.append(box.getText());
        }
        return otp.toString();
    }

    public boolean hasValidOTP() {
        // Complete only when every box holds a digit. With four boxes, "134" has length 3, so this
        // is false.
        return getOTP().length() == boxes.size();
    }

    public void resetOtp() {
        for (EditText box : boxes) {
            box.setText("");
        }
        // Needs at least one box. The constructor makes four, and setOTP rebuilds the row only for
        // a non-empty code, so the list never becomes empty.
        boxes.get(0).requestFocus();
    }

    public void setOTP(String otp) {
        if (otp == null) {
            otp = "";
        }
        // A null or empty code keeps the current row and only clears it. "123456" on four boxes
        // rebuilds the row as six boxes first.
        if (otp.length() > 0 && otp.length() != boxes.size()) {
            setBoxCount(otp.length());
        }
        for (int i = 0; i < boxes.size(); i++) {
            // Boxes past the end of the code are cleared.
            boxes.get(i).setText(i < otp.length() ? otp.substring(i, i + 1) : "");
        }
    }
}
