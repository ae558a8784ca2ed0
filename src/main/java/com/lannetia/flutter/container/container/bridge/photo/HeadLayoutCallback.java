/*
 * Supplies a header layout resource id and applies the implementer's view setup.
 */
package com.lannetia.flutter.container.container.bridge.photo;

public interface HeadLayoutCallback {

    // 获取布局文件id
    int bindHeadLayoutId();

    // 设置布局文件效果
    void applyView();

}
