package com.lannetia.common.bar;

/**
 * <p>软键盘高度变换监听事件<p/>
 */
public interface OnKeyboardListener{
    /**
     * 键盘高度变化时的回调方法
     *
     * @param isPopup  是否弹窗
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
