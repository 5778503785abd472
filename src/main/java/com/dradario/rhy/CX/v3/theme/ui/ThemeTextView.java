/*
 * Behaves exactly like a TextView. The constructors allow creation in code or inflation from XML
 * with its attributes.
 */
package com.dradario.rhy.CX.v3.theme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView of the themed title bar.
 */
public class ThemeTextView extends TextView {

    public ThemeTextView(Context context) {
        super(context);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
