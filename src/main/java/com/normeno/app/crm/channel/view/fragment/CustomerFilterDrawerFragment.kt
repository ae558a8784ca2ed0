/*
 * Builds the customer filter drawer: cooperation-status and customer-type tag layouts plus an area
 * choice, then writes the chosen values into the query map of one of the host
 * CustomerManageActivity's list fragments and reloads it. The isAllCustomer flag from arguments
 * picks the target. When it is true, the target is the AllCustomerFragment at fragments index 1
 * and the status group is hidden. Otherwise it is the MineCustomerFragment at index 0.
 * setCustomerTypes fills the type list once, and initViews then checks its first entry and hands
 * it to the adapter. showAreaSelection seeds the area lists on first use and launches
 * AreaSelectionActivity with request code 1. onActivityResult turns the returned rows into
 * regionCode and regionTypeCode, which tv_confirm sends and tv_reset restores to "-1".
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.AreaSelectionBean
import com.normeno.app.crm.channel.bean.DataTagBean
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.activity.AreaSelectionActivity
import com.normeno.app.crm.channel.view.activity.CustomerManageActivity
import com.normeno.app.crm.channel.view.adapter.TagFlowAdapter
import kotlinx.android.synthetic.main.fragment_filter_drawer.*

/**
 * 筛选
 */
class CustomerFilterDrawerFragment : BaseFragment(), View.OnClickListener {
    // Read in initArgs from the key written by newInstance; it decides which list fragment
    // tv_confirm updates and whether the cooperation-status group is shown.
    private var isAllCustomer: Boolean = false
    // Filled only by setCustomerTypes, which adds copy() of each entry, so checking the first tag
    // here changes the copies rather than the caller's beans.
    private var customerTypeTags: MutableList<DataTagBean?> = mutableListOf()
    // Gets the same rows as selectedAreaRows on the first showAreaSelection call; tv_reset copies
    // them back into selectedAreaRows.
    private var areaRowsOriginal: MutableList<AreaSelectionBean.Row>? = mutableListOf()//保存第一次选择区域
    private var selectedAreaRows: MutableList<AreaSelectionBean.Row>? = mutableListOf()//选择区域 areaRows
    // "-1" means no area filter. onActivityResult replaces it with a parent area id or with
    // comma-joined child ids.
    private var regionCode: String = "-1"
    // Set to "0", "1" or "2" by the level at which onActivityResult finds the checked area; "-1"
    // when no area is chosen.
    private var regionTypeCode: String = "-1"

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.fragment_filter_drawer

