// Stand-in for Banner's (wenchaosong) com.ms.banner.transformer.ABaseTransformer (not served by Maven Central): a page
// transformer whose subclasses implement onTransform.
package com.ms.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
