package com.lannetia.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions, tagged with the fragment's class name.
 */
public class FragmentUtils {

    public static void replaceFragment(FragmentManager fm, Fragment fragment, int containerId, boolean isAddStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tag);
        if (isAddStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, boolean isHide, boolean isAddStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag);
        if (isHide) {
            ft.hide(fragment);
        }
        if (isAddStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Pops the top back-stack entry now. False when the back stack is empty.
     */
    public static boolean popFragment(FragmentManager fm) {
        return fm.popBackStackImmediate();
    }
}
