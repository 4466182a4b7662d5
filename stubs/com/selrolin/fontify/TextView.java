/*
 * Stand-in for the Fontify library's TextView, whose code is not in this project and which no
 * registry serves. It reads the asset path of its font from the font attribute, with the theme's
 * fontifyStyle as its default style, and sets that font as its typeface.
 */
package com.selrolin.fontify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Fontify, R.attr.fontifyStyle, 0);
        String font = a.getString(R.styleable.Fontify_font);
        a.recycle();
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
