package com.lannetia.common.bar;

/**
 * 隐藏状态栏与NavigationBar枚举类
 */
public enum BarHide {
    /**
     * 隐藏状态栏
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * 隐藏导航栏
     */
    FLAG_HIDE_NAVIGATION_BAR,
    /**
     * 同时隐藏状态栏与导航栏
     */
    FLAG_HIDE_BAR,
    /**
     * 显示状态栏与导航栏
     */
    FLAG_SHOW_BAR
}
