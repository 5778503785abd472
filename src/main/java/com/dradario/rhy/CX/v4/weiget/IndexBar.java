/*
 * Draws the index column straight onto the canvas. The view's height is split into one equal cell
 * per letter, and each letter is centred across the width and within its own cell. One shared
 * paint is used, and its text size is worked out again on every draw, so the column follows any
 * change of height.
 */
package com.dradario.rhy.CX.v4.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradario.rhy.CX.R;

/**
 * A column of the city groups' initial letters, A to Z without I, O, U and V.
 */
public class IndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        super(context);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.text_middle_black));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An example: a height of 440 px gives 440 / 22 = 20 px per cell.
        float cell = (float) getHeight() / LETTERS.length;
        // The text fits its cell, and stays at most 12sp.
        float maxSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // A 20 px cell gives 16 px text, unless 12sp is smaller on this screen; the 0.8 leaves a
        // gap between letters.
        paint.setTextSize(Math.min(cell * 0.8f, maxSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative and the descent positive, so taking away their mean centres the
        // glyphs on the middle of the cell. An example: ascent -12 and descent 4 give 10 - (-8 /
        // 2) = 14 px below the cell top.
        float baseline = cell / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + baseline, paint);
        }
    }
}
