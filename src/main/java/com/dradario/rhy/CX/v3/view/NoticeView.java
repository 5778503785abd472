package com.dradario.rhy.CX.v3.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradario.rhy.CX.v3.bean.NoticeBean;

import java.util.ArrayList;

/**
 * One line of notice titles that scrolls as a marquee while the view is selected.
 */
public class NoticeView extends TextView {

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Shows the notices' titles joined by spaces.
     */
    public void bindNotices(ArrayList<NoticeBean> notices) {
        StringBuilder sb = new StringBuilder();
        for (NoticeBean notice : notices) {
            if (sb.length() > 0) {
                sb.append("    ");
            }
            sb.append(notice.getTitle());
        }
        setText(sb.toString());
    }
}
