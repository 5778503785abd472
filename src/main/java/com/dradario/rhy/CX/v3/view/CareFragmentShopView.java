/*
 * A LinearLayout that adds one unread-count label when built and shows or hides it from a shop
 * snapshot's unread message count.
 */
package com.dradario.rhy.CX.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.bean.ShopSnapshotBean;

/**
 * A followed shop's entry; shows how many of its messages are unread.
 */
public class CareFragmentShopView extends LinearLayout {
    private TextView unreadTv;

    public CareFragmentShopView(Context context) {
        super(context);
        init(context);
    }

    public CareFragmentShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this, so the label exists before updataOneItemView can run. It starts
     * hidden, so a view that was never bound shows no count.
     */
    private void init(Context context) {
        unreadTv = new TextView(context);
        unreadTv.setTextColor(getResources().getColor(R.color.white));
        unreadTv.setBackgroundResource(R.color.theme_color);
        unreadTv.setVisibility(View.GONE);
        addView(unreadTv);
    }

    /**
     * Shows the unread count, or hides it when there is none.
     */
    public void updataOneItemView(ShopSnapshotBean bean) {
        int count = bean.getUnreadMsgCount();
        // The text is set even for zero, so the label is already current if it shows again. For
        // example, 3 shows "3" and 0 hides it.
        unreadTv.setText(String.valueOf(count));
        unreadTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
