/*
 * Centres a compound drawable and the label together as one block. onLayout caches the compound
 * drawables, sets gravity so the content starts from the drawable's side, and, for top or bottom
 * drawables, caches the font height. onDraw then measures icon, padding and text, and translates
 * the canvas so the block lands in the middle before the parent draws. onLayout must run before
 * onDraw, since drawables is only filled there. The shift is kept in offSize for subclasses
 * through getOffSize.
 */
package com.normeno.app.crm.widget.combinationview.badgeview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class DrawableCenterRadioButton extends AppCompatRadioButton {
    /**
     * This is the last canvas translation applied, horizontal for left or right drawables and
     * vertical for top or bottom ones. It is negative when content is pinned to the right or
     * bottom.
     */
    private float offSize;
    private float fontHeight;
    private Drawable[] drawables;

    public float getOffSize() {
        return offSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float imgWidth;
        float imgHeight;
        int drawPadding = getCompoundDrawablePadding();
        // Indices follow getCompoundDrawables: 0 is left, 1 top, 2 right and 3 bottom. Only the
        // first non-null one, in the order left, right, top, bottom, drives the centring.
        if (drawables[0] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            imgWidth = drawables[0].getIntrinsicWidth();
            float bodyWidth = textWidth + imgWidth;
            // With no text, the drawable padding is left out and the block is just the image.
            if (TextUtils.isEmpty(getText())) {
                bodyWidth = imgWidth;
            } else {
                bodyWidth += drawPadding;
            }
            // With width 300, text 100, icon 40 and padding 10, the block is 150 wide, so offSize
            // is 75 and the left-pinned content moves right by 75.
            offSize = (getWidth() - bodyWidth) / 2;
            canvas.translate(offSize, 0);
        } else if (drawables[2] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            imgWidth = drawables[2].getIntrinsicWidth();
            float bodyWidth = textWidth + imgWidth;
            if (TextUtils.isEmpty(getText())) {
                bodyWidth = imgWidth;
            } else {
                bodyWidth += drawPadding;
            }
            // The content is pinned right, so the shift is negative: (150 - 300) / 2 = -75 moves
            // it left.
            offSize = (bodyWidth - getWidth()) / 2;
            canvas.translate(offSize , 0);
        } else if (drawables[1] != null) {
            imgHeight = drawables[1].getIntrinsicHeight();
            float bodyHeight = fontHeight + imgHeight;
            if (TextUtils.isEmpty(getText())) {
                bodyHeight = imgHeight;
            } else {
                bodyHeight += drawPadding;
            }
            // This uses fontHeight cached in onLayout rather than measuring the text.
            offSize = (getHeight() - bodyHeight) / 2;
            canvas.translate(0, offSize);
        } else if (drawables[3] != null) {
            imgHeight = drawables[3].getIntrinsicHeight();
            float bodyHeight = fontHeight + imgHeight;
            if (TextUtils.isEmpty(getText())) {
                bodyHeight = imgHeight;
            } else {
                bodyHeight += drawPadding;
            }
            offSize = (bodyHeight - getHeight()) / 2;
            canvas.translate(0 , offSize);

        }
        // The parent draws after the translation, so the whole content is shifted.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        drawables = getCompoundDrawables();
        if (drawables[0] != null || drawables[2] != null) {
            // The content is centred vertically and pinned to the side the drawable is on, which
            // onDraw then offsets.
            int gravity = Gravity.CENTER_VERTICAL
                    | ((drawables[0] != null) ? Gravity.LEFT : Gravity.RIGHT);
            setGravity(gravity);
        } else if (drawables[1] != null || drawables[3] != null) {
            int gravity = Gravity.CENTER_HORIZONTAL
                    | ((drawables[1] != null) ? Gravity.TOP : Gravity.BOTTOM);
            setGravity(gravity);
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // ascent is negative, so descent - ascent is the full line height, rounded up.
            fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    protected DrawableCenterRadioButton() {
        super(null);
    }
}
