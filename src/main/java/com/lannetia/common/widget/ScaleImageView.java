/*
 * Lets the ImageView measure itself first, then replaces one side of the result so that width
 * divided by height equals scaleRadio. Both setters request a layout so the change takes effect on
 * the next measure pass. Until a positive ratio is set, the normal ImageView measurement stands.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose size keeps the ratio width / height = scaleRadio: WIDTH keeps the measured width and
 * derives the height, HEIGHT keeps the height and derives the width.
 */
public class ScaleImageView extends AppCompatImageView {

    public enum ImageScaleType {
        WIDTH, HEIGHT
    }

    /**
     * Width divided by height; 0, the default, or any negative value leaves the measured size
     * untouched.
     */
    private float scaleRadio;
    private ImageScaleType imageScaleType = ImageScaleType.WIDTH;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleRadio(float scaleRadio) {
        this.scaleRadio = scaleRadio;
        requestLayout();
    }

    /**
     * Overloads ImageView.setScaleType with a different parameter type, so the ImageView's own
     * image scale type is not changed by this call.
     */
    public void setScaleType(ImageScaleType type) {
        this.imageScaleType = type;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRadio <= 0) {
            return;
        }
        if (imageScaleType == ImageScaleType.WIDTH) {
            int width = getMeasuredWidth();
            // Width 300 with scaleRadio 1.5 gives height 200; the int cast truncates, so width 301
            // also gives 200.
            setMeasuredDimension(width, (int) (width / scaleRadio));
        } else {
            int height = getMeasuredHeight();
            // Height 200 with scaleRadio 0.75 gives width 150.
            setMeasuredDimension((int) (height * scaleRadio), height);
        }
    }
}
