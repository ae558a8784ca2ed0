/*
 * Base fragment that turns LazyFragment's visibility callbacks into a fixed setup sequence for
 * subclasses. onCreate calls initArgs, onCreateView inflates the layout from getLayoutId and marks
 * the view as created, and onViewCreated then runs the init hooks. The first time the page is both
 * created and visible, lazyLoad calls loadData. The host activity is cached between onAttach and
 * onDetach. When useEventDispatcher is true, an EventDispatcher registration is opened in
 * onCreateView and closed in onDestroyView.
 */
package com.normeno.app.crm.channel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.normeno.app.crm.channel.event.EventDispatcher;

import com.orhanobut.logger.Logger;

public abstract class BaseFragment extends LazyFragment implements BaseView, FragmentView {

    /**
     * Builds the fragment through its no-argument constructor and puts args into a fresh Bundle
     * before setting them. Any failure, such as a missing public no-argument constructor, goes to
     * the crash reporter and the log, and null is returned, so callers must check the result.
     */
    public static <T extends BaseFragment> T newFragment(Class<T> cls, Bundle args) {
        T fragment = null;
        try {
            fragment = cls.newInstance();
            if (args != null) {
                Bundle bundle = new Bundle();
                bundle.putAll(args);
                fragment.setArguments(bundle);
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            Logger.t("CATCH_ERROR").e(e.toString());
        }
        return fragment;
    }

    protected BaseActivity activity;
    protected View rootView;
    protected EventDispatcher eventDispatcher;

    /**
     * 视图已创建且页面可见时加载一次数据
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be set: isViewCreated comes from onCreateView, and isVisibleToUser from
        // dispatchVisibility(true, ...). Clearing them afterwards makes loadData run once per
        // created view: the first resume loads, a later pause and resume does not, and only a
        // recreated view loads again.
        if (isViewCreated && isVisibleToUser) {
            loadData();
            isViewCreated = false;
            isVisibleToUser = false;
        }
    }

    public final void initView() {
    }

    public final void initData() {
    }

    public BaseActivity getBaseActivity() {
        // The cached activity is null before onAttach and after onDetach. The fallback cast throws
        // ClassCastException if the host is not a BaseActivity.
        if (activity != null) {
            return activity;
        } else {
            return (BaseActivity) getActivity();
        }
    }

    /**
     * 当前Fragment的Activity是否存在并且已添加
     *
     * @return true, 存在
     */
    public boolean isActivityAttached() {
        // Subclasses check this before touching views or resources; for example,
        // BaseListFragment.showError returns early when it is false.
        return getBaseActivity() != null && isAdded();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initArgs runs only while no view is marked created, which holds on a normal first
        // create, so arguments are read before onCreateView and getLayoutId.
        if (!isViewCreated) {
            initArgs(savedInstanceState);
        }
    }

    /**
     * 在{@link BaseFragment#onCreate(Bundle)} ()} 之后、
     * {@link BaseFragment#onViewCreated(View, Bundle)} ()} 之前使用
     *
     * @param savedInstanceState 保存的数据
     */
    public void initArgs(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 初始化View
     *
     * @param root               RootView
     */
    public void initViews(View root) {

    }

    /**
     * 设置layout
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState 保存的数据
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);
        // A layout id of 0 means the subclass supplies no layout, and the platform's default
        // onCreateView is used instead.
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (rootView == null) {
            IllegalArgumentException exception = new IllegalArgumentException("getContentLayout must View or LayoutId");
        }
        // Read by onViewCreated and lazyLoad; lazyLoad clears it after the first load.
        isViewCreated = true;
        // The dispatcher is fetched once and kept in the field, so every view recreation registers
        // this fragment again; onDestroyView unregisters it each time.
        if (eventDispatcher == null && useEventDispatcher()) {
            eventDispatcher = EventDispatcher.getInstance();
        }
        if (eventDispatcher != null) {
            eventDispatcher.register(this);
        }
        return rootView;
    }

    public boolean useEventDispatcher() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventDispatcher != null) {
            eventDispatcher.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that getBaseActivity falls back to getActivity, which returns null once
        // detached.
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resume and pause count as visibility changes only for a fragment that is neither hidden
        // nor hinted invisible, so hidden tabs do not load data or start page-time tracking;
        // hidden and hint changes reach dispatchVisibility through LazyFragment instead.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(false, false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a page that is shown directly, this resume is what normally triggers the first
        // lazyLoad.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true, false, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the hooks in order: initView, initData, initViews with the inflated root, then
        // afterInit. initViews gets rootView, which is the same object as view when the layout
        // came from onCreateView.
        if (isViewCreated) {
            initView();
            initData();
            initViews(rootView);
            afterInit();
        }
    }

    public void afterInit() {

    }

    protected void loadData() {

    }

    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {
    }
}
