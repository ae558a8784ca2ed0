package com.lannetia.utilslibrary.base.fragment;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base fragment of the utils library; its refresh layout is ended by RequestErrorHandler on a failed request.
 */
public abstract class BaseCompatFragment extends Fragment {

    public SmartRefreshLayout refreshLayout;
}
