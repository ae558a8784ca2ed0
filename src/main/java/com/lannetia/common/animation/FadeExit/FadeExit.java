/*
 * Fade-out for a dialog view: playOn makes a fresh AnimatorSet, and this adds one alpha animator
 * from 1 to 0.
 */
package com.lannetia.common.animation.FadeExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lannetia.common.animation.BaseAnimatorSet;

/**
 * Fades a view out (alpha 1 to 0).
 */
public class FadeExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
