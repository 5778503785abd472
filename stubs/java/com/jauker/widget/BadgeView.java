// Stand-in for com.jauker.widget.BadgeView (a badge TextView): a small stand-in written for
// this project; CommodityFragment only declares it.
package com.jauker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