    companion object FilterDrawerFactory {
        fun newInstance(isAllCustomer: Boolean = false): CustomerFilterDrawerFragment {
            val args = Bundle()
            // The key must match the one read in initArgs, otherwise isAllCustomer stays false.
            args.putBoolean("isAllCustomerFilterCustomerFilterDrawerFragment", isAllCustomer)
            val fragment = CustomerFilterDrawerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        tv_reset.setOnClickListener(this@CustomerFilterDrawerFragment)
        tv_confirm.setOnClickListener(this@CustomerFilterDrawerFragment)
        tv_area_value.setOnClickListener(this@CustomerFilterDrawerFragment)

        if (isAllCustomer) {
            group_cooperation_states.visibility = View.GONE
        } else {
            initCooperationStatesTags()
        }
        initCustomerTypeTags()
    }


    private fun initCooperationStatesTags() {
        ftl_cooperation_states.tagCheckedMode = 2
        ftl_cooperation_states.tagShowMode = 1
        // The id 0 tag starts checked; ids 1 and 2 go into the "status" parameter when selected.
        val tagTexts = listOf(
            DataTagBean("全部", 0, true, true),
            DataTagBean("已合作", 1, false, true),
            DataTagBean("未合作", 2, false, true)
        )
        ftl_cooperation_states.adapter = TagFlowAdapter(tagTexts)
    }

    fun setCustomerTypes(customerTypes: List<DataTagBean?>?) {
        // Fills the list only once: later calls are ignored while it has entries, and null input
        // leaves it empty.
        if (customerTypeTags.isEmpty() && customerTypes != null) {
            customerTypes.forEach {
                customerTypeTags.add(it?.copy())
            }
        }
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val args = arguments
        if (args != null) {
            isAllCustomer = args.getBoolean("isAllCustomerFilterCustomerFilterDrawerFragment", false)
        }
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    private fun initCustomerTypeTags() {
        ftl_customer_type.tagCheckedMode = 2
        ftl_customer_type.tagShowMode = 1
        // Marks the first type as checked and mutual, matching the id 0 cooperation-status tag.
        if (customerTypeTags.isNotEmpty()) {
            customerTypeTags.getOrNull(0)?.isChecked = true
            customerTypeTags.getOrNull(0)?.isMutual = true
        }
        ftl_customer_type.adapter = TagFlowAdapter(customerTypeTags as List<DataTagBean>)
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun onClick(v: View?) {
        // The nullable cast yields null when baseActivity is null; every later use is null-safe,
        // so nothing is sent in that case.
        val customerManageActivity = baseActivity as CustomerManageActivity?

        when (v?.id) {
            R.id.tv_reset -> {
                //重置“合作状态”，“客户类型”
                ftl_cooperation_states.resetAllMutualStatus()
                ftl_customer_type.resetStatus()
                tv_area_value.text = "全部"
                // Restores the rows captured on the first showAreaSelection call, so the next area
                // screen opens from that state.
                selectedAreaRows?.clear()
                areaRowsOriginal?.let { selectedAreaRows?.addAll(it) }
                regionCode = "-1"
                regionTypeCode = "-1"
            }
            R.id.tv_confirm -> {
                //确定筛选 客户管理之我的客户、全部客户（筛选）
                val selectedCooperationStatesSB = StringBuilder()
                val selectedCustomerTypeSB = StringBuilder()
                val selectCooperationStatesTags = ftl_cooperation_states.selects
                // Joins the selected ids with commas and no trailing comma: selected ids 1 and 2
                // give "1,2"; no selection gives an empty string.
                for (i in 0 until (selectCooperationStatesTags?.size ?: 0)) {
                    val tag = selectCooperationStatesTags[i] as DataTagBean
                    if (i == (selectCooperationStatesTags?.size ?: 0) - 1) {
                        selectedCooperationStatesSB.append(tag.id?.toString())
                    } else {
                        selectedCooperationStatesSB.append("${tag.id},")
                    }
                }

                val selectCustomerTypeTags = ftl_customer_type.selects
                // Same joining as for cooperation states, giving the "merchantTypeCode" value.
                for (i in 0 until (selectCustomerTypeTags?.size ?: 0)) {
                    val tag = selectCustomerTypeTags[i] as DataTagBean
                    if (i == (selectCustomerTypeTags?.size ?: 0) - 1) {
                        selectedCustomerTypeSB.append(tag.id?.toString())
                    } else {
                        selectedCustomerTypeSB.append("${tag.id},")
                    }
                }
                // Only the all-customers path omits "status", because its status group is hidden.
                if (isAllCustomer) {
                    //全部客户
                    val allUsersListFragment =
                        customerManageActivity?.fragments?.getOrNull(1) as AllCustomerFragment?
                    allUsersListFragment?.getQueryParams()?.put(
                        "merchantTypeCode",
                        selectedCustomerTypeSB.toString()
                    )
                    allUsersListFragment?.getQueryParams()?.put(
                        "region",
                        regionCode
                    )
                    allUsersListFragment?.getQueryParams()?.put(
                        "regionType",
                        regionTypeCode
                    )
                    allUsersListFragment?.reload()
                } else {
                    // 我的客户
                    val myCustomerListFragment =
                        customerManageActivity?.fragments?.getOrNull(0) as MineCustomerFragment?
                    myCustomerListFragment?.requestParams?.put(
                        "status",
                        selectedCooperationStatesSB.toString()
                    )
                    myCustomerListFragment?.requestParams?.put(
                        "merchantTypeCode",
                        selectedCustomerTypeSB.toString()
                    )
                    myCustomerListFragment?.requestParams?.put(
                        "region",
                        regionCode
                    )
                    myCustomerListFragment?.requestParams?.put(
                        "regionType",
                        regionTypeCode
                    )
                    myCustomerListFragment?.refreshList()
                }
                customerManageActivity?.resetShake()
            }
            R.id.tv_area_value -> {
                //区域
                customerManageActivity?.resetFontScale()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one showAreaSelection passes when launching AreaSelectionActivity.
        if (resultCode == Activity.RESULT_OK) {//所选区域
            when (requestCode) {
                1 -> {
                    data?.let {
                        // Replaces the selection with the returned list, so the next
                        // showAreaSelection call reopens with these rows.
                        selectedAreaRows = data.extras?.getParcelableArrayList("extrasAreaListCustomerManageActivity")
                        selectedAreaRows?.forEachIndexed { index, areaBean ->
                            if (areaBean?.isChecked == true) {
                                // At each level index 0 stands for the whole parent: a checked
                                // top-level index 0 clears the area filter.
                                if (index == 0) {
                                    regionCode = "-1"
                                    regionTypeCode = "-1"
                                    tv_area_value.text = "全部"
                                } else {
                                    areaBean?.children?.forEachIndexed { index1, areaBean1 ->
                                        if (areaBean1?.isChecked == true) {
                                            // A checked first child filters by the parent area's
                                            // id with type "0" and shows the parent's label.
                                            if (index1 == 0) {
                                                regionCode = areaBean?.id ?: ""
                                                regionTypeCode = "0"
                                                tv_area_value.text = areaBean?.label
                                            } else {
                                                val builderCode = StringBuilder()
                                                val builderLabel = StringBuilder()
                                                // Among grandchildren, index 0 means the whole
                                                // child: type "1" and the child's id. Other checked
                                                // entries are collected with trailing commas as type
                                                // "2". Checked grandchildren with ids 11 and 12
                                                // build "11,12,", which is trimmed below to "11,12".
                                                areaBean1?.children?.forEachIndexed { index2, areaBean2 ->
                                                    if (areaBean2?.isChecked == true) {
                                                        if (index2 == 0) {
                                                            regionTypeCode = "1"
                                                            builderCode.append(areaBean1?.id)
                                                            builderLabel.append(areaBean1?.label)
                                                        } else {
                                                            regionTypeCode = "2"
                                                            builderCode.append("${areaBean2?.id},")
                                                            builderLabel.append("${areaBean2?.label},")
                                                        }
                                                    }
                                                }
                                                // With an empty prefix this drops only a final
                                                // comma; "11" from the index 0 case has none and
                                                // stays as is.
                                                regionCode = builderCode.removeSurrounding("", ",").toString()
                                                tv_area_value.text = builderLabel.removeSurrounding("", ",")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    fun showAreaSelection(areaRows: List<AreaSelectionBean.Row>?) {
        // Seeds both lists only while the selection is empty, so later calls reopen with the
        // previous result.
        if (areaRows != null && selectedAreaRows != null && selectedAreaRows!!.isEmpty()) {
            selectedAreaRows?.addAll(areaRows)
            areaRowsOriginal?.addAll(areaRows)
        }
        // Request code 1 routes the result to onActivityResult above.
        AreaSelectionActivity.launch(baseActivity, selectedAreaRows, 1, this@CustomerFilterDrawerFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
