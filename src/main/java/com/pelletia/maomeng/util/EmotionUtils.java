/*
 * Scans text for bracketed lowercase codes and lays a 20dp ImageSpan from the matching drawable
 * over each one, leaving the characters underneath intact.
 */
package com.pelletia.maomeng.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows emotion codes "[name]" in a text as the drawable of that name; unknown codes stay text.
 */
public class EmotionUtils {
    /**
     * Group 1 is the resource name, made of lowercase letters, digits and underscores.
     */
    private static final Pattern CODE = Pattern.compile("\\[([a-z0-9_]+)\\]");

    public static CharSequence replace(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        int size = Utils.dip2px(context, 20);
        while (m.find()) {
            // getIdentifier returns 0 when no drawable has that name, which leaves that code as
            // plain text.
            int id = context.getResources().getIdentifier(m.group(1), "drawable", context.getPackageName());
            if (id != 0) {
                Drawable d = context.getResources().getDrawable(id);
                d.setBounds(0, 0, size, size);
                s.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
