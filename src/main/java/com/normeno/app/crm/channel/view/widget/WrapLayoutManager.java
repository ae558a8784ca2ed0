package com.normeno.app.crm.channel.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for RecyclerViews sized wrap_content inside dialogs and pages.
 */
public class WrapLayoutManager extends LinearLayoutManager {

    public WrapLayoutManager(Context context) {
        super(context);
    }
}
