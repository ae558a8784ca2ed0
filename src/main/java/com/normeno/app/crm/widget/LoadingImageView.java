/*
 * Image view that swallows any Exception thrown while drawing, so that frame shows nothing instead
 * of crashing.
 */
package com.normeno.app.crm.widget;

import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

public class LoadingImageView extends AppCompatImageView {
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // 忽略绘制时的异常
        }
    }

    protected LoadingImageView() {
        super(null);
    }
}
