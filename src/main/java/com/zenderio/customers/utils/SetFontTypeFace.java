/*
 * Caches Typeface objects by weight name, so each font asset is read from the assets once and then
 * the same object is handed to later callers.
 */
package com.zenderio.customers.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from assets/fonts, each loaded once. The files there are DejaVu Sans (Latin subset)
 * under the names used here.
 */
public class SetFontTypeFace {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized so two threads cannot both miss the cache and load the same weight. For
     * example, "Bold" loads fonts/SF-Pro-Text-Bold.ttf on the first call and returns the cached
     * Typeface afterwards.
     */
    private static synchronized Typeface get(Context context, String weight) {
        Typeface typeface = typefaces.get(weight);
        if (typeface == null) {
            // createFromAsset throws when the asset file is absent, so a weight without a matching
            // file fails here.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Text-" + weight + ".ttf");
            typefaces.put(weight, typeface);
        }
        return typeface;
    }

    public static Typeface setSFProTextRegular(Context context) {
        return get(context, "Regular");
    }

    public static Typeface setSFProTextMedium(Context context) {
        return get(context, "Medium");
    }

    public static Typeface setSFProTextBold(Context context) {
        return get(context, "Bold");
    }

    public static Typeface setSFProTextSemibold(Context context) {
        return get(context, "Semibold");
    }

    public static Typeface setSFProTextLight(Context context) {
        return get(context, "Light");
    }
}
