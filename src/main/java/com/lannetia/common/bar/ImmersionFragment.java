package com.lannetia.common.bar;

import androidx.fragment.app.Fragment;

/**
 * <p>标准Fragment</p>
 */
@Deprecated
public abstract class ImmersionFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Init runs only while the fragment is both visible to the user and resumed with immersion
        // enabled, so hidden pages in a pager skip it.
        if (getUserVisibleHint() && immersionEnabled()) {
            immersionInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment shown after it has already resumed gets no new onResume call, so this
        // re-enters it to run the immersion init.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled.
     *
     * @return true 可以使用沉浸式，false 不可以
     */
    @Deprecated
    protected boolean immersionEnabled() {
        return true;
    }

    /**
     * 完成fragment的沉浸式初始化代码
     * <p>
     * It is executed in {@link #onResume()} while the fragment is visible to the user.
     * <p>
     * This method is suitable for the ImmersionBar initialization of all Fragments.
     * It is only called when {@link #immersionEnabled()} returns true.
     */
    @Deprecated
    protected abstract void immersionInit();
}
