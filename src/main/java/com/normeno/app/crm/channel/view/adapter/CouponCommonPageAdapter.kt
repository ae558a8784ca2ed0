/*
 * Supplies a ViewPager with a fixed fragment list and replaceable tab titles through
 * FragmentPagerAdapter, which keeps each created fragment in the FragmentManager instead of
 * removing it.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponCommonPageAdapter(
    fragmentManager: FragmentManager,
    fragments: List<Fragment>?,
    titles: ArrayList<String>
) : FragmentPagerAdapter(fragmentManager) {

    private var fragments: List<Fragment>? = fragments
    private var titles: ArrayList<String>? = titles


    /**
     * Swapping titles calls notifyDataSetChanged so the pager asks for titles again; a null list
     * means no titles.
     */
    fun setTitles(titles: ArrayList<String>?) {
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (fragments == null) 0 else fragments!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles != null && titles!!.size > 0) {
            titles!![position]
        } else null
    }
}
