/*
 * Builds a bottom-tab screen: a non-swipeable pager fills the space above a row of equal-width
 * tabs. Callers set titles, icons, fragments, the fragment manager and options with the chained
 * setters, then call build(). build() creates the pager adapter and one tab per title, then
 * selects defaultTab. Every selection, from a tab click or a direct selectTab call, moves the
 * pager and restyles all tabs. The icon arrays are indexed by tab, so they need at least as many
 * entries as there are titles.
 */
package com.normeno.app.crm.channel.view.widget.BottomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.widget.BottomNavigation.adapter.ViewPagerAdapter;
import com.normeno.app.crm.channel.view.widget.BottomNavigation.view.CustomViewPager;

import java.util.List;

/**
 * Bottom tab bar with the pages above it: a CustomViewPager (no swiping) over a row of tabs, each an icon and a
 * title. Configured with the setters, then build(); the icon of the chosen tab switches to its selected form and,
 * in mode 1, bounces for animDuration ms.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * Consulted before each tab click switches pages; returning false lets the click select the
     * tab.
     */
    public interface OnTabSelectListener {
        /** @return true to keep the current tab (the selection is intercepted) */
        boolean onTabSelectEvent(View view, int position);
    }

    private final CustomViewPager viewPager;
    private final LinearLayout tabRow;
    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Only 1 turns on the icon bounce; any other value, including the default 0, selects without
     * animation.
     */
    private int mode;
    private int animDuration;
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    private int defaultTab;
    private boolean smoothScroll;
    private OnTabSelectListener onTabSelectListener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new CustomViewPager(context);
        viewPager.setId(R.id.vp_bottom_navigation);
        viewPager.setCanScroll(false);
        // Height 0 with weight 1 lets the pager take all the height the tab row leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomNavigationBar setTitles(String[] titles) { this.titles = titles; return this; }

    public BottomNavigationBar setNormalIcons(int[] icons) { this.normalIcons = icons; return this; }

    public BottomNavigationBar setSelectedIcons(int[] icons) { this.selectedIcons = icons; return this; }

    public BottomNavigationBar setFragments(List<Fragment> fragments) { this.fragments = fragments; return this; }

    public BottomNavigationBar setFragmentManager(FragmentManager fm) { this.fragmentManager = fm; return this; }

    public BottomNavigationBar setMode(int mode) { this.mode = mode; return this; }

    public BottomNavigationBar setAnimDuration(int millis) { this.animDuration = millis; return this; }

    public BottomNavigationBar setTabHeight(int height) { this.tabHeight = height; return this; }

    public BottomNavigationBar setDefaultTab(int index) { this.defaultTab = index; return this; }

    public BottomNavigationBar setSmoothScroll(boolean smooth) { this.smoothScroll = smooth; return this; }

    public BottomNavigationBar setOnTabSelectListener(OnTabSelectListener listener) { this.onTabSelectListener = listener; return this; }

    public BottomNavigationBar build() {
        viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragments));
        // The limit equals the tab count, so every page stays created once shown and keeps its
        // state when tabs switch.
        viewPager.setOffscreenPageLimit(titles.length);
        // Clears the old tabs so a second build() does not add a duplicate row.
        tabRow.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Converts 5 dp to pixels for the screen density, used as padding above and below each
            // tab.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> {
                // The listener may veto the click: returning true leaves the current tab and page
                // as they are.
                if (onTabSelectListener == null || !onTabSelectListener.onTabSelectEvent(v, position)) selectTab(position);
            });
            // Width 0 with weight 1 gives each tab an equal share of the row. The height is
            // tabHeight, which is wrap_content unless set.
            tabRow.addView(tab, new LayoutParams(0, tabHeight, 1));
        }
        selectTab(defaultTab);
        return this;
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index, smoothScroll);
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabRow.getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            // Child 0 is the icon and child 1 the title, in the order build() added them.
            icon.setImageResource(i == index ? selectedIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.colorPrimaryDark : R.color.base_color_666666));
            // In mode 1 the chosen icon starts at 80% size and grows back to full size over
            // animDuration ms. With the default duration of 0 the change is immediate.
            if (i == index && mode == 1) {
                icon.setScaleX(0.8f);
                icon.setScaleY(0.8f);
                icon.animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
            }
        }
    }
}
