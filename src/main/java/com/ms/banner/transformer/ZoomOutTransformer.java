/*
 * Grows and fades a view with its distance from position 0: normal size and opaque at 0, double
 * size and transparent at -1 or 1.
 */
package com.ms.banner.transformer;

import android.view.View;

/**
 * 轮播缩放退出
 */

public class ZoomOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

        float scale = Math.abs(position) + 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        // Example: position 0.5 gives scale 1.5 and alpha 0.5; past -1 or 1 the view is hidden.
        float alpha = (position < -1f || position > 1f) ? 0f : 1f - (scale - 1f);
        view.setAlpha(alpha);
        if (position == -1) view.setTranslationX(view.getWidth() * -1);
    }
}
