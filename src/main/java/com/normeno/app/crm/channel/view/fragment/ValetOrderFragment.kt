/*
 * Shows a paged drug list from DrugListPresenter, which receives fromSource and a params map. A
 * tap on an item does one of two things: when fromSource is "NewVisitActivity", it posts a
 * CodedEvent with code 19 carrying that item and finishes the activity; otherwise it opens a
 * store-picker dialog for the item's id, and the pick opens ChooseGoodsActivity. The search box
 * forwards fromSource to SearchHistoryActivity.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundFrameLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.presenter.DrugListPresenter
import com.normeno.app.crm.channel.util.StoreDialogHelper
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.SearchHistoryActivity
import com.normeno.app.crm.channel.view.adapter.NearCustomerAdapter
import java.util.HashMap

/**
 * Des 代客下单列表页面
 */
class ValetOrderFragment : BaseListFragment<ItemDrugBean, DrugListPresenter, NearCustomerAdapter>() {

    /**
     * createPresenter passes this value on, so the presenter only gets the "fromSource" argument
     * if initArgs has already run.
     */
    private var fromSource: String? = null
    /**
     * Handed to the presenter as an empty map; this class never adds entries to it.
     */
    private val params = HashMap<String, String>()

    override fun initArgs(bundle: Bundle?) {
        arguments?.let {
            fromSource = it.getString("fromSource")
        }
    }

    override fun createPresenter() = DrugListPresenter(this, fromSource, params)

    override fun getFragmentLayoutId() = R.layout.fragment_valet_order

    override fun createAdapter(): NearCustomerAdapter {
        return NearCustomerAdapter()
    }

    /**
     * The listener is assigned on StoreDialogHelper before the dialog is shown, so a pick uses
     * this call's merchantId; a later call replaces it.
     */
    private fun showStoreChooser(merchantId: String?) {
        StoreDialogHelper.pickListener = { position, data, fromLocal ->
            ChooseGoodsActivity.start(
                baseActivity,
                merchantId,
                data?.get(position)?.shopCode,
                fromLocal
            )
        }
        StoreDialogHelper.showConditionStores(
            baseActivity,
            merchantId,
            "请选择您要查看的店铺", this, popup = false
        )
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The caller is recognised only by an exact string match on fromSource.
                val sourceClass = fromSource == "NewVisitActivity"
                if (sourceClass) {
                    val event = CodedEvent<ItemDrugBean>()
                    event.code = 19
                    event.data = listAdapter.data?.get(position)
                    EventDispatcher.getInstance().post(event)
                    // The event is posted before finishing, so subscribers get the chosen item
                    // while this screen closes.
                    baseActivity.finish()
                } else {
                    listAdapter.data?.get(position)?.id.toString().also {
                        showStoreChooser(it)
                    }
                }

            }
        })

        requireView().findViewById<RoundFrameLayout>(R.id.frame_search).setOnClickListener {
            // fromSource is forwarded so the search screen gets the same source tag this list was
            // opened with.
            SearchHistoryActivity.startFromSource(baseActivity, 3, fromSource)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
