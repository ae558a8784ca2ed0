/*
 * Builds an alert dialog body from a layout resource: a divider-colored line titleLineHeight dp
 * tall under the title, then the inflated layout. Both go into a vertical LinearLayout kept as
 * body, so callers can look up the inflated views.
 */
package com.lannetia.common.dialog.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannetia.common.dialog.widget.base.BaseAlertDialog;

/**
 * Alert dialog whose body is a layout resource, under a title with an optional line below it.
 */
public class StyledDialog extends BaseAlertDialog<StyledDialog> {
    private int layoutRes;
    private float titleLineHeight = 1f;
    private View body;

    public StyledDialog(Context context) {
        super(context);
    }

    /**
     * Must be set before the first show, because createBody reads it when the dialog is created; a
     * value of 0 leaves only the line.
     */
    public StyledDialog contentLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public StyledDialog titleLineHeight(float dp) {
        this.titleLineHeight = dp;
        return this;
    }

    public StyledDialog dividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** The body, holding the inflated layout; built by show(). */
    public View getContentView() {
        return body;
    }

    @Override
    protected View createBody() {
        LinearLayout body = new LinearLayout(getContext());
        this.body = body;
        body.setOrientation(LinearLayout.VERTICAL);
        View line = new View(getContext());
        line.setBackgroundColor(dividerColor);
        body.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(titleLineHeight)));
        if (layoutRes != 0) {
            // attachToRoot true adds the inflated views to body, below the line.
            LayoutInflater.from(getContext()).inflate(layoutRes, body, true);
        }
        return body;
    }
}
