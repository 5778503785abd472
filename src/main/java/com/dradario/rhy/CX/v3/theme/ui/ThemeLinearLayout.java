/*
 * Behaves exactly like a LinearLayout. The two constructors let it be built in code or inflated
 * from XML, in which case the attribute set is passed through.
 */
package com.dradario.rhy.CX.v3.theme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout of the themed title bar.
 */
public class ThemeLinearLayout extends LinearLayout {

    public ThemeLinearLayout(Context context) {
        super(context);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
