/*
 * Clips the image drawing to a rounded rectangle or an oval, then strokes the same outline as a
 * border. The outline is rebuilt in each onDraw from the current size, inset by half the border
 * width so the stroke, which is centred on the path, stays inside the view. The attributes are
 * read once in the constructor and nothing changes them afterwards.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normeno.app.crm.platform.R;

/**
 * ImageView drawn inside rounded corners (riv_corner_radius) or an oval (riv_oval), with an optional
 * border (riv_border_width, riv_border_color).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = ta.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f);
        oval = ta.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        borderWidth = ta.getDimension(R.styleable.RoundedImageView_riv_border_width, 0f);
        borderPaint.setColor(ta.getColor(R.styleable.RoundedImageView_riv_border_color, 0));
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With borderWidth 4 on a 100 by 60 view the rect runs from 2,2 to 98,58, so the 4 px
        // stroke reaches exactly the view edges.
        rect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        clip.reset();
        if (oval) {
            clip.addOval(rect, Path.Direction.CW);
        } else {
            // cornerRadius serves as both the x and the y radius; it is not used in oval mode.
            clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The save and restore limit the clip to the image; the border is drawn after restoring,
        // so its outer half, which lies outside the path, is not cut off.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A stroke width of 0 would draw a hairline, so the border is drawn only when a width was
        // given.
        if (borderWidth > 0) {
            canvas.drawPath(clip, borderPaint);
        }
    }
}
