/*
 * Draws a filled circle with optional text centered on it. The setters store the colors, text or
 * size and call invalidate. onMeasure fixes a square size in measuredWidth and measuredHeight, and
 * onDraw reads those fields to place the circle and the text.
 */
package com.normeno.app.crm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description: View - 绘制数字圆
 */
public class CircleTextView extends View {
    private Paint paint;
    private String text;
    private int textColor;
    /**
     * 中间文字大小
     */
    private int textSize = dpToPx(12);
    /**
     * 圆背景颜色
     */
    private int circleColor = Color.WHITE;
    /**
     * Written by onMeasure and read by onDraw.
     */
    private int measuredWidth, measuredHeight;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

    }

    public void setCircleAndTextColor(int circleColor, int textColor) {
        this.circleColor = circleColor;
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆
        paint.setColor(circleColor);
        paint.setTextSize(textSize);
        // onMeasure always leaves the two sides equal, so the circle touches all four edges.
        int minLength = Math.min(measuredWidth, measuredHeight);

        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, minLength / 2, paint);
        //画字
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(textColor);
            float textWidth = paint.measureText(text);

            //文字水平居中，基线偏移使文字垂直居中于圆心
            float baseX = (measuredWidth - textWidth) / 2;

            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative and descent positive, so this moves the baseline until the text
            // box is centered; for example ascent -11 and descent 3 give 4, and the baseline sits
            // 4 px below the center.
            float baseY = -(fm.ascent + fm.descent) / 2;

            canvas.drawText(text, baseX, measuredHeight / 2  + baseY, paint);


        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than EXACTLY, such as wrap_content, falls back to 50 pixels.
        if (wSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = wSpecSize;
        } else {
            measuredWidth = 50;

        }
        if (hSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = hSpecSize;
        } else {
            measuredHeight = 50;

        }
        //强制圆
        if (measuredWidth != measuredHeight) {
            measuredWidth = measuredHeight = 50;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextAndSize(String text,int textSize,int textColor) {
        this.text = text;
        this.textSize = dpToPx(textSize);
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = dpToPx(textSize);
        invalidate();
    }

    protected int dpToPx(float dp)
    {
        // Uses scaledDensity, so the size follows the user's font scale; adding 0.5 rounds, so 12
        // at a scale of 2.75 gives 33.5, truncated to 33.
        return (int)(dp * getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }
}
