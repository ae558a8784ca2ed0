/*
 * Drives the dialog lifecycle for its subclasses. onCreate builds the content once through
 * onCreateView and sizes the window. onStart refills the content through setUiBeforShow on each
 * showing, then plays the show animation. dismiss() plays the dismiss animation first when one is
 * set, closes the window when it ends, and ignores repeated calls while it runs.
 */
package com.lannetia.common.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lannetia.common.animation.BaseAnimatorSet;

/**
 * Dialog base: the subclass builds the content in onCreateView() and fills it in setUiBeforShow();
 * the window is widthScale of the screen width and, when heightScale is set (above 0), heightScale of the screen
 * height (at most the screen height), else it wraps its content; optional show and dismiss animations.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    /**
     * A fraction of the screen width that is not clamped; 0.85 on a 1080 px wide screen gives 918
     * px.
     */
    private float widthScale = 1f;
    /**
     * The default of 0 means wrap content; values above 1 are clamped to the full screen height.
     */
    private float heightScale;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View contentView;
    /**
     * True while the dismiss animation runs, so further dismiss() calls do nothing until it ends.
     */
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return self();
    }

    protected int dp2px(float dp) {
        // The cast truncates: 0.8 dp at density 2.0 is 1.6 and becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        contentView = onCreateView();
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Transparent so that the subclasses' rounded backgrounds show their corners instead
            // of a window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            int height = heightScale > 0 ? (int) (screenHeight * Math.min(heightScale, 1f)) : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (showAnim != null) {
            // listener(null) clears any listener left on the animator set before it plays on the
            // content.
            showAnim.listener(null).playOn(contentView);
        }
    }

    @Override
    public void dismiss() {
        // With no animation, no content yet, or nothing showing, the dialog closes at once.
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                // Calls Dialog.dismiss directly, skipping this override so the animation is not
                // started again.
                BaseDialog.super.dismiss();
            }
        }).playOn(contentView);
    }
}
