/*
 * EditText that clears its text when a touch is released inside a 100-pixel strip along its right
 * edge, but only while imgRight is non-null.
 */
package com.normeno.app.crm.widget;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @desc 带删除按钮的输入框控件
 */


public class EditTextWithDel extends AppCompatEditText {

    private Drawable imgRight;//删除按钮的图片


    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

    /**
     * 点击右侧删除区域时清空输入
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is checked, so a press alone never clears the text.
        if (this.imgRight != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 如果图片弹起
            int[] nStartPos = new int[2];
            // Both the view position and getRawX/getRawY are in screen coordinates, so they can be
            // compared directly.
            this.getLocationOnScreen(nStartPos);
            int left = (int) event.getRawX(), top = (int) event.getRawY();
            // 如果当前点击位置在 删除按钮的范围内，即点击了删除
            if (left > nStartPos[0] + getWidth() - 100 && left < nStartPos[0] + getWidth()
                    && top > nStartPos[1] && top < nStartPos[1] + getHeight()) {
                setText("");
            }
        }
        // The event still goes to the superclass, so cursor and focus handling still run after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除回调，传入的回调不会被保存
     *
     * @param watcher
     */
    public void setWatcher(EditTextWatcher watcher) {
    }

    protected EditTextWithDel() {
        super(null);
    }

    /**
     * 自定义接口，删除图片点击后的回调接口
     */
    public interface EditTextWatcher {

    }

}
