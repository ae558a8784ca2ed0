package com.lannetia.common.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on one row of a list dialog.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
