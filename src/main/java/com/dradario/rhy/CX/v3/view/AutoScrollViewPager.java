package com.dradario.rhy.CX.v3.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves on one page every interval while auto scroll is on, wrapping from the
 * last page to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final int MSG_SCROLL = 0;
    private long interval = 1500;
    private int slideBorderMode;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                if (count > 1) {
                    setCurrentItem((getCurrentItem() + 1) % count, true);
                }
                sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * Kept for callers; the border pages always wrap to the first.
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }
}
