/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list element, in list order.
 */
package com.normeno.app.crm.channel.view.widget.BottomNavigation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> pages){
        super(fm);
        this.fragments = pages;
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing here.
        return fragments == null ? 0 : fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
