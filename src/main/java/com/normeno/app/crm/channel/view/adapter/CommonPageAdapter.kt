/*
 * Supplies a ViewPager with fragments from a fixed list and optional tab titles through
 * FragmentStatePagerAdapter, which removes off-screen fragments and keeps only their saved state.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonPageAdapter : FragmentStatePagerAdapter {

    private var fragments: List<Fragment>? = null
    private var titles: ArrayList<String>? = null

    constructor(fragmentManager: FragmentManager, fragments: ArrayList<Fragment>) : super(fragmentManager) {
        this.fragments = fragments
    }


    constructor(
        fragmentManager: FragmentManager,
        fragments: List<Fragment>?,
        titles: ArrayList<String>
    ) : super(fragmentManager) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getCount(): Int {
        // A null list counts as zero pages, so the pager never calls getItem and its !! is not
        // reached.
        return if (fragments == null) 0 else fragments!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null or empty title list gives no titles; a non-empty one needs an entry for every
        // page position.
        return if (titles != null && titles!!.size > 0) {
            titles!![position]
        } else null
    }
}
