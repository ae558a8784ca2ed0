package com.lannetia.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * A dialog's show or dismiss animation: subclasses fill the set for a view, playOn runs it.
 */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    private long duration = 500;
    private Animator.AnimatorListener listener;

    /**
     * Puts the animators for view into animatorSet.
     */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
