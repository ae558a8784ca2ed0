/*
 * Image span that centers its drawable on the middle of the text line instead of sitting it on the
 * baseline. The canvas is translated for the draw and then restored, so the text that follows is
 * unaffected.
 */
package com.normeno.app.crm.channel.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * <p>Description: 自定义 ImageSpan 使图片垂直居中</p>
 */
public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Because ascent is negative, (y + descent + y + ascent) / 2 is the middle of the line;
        // subtracting half of bounds.bottom, taken as the drawable's height, centers the drawable.
        // Example: baseline 100, ascent -40, descent 10 and height 30 give 85 - 15 = 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }
}
