/*
 * Fade-in for a dialog view: playOn makes a fresh AnimatorSet, and this adds one alpha animator
 * from 0 to 1.
 */
package com.lannetia.common.animation.FadeEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lannetia.common.animation.BaseAnimatorSet;

/**
 * Fades a view in (alpha 0 to 1).
 */
public class FadeEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
