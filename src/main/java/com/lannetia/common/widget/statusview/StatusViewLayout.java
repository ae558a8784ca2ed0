/*
 * Frame layout that swaps between its own children and a single status panel built on first use.
 * showEmpty and showError go through showStatus, which hides every other child and fills the
 * panel's image and text; showContent reverses the visibility. The shown text also decides whether
 * the retry listener fires, so the panel retries only while the error text is displayed.
 */
package com.lannetia.common.widget.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps its content (the children from XML) and can show instead an empty state (picture and text)
 * or an error state.
 */
public class StatusViewLayout extends FrameLayout {
    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败";
    private LinearLayout statusView;
    private ImageView statusImage;
    private TextView statusText;
    private int emptyDrawable;
    private int errorDrawable;
    private OnClickListener retryListener;

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the panel only once. It is added after the XML children and fills the whole frame.
     */
    private void ensureStatusView() {
        if (statusView != null) {
            return;
        }
        statusView = new LinearLayout(getContext());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusImage = new ImageView(getContext());
        statusText = new TextView(getContext());
        statusText.setTextColor(Color.GRAY);
        statusText.setGravity(Gravity.CENTER);
        statusView.addView(statusImage);
        statusView.addView(statusText);
        statusView.setOnClickListener(v -> {
            // Retry runs only while the text equals the default error string, which showError
            // sets; a tap on the empty panel does nothing.
            if (retryListener != null && statusText.getText().toString().equals(DEFAULT_ERROR)) retryListener.onClick(v);
        });
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showStatus(int drawable, String text) {
        ensureStatusView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? VISIBLE : GONE);
        }
        // A drawable of 0 means none was set, so the image is hidden instead of leaving an empty
        // slot.
        if (drawable != 0) {
            statusImage.setImageResource(drawable);
            statusImage.setVisibility(VISIBLE);
        } else {
            statusImage.setVisibility(GONE);
        }
        statusText.setText(text);
    }

    public void setEmptyDrawable(int res) {
        this.emptyDrawable = res;
    }

    public void showEmpty() {
        showStatus(emptyDrawable, DEFAULT_EMPTY);
    }

    public void showEmpty(String text) {
        showStatus(emptyDrawable, text);
    }

    public void setErrorDrawable(int res) {
        this.errorDrawable = res;
    }

    /** Called when the error view is tapped. */
    public void setOnRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showError() {
        // Falls back to the empty picture when no error picture was set; with both at 0 the panel
        // shows text only.
        showStatus(errorDrawable != 0 ? errorDrawable : emptyDrawable, DEFAULT_ERROR);
    }

    public void showContent() {
        // Before any status was shown, statusView is null, so the check never matches and all
        // children are simply made visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? GONE : VISIBLE);
        }
    }
}
