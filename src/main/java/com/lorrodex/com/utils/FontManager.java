/*
 * Loads typefaces from assets and keeps each one in a static map keyed by asset path.
 */
package com.lorrodex.com.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the app's assets (e.g. "fonts/fontawesome-webfont.ttf"), each loaded once.
 */
public class FontManager {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized because the map is shared; the context is used only on a path's first load, and
     * later calls return that same Typeface.
     */
    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
