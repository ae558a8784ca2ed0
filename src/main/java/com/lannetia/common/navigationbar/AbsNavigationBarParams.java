package com.lannetia.common.navigationbar;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What a head bar is built from: the context and the parent it is added to (null: the activity's
 * top-level vertical layout).
 */
public class AbsNavigationBarParams {
    public Context mContext;
    public ViewGroup mParent;

    public AbsNavigationBarParams(Context context, ViewGroup parent) {
        this.mContext = context;
        this.mParent = parent;
    }
}
