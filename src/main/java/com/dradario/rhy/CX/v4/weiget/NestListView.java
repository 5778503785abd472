package com.dradario.rhy.CX.v4.weiget;

import android.content.Context;
import android.util.AttributeSet;

import com.dradario.rhy.CX.v3.view.ListViewForScrollView;

/**
 * A ListView inside a ScrollView: it measures all its rows, so every row shows.
 */
public class NestListView extends ListViewForScrollView {

    public NestListView(Context context) {
        super(context);
    }

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
