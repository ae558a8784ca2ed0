/*
 * Lays out an alert dialog as a rounded vertical column: the title, the subclass body, a 1 px
 * divider and an equal-width button row. onCreateView runs once, when the dialog is created, and
 * reads the button, corner, background and divider settings, so those must be set before the first
 * show. setUiBeforShow runs on each start and refreshes only the title. Each button's text, color,
 * size and listener are picked by index from arrays that may be shorter than btnNum, each with its
 * own fallback.
 */
package com.lannetia.common.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannetia.common.dialog.listener.OnBtnClickL;

/**
 * Alert dialog base: an optional title, the subclass's body (createBody()) and a row of up to three
 * buttons. A button click dismisses the dialog, then calls the listener at the button's index.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected String title;
    protected boolean isTitleShow = true;
    protected int titleTextColor = Color.parseColor("#333333");
    protected float titleTextSize = 18f;
    protected int titleGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    protected int btnNum = 2;
    /**
     * The defaults cover two buttons; with btnNum 3, at() gives the third button empty text.
     */
    protected String[] btnTexts = {"取消", "确定"};
    /**
     * A single color is reused for every button, because a shorter array repeats its last entry.
     */
    protected int[] btnTextColors = {Color.parseColor("#333333")};
    protected float[] btnTextSizes = {15f};
    protected int dividerColor = Color.parseColor("#DCDCDC");
    protected float cornerRadius = 3f;
    protected int bgColor = Color.WHITE;
    /**
     * Indexed like the buttons; a button with no listener at its index only dismisses.
     */
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    protected TextView titleView;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    /** The part between the title and the buttons. */
    protected abstract View createBody();

    /**
     * The unchecked cast holds as long as each subclass passes itself as T.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) {
        this.title = title;
        return self();
    }

    public T isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return self();
    }

    public T titleTextColor(int color) {
        this.titleTextColor = color;
        return self();
    }

    public T titleTextSize(float sp) {
        this.titleTextSize = sp;
        return self();
    }

    public T btnText(String... texts) {
        this.btnTexts = texts;
        return self();
    }

    public T btnTextColor(int... colors) {
        this.btnTextColors = colors;
        return self();
    }

    public T btnTextSize(float... sizes) {
        this.btnTextSizes = sizes;
        return self();
    }

    public T cornerRadius(float dp) {
        this.cornerRadius = dp;
        return self();
    }

    public T bgColor(int color) {
        this.bgColor = color;
        return self();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    /**
     * Returns fallback when the array is null or i is past its end; for example, at({"A"}, 1, "")
     * returns "".
     */
    private static <V> V at(V[] values, int i, V fallback) {
        return values != null && i < values.length ? values[i] : fallback;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp2px(cornerRadius));
        root.setBackground(bg);

        titleView = new TextView(getContext());
        titleView.setPadding(dp2px(15), dp2px(15), dp2px(15), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // createBody runs here, inside onCreateView, so a subclass's body view exists before
        // setUiBeforShow fills it.
        root.addView(createBody());

        View line = new View(getContext());
        line.setBackgroundColor(dividerColor);
        // Height 1 is raw pixels, not dp, and so is the width of the button dividers.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        // With btnNum 0 the button row is empty but is still added under the line.
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(at(btnTexts, i, ""));
            // The index is clamped to the last color: with colors {red, blue} and three buttons,
            // the third button is blue, and a null or empty array gives black. Sizes follow the
            // same rule, with 15 sp as the fallback.
            button.setTextColor(btnTextColors != null && btnTextColors.length > 0 ? btnTextColors[Math.min(i, btnTextColors.length - 1)] : Color.BLACK);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes != null && btnTextSizes.length > 0 ? btnTextSizes[Math.min(i, btnTextSizes.length - 1)] : 15f);
            // Copied to a final local so each click listener keeps its own button's index.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() may only start the dismiss animation, so the listener can run
                    // while the dialog is still visible.
                    dismiss();
                    OnBtnClickL listener = at(listeners, index, null);
                    if (listener != null) {
                        listener.onBtnClick();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp2px(45), 1f));
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setGravity(titleGravity);
    }
}
