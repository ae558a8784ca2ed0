package com.lannetia.common.dialog.listener;

/**
 * Click on one button of an alert dialog.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
