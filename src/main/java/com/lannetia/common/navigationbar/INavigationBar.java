package com.lannetia.common.navigationbar;

/**
 * Head bar contract: supply the layout, then bind data into its views.
 */
public interface INavigationBar {
    /**
     * bind layout for the navigationbar
     *
     * @return layoutId
     */
    int bindHeadLayoutId();

    /**
     * apply layout view
     */
    void applyView();
}
