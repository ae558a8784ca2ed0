/*
 * Fills the body slot of BaseAlertDialog with one padded TextView of plain text. createBody builds
 * that view while the dialog is created. setUiBeforShow lets the base set the title first, then
 * applies the content text, gravity, color and size on every start.
 */
package com.lannetia.common.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lannetia.common.dialog.widget.base.BaseAlertDialog;

/**
 * Alert dialog with a text body. style(1) centres the title.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    /**
     * style(STYLE_TWO) centres the title; any other value makes it start-aligned and vertically
     * centred.
     */
    public static final int STYLE_TWO = 1;
    private String content;
    /**
     * The default gravity leaves the text at the start edge horizontally.
     */
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.parseColor("#333333");
    private float contentTextSize = 17f;
    private TextView contentView;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        this.contentTextColor = color;
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        this.contentTextSize = sp;
        return this;
    }

    /**
     * btnNum and dividerColor are read when the base builds its views, so they take effect only if
     * set before the first show.
     */
    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog dividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public NormalDialog style(int style) {
        this.titleGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        return this;
    }

    @Override
    protected View createBody() {
        contentView = new TextView(getContext());
        // Padding is 15 dp left and right and 20 dp top and bottom.
        contentView.setPadding(dp2px(15), dp2px(20), dp2px(15), dp2px(20));
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
    }
}
