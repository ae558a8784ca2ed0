/*
 * Lists the BD rows handed in through setRowList and lets the user drill down and pick one.
 * setRowList has to be called before initViews, which reads rows only once to choose between the
 * empty state and the list. Tapping a row that has children asks ChooseBDActivity to push a deeper
 * level. Tapping a leaf row toggles a single selection held in selectedIndex, and the activity's
 * right text is shown only while a row is checked. getSelectedRow and clearSelection read and
 * reset that same index.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.statusview.StatusViewLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.view.activity.ChooseBDActivity
import com.normeno.app.crm.channel.view.adapter.ChooseBDListAdapter

class ChooseBDFragment : BaseFragment() {

    private var rows: MutableList<BDListBean.Row?>? = null

    private var adapter: ChooseBDListAdapter? = null

    /**
     * -1 means nothing is selected, and getOrNull(-1) then makes getSelectedRow return null.
     */
    private var selectedIndex = -1

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        arguments?.getInt("isSwitchAccountChooseBDFragment", 998)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.channel_fragment_bd_list
    }

    override fun initViews(view: View) {
        if (rows == null || rows!!.isEmpty()) {
            view.findViewById<StatusViewLayout>(R.id.status_view).setEmptyDrawable(R.drawable.channel_no_data_pic)
            view.findViewById<StatusViewLayout>(R.id.status_view).showEmpty()
        } else {
            rows?.let { list ->
                view.findViewById<RecyclerView>(R.id.recycler_view).let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    // The adapter, rows and RowClickListener all share one list instance, so an
                    // isChecked change shows up after notifyDataSetChanged.
                    adapter = ChooseBDListAdapter(list as MutableList<BDListBean.Row>)
                    it.adapter = adapter
                    adapter?.setOnItemClickListener(RowClickListener(list, this@ChooseBDFragment))
                }
            }

        }
    }

    fun setRowList(rows: MutableList<BDListBean.Row?>?) {
        this.rows = rows
    }

    fun clearSelection() {
        // selectedIndex is reset, so getSelectedRow returns null after the row is unchecked.
        // The host must be a ChooseBDActivity, or the cast fails.
        if (selectedIndex != -1) {
            rows?.get(selectedIndex)?.isChecked = false
            selectedIndex = -1
            adapter?.notifyDataSetChanged()
            (baseActivity as ChooseBDActivity).setRightTextVisible(false)
        }
    }

    fun getSelectedRow(): BDListBean.Row? {
        return rows?.getOrNull(selectedIndex)
    }

    private class RowClickListener(private val list: List<BDListBean.Row?>, private val fragment: ChooseBDFragment) : BaseQuickAdapter
    .OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            // A null children list counts as size 0, which makes the row a selectable leaf.
            if ((list[position]?.children?.size ?: 0) > 0) {
                (fragment.baseActivity as ChooseBDActivity).pushBDFragment(list[position]?.children, list[position]
                ?.name)
            } else {
                // For example, with row 2 selected, tapping row 5 unchecks row 2, checks row 5 and
                // sets the index to 5. Tapping row 5 again skips this step, unchecks it and sets
                // the index to -1.
                if (fragment.selectedIndex != position && fragment.selectedIndex != -1) {
                    list[fragment.selectedIndex]?.isChecked = false
                }

                // If isChecked is null, it stays null, so the index becomes -1 and the right text
                // is hidden.
                list[position]?.isChecked = list[position]?.isChecked?.not()
                fragment.selectedIndex = if (list[position]?.isChecked == true) position else -1
                adapter.notifyDataSetChanged()
                (fragment.baseActivity as ChooseBDActivity).setRightTextVisible(list[position]?.isChecked ?: false)
            }
        }

    }

    companion object {
    }
}
