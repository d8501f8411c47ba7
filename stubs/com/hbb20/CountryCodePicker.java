/*
 * Stand-in for the customised fork of the CountryCodePicker library that the app was built with (the published
 * library has no setLabel). Shows the selected calling code; a tap opens a list of countries to pick from.
 * Calling codes come from libphonenumber.
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private int code = 1;
    private boolean clickable = true;
    private String title = "";
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows only the plus sign and calling code, without the flag that the library's picker
        // shows by default.
        setText(getSelectedCountryCodeWithPlus());
        super.setOnClickListener(v -> pick());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(v -> {
            pick();
            l.onClick(v);
        });
    }

    private void pick() {
        if (!clickable) return;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        final List<String> names = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        List<String> regions = new ArrayList<>(util.getSupportedRegions());
        // The list is sorted by region code, not by the displayed country name.
        Collections.sort(regions);
        for (String region : regions) {
            names.add(new Locale("", region).getDisplayCountry() + " (+" + util.getCountryCodeForRegion(region) + ")");
            codes.add(util.getCountryCodeForRegion(region));
        }
        new AlertDialog.Builder(getContext()).setTitle(title)
                .setItems(names.toArray(new String[0]), (d, which) -> setCountryForPhoneCode(codes.get(which)))
                .show();
    }

    /**
     * The search and noResult arguments are ignored, because the list dialog here has no search
     * field, unlike the library's picker.
     */
    public void setLabel(String title, String search, String noResult) {
        this.title = title;
    }

    public void setCcpClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCountryForPhoneCode(int code) {
        this.code = code;
        setText(getSelectedCountryCodeWithPlus());
        if (listener != null) listener.onCountrySelected();
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + code;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
