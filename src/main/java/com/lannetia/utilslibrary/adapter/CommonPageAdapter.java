/*
 * Supplies a fixed list of fragments and optional page titles to a ViewPager through
 * FragmentStatePagerAdapter, and tolerates a null list or a null title array. When the adapter
 * saves state, it drops the stored fragment states from the bundle.
 */
package com.lannetia.utilslibrary.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonPageAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private String[] titles;
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title array gives every page no title. Otherwise the array needs an
        // entry for each position, or the lookup throws ArrayIndexOutOfBoundsException.
        return titles == null || titles.length <= 0 ? null : titles[position];
    }

    @Override
    public Parcelable saveState() {
        // Replacing the "states" entry with null removes the fragment states the parent stored
        // under that key and keeps the rest of the bundle.
        Bundle state = (Bundle)super.saveState();
        if (state != null)
            state.putParcelableArray("states", null);
        return state;
    }

    protected CommonPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
