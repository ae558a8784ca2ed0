package com.lannetia.common.widget.statusview.channel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The channel screens' name for the same status layout.
 */
public class StatusViewLayout extends com.lannetia.common.widget.statusview.StatusViewLayout {

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
