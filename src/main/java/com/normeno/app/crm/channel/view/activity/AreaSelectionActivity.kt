/*
 * A three-level province, city and area picker that reads a parcelable list of Row trees from its
 * intent, shows each level in its own RecyclerView and returns the same list, with its isChecked
 * flags changed, when confirmed. Selection state lives in two places: the rows' isChecked flags
 * and the three index fields, which the nested click listeners read and write through their
 * activity reference. At every level, index 0 is the entry meaning nothing specific is chosen.
 * resetShake reads areaList, so readArguments must have filled it before initListeners runs.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.AreaSelectionBean.Row
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.adapter.AreaListAdapter
import kotlinx.android.synthetic.main.activity_area_selection.*

class AreaSelectionActivity : BaseActivity() {

    // Tree of provinces, their city children and those cities' area children; while null,
    // resetShake shows empty columns and attaches no click listeners.
    private var areaList: List<Row>? = null

    // Position chosen at each level, where 0 means the first entry is in effect; the listeners use
    // these to find which rows to uncheck.
    private var provinceIndex = 0
    private var cityIndex = 0
    private var areaIndex = 0

    private var provinceAdapter: AreaListAdapter? = null
    private var cityAdapter: AreaListAdapter? = null
    private var areaAdapter: AreaListAdapter? = null

    // Builds fresh adapters and restores earlier choices from the isChecked flags. For example,
    // with provinces [first, A checked, B], provinceIndex becomes 1 and the city column shows A's
    // children. If more than one entry past 0 is checked, the last one wins. areaIndex is not
    // restored.
    private fun resetShake() {
        provinceAdapter = AreaListAdapter()
        cityAdapter = AreaListAdapter()
        areaAdapter = AreaListAdapter(true)
        // The lambda parameters shadow the fields, so the fields are written through this.
        areaList?.forEachIndexed { provinceIndex, province ->
            if (province?.isChecked == true && provinceIndex != 0) {
                this.provinceIndex = provinceIndex
                cityAdapter?.setNewData(province.children)
                province.children?.forEachIndexed { cityIndex, city ->
                    if (city?.isChecked == true && cityIndex != 0) {
                        this.cityIndex = cityIndex
                        areaAdapter?.setNewData(city.children)
                    }
                }
            }
        }
        rv_province?.apply {
            layoutManager = LinearLayoutManager(this@AreaSelectionActivity)
            adapter = provinceAdapter
        }
        rv_city?.apply {
            layoutManager = LinearLayoutManager(this@AreaSelectionActivity)
            adapter = cityAdapter
        }
        rv_area?.apply {
            layoutManager = LinearLayoutManager(this@AreaSelectionActivity)
            adapter = areaAdapter
        }
        // The listeners hold the same list the province adapter shows, so flag changes appear
        // after notifyDataSetChanged.
        areaList?.let {
            provinceAdapter?.setNewData(it)
            provinceAdapter?.setOnItemClickListener(ProvinceClickListener(it, this))
            cityAdapter?.setOnItemClickListener(CityClickListener(it, this))
            areaAdapter?.setOnItemClickListener(AreaClickListener(it, this))
        }
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("区域选择")
                .setLeftIcon(0)
                .setRightIcon(R.mipmap.lx_icon_close_blue_24px)
                .setRightClickListener(View.OnClickListener {
                    finish()
                })
                .builder()
    }

    override fun initListeners() {
        resetShake()
        // Clears area, then city, then province, because each step looks rows up by the current
        // provinceIndex and cityIndex. Resetting provinceIndex first would clear flags under the
        // wrong province.
        tv_reset.setOnClickListener {
            if (areaIndex != 0) {
                // Leaves only the first area checked in the selected city.
                areaList?.get(provinceIndex)?.children?.get(cityIndex)?.children?.forEachIndexed { index, area ->
                    area?.isChecked = index == 0
                }
                areaIndex = 0
            }
            if (cityIndex != 0) {
                areaList?.get(provinceIndex)?.children?.get(cityIndex)?.isChecked = false
                areaList?.get(provinceIndex)?.children?.get(0)?.isChecked = true
                cityIndex = 0
            }
            if (provinceIndex != 0) {
                areaList?.get(provinceIndex)?.isChecked = false
                areaList?.get(0)?.isChecked = true
                provinceIndex = 0
            }
            provinceAdapter?.notifyDataSetChanged()
            // Only the province column stays filled until a province is tapped again.
            cityAdapter?.setNewData(null)
            areaAdapter?.setNewData(null)
        }
        tv_confirm.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            // The same list comes back under a different key from the one launch uses, so the
            // caller must read this key.
            bundle.putParcelableArrayList("extrasAreaListCustomerManageActivity", areaList as ArrayList<Row>?)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        DialogUtils.showDefaultLoading()
    }

    override fun showLoading() {
        super.showLoading()
        DialogUtils.dismissLoading()
    }

    companion object {

        /**
         * On a new province, swaps the checked flag, then resets the old province's chosen city
         * and its areas to their first entries, and only then moves the indices. The reset looks
         * rows up through the old indices. For example, going from province 2, city 3 to province
         * 5: city 3 of province 2 is unchecked, its city 0 is checked, its areas return to entry
         * 0, and the indices become 5, 0, 0.
         */
        private class ProvinceClickListener(val list: List<Row>, private val activity: AreaSelectionActivity) : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                //选中省份
                if (activity.provinceIndex != position) {
                    list.getOrNull(activity.provinceIndex)?.isChecked = false
                    list.getOrNull(position)?.isChecked = true
                    adapter.notifyDataSetChanged()
                    //修改相关选中状态
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.isChecked = false
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(0)?.isChecked = true
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.forEachIndexed { index, area ->
                        area?.isChecked = index == 0
                    }
                    //赋值
                    activity.cityIndex = 0
                    activity.areaIndex = 0
                    activity.provinceIndex = position
                }
                // Runs even when the same province is tapped again, reloading its cities and
                // emptying the area column.
                activity.cityAdapter?.setNewData(list.getOrNull(position)?.children)
                //清空区域
                activity.areaAdapter?.setNewData(null)
            }
        }

        /**
         * Like the province listener, but within the current province. It resets the old city's
         * areas before cityIndex moves, then loads the tapped city's areas.
         */
        private class CityClickListener(val list: List<Row>, private val activity: AreaSelectionActivity) : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                //选中城市
                if (activity.cityIndex != position) {
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.isChecked = false
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(position)?.isChecked = true
                    adapter.notifyDataSetChanged()
                    //默认选中不限
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.forEachIndexed { index, area ->
                        area?.isChecked = index == 0
                    }
                    //赋值
                    activity.areaIndex = 0
                    activity.cityIndex = position
                }
                activity.areaAdapter?.setNewData(list.getOrNull(activity.provinceIndex)?.children?.getOrNull(position)?.children)
            }
        }

        /**
         * Areas can be picked in any number, and entry 0 means none. Example with [first checked,
         * X, Y]: tapping X unchecks the first entry, checks X and sets areaIndex 1. Tapping X
         * again unchecks it, so no entry past 0 is checked, and isReset checks the first entry
         * again and sets areaIndex back to 0.
         */
        private class AreaClickListener(val list: List<Row>, private val activity: AreaSelectionActivity) : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                //选中状态处理
                var isReset = false
                //1.已选中区域整体偏移
                if (activity.areaIndex == 0 && position != 0) {
                    // areaIndex is 0 here, so this unchecks the first entry.
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.getOrNull(activity.areaIndex)?.isChecked = false
                }
                if (position != 0) {
                    //2.选中与反选
                    val area = list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.getOrNull(position)
                    area?.apply {
                        this.isChecked = !(this.isChecked ?: false)
                    }
                    isReset = true
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.forEachIndexed { index, area ->
                        //3.判断不限是否选中
                        if (index != 0 && area?.isChecked == true)
                            isReset = false
                    }
                } else {
                    // Tapping the first entry when it is unchecked checks it and clears every
                    // other area; tapping it when already checked changes nothing.
                    val area = list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.getOrNull(0)
                    val isReSel = area?.isChecked == true
                    //当前选中则不修改原状态,反之设置为选中状态
                    if (!isReSel) {
                        list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.getOrNull(0)?.isChecked = true
                        list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.forEachIndexed { index, area ->
                            if (index != 0)
                                area?.isChecked = false
                        }
                    }
                    isReset = true
                }
                // Ends up as the last tapped position, or 0 if no entry past 0 remains checked.
                activity.areaIndex = position
                if (isReset) {
                    list.getOrNull(activity.provinceIndex)?.children?.getOrNull(activity.cityIndex)?.children?.getOrNull(0)?.isChecked = true
                    activity.areaIndex = 0
                }
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Stores the list under the key readArguments reads. When a fragment is given, the result
         * goes to that fragment rather than the activity.
         */
        fun launch(activity: Activity, listArea: List<Row>?, requestCode: Int, fragment: Fragment? = null) {
            val intent = Intent(activity, AreaSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("AREA_SELECTION_ACTIVITY_AREA_LIST", listArea as ArrayList<Row>?)
            intent.putExtras(bundle)
            if (fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragment.startActivityForResult(intent, requestCode)
        }
    }

    // Reads the activity's own intent extras, not the bundle parameter.
    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        intent?.extras?.let {
            areaList = it.getParcelableArrayList("AREA_SELECTION_ACTIVITY_AREA_LIST")
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_area_selection
}
