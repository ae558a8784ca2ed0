package com.normeno.app.crm.channel.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A fragment screen names its layout; 0 means no layout.
 */
public interface FragmentView {

    int getLayoutId(@Nullable Bundle savedInstanceState);
}
