/*
 * Lists customer stores and, when a row's root view is tapped, sends the server the authorized
 * customer IDs minus the tapped row's store code, so that store drops out of the authorized set.
 * The authorized IDs come from the "auth_customer" argument in initArgs, DrugListSource loads the
 * rows and SelectCustomerAdapter draws them. After the request succeeds, the list reloads, the
 * local ID list drops the tapped code, and an event with code 4 is posted through EventDispatcher
 * for any registered listeners.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.presenter.DrugListSource
import com.normeno.app.crm.channel.view.adapter.SelectCustomerAdapter

class SelectCustomerFragment : BaseListFragment<ItemDrugBean, DrugListSource, SelectCustomerAdapter>() {
    /**
     * Holds the IDs currently sent to the server. Other classes can read it, but only this class
     * replaces it. It starts empty, so a tap with no argument list sends an empty string.
     */
    var authCustomerIds =mutableListOf<Int>()
        private set
    /**
     * Store code of the last tapped row, kept so onData can drop it from authCustomerIds once the
     * request succeeds; it is -1 until the first tap.
     */
    var selectedCustomerId :Int =-1

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        arguments?.getIntegerArrayList("auth_customer")?.apply {
            // An empty argument list leaves the default empty list in place.
            if (this.isNotEmpty()){
                authCustomerIds = this
            }
        }
    }
    override fun createPresenter(): DrugListSource = DrugListSource(this)
    override fun createAdapter(): SelectCustomerAdapter = SelectCustomerAdapter()

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when(view.id){
                    R.id.ll_root ->{
                        val merchantIds = StringBuilder()
                        selectedCustomerId = listAdapter.data[position].storeCode
                        // Example: authorized [3, 7, 9] with tapped code 7 gives "3,9". Every copy
                        // of the tapped code is skipped, and a code not in the list sends all IDs
                        // unchanged.
                        for (index in 0 until authCustomerIds.size){
                            if (authCustomerIds[index] != listAdapter.data[position].storeCode  ){
                                // A comma is added only before the second and later IDs, so the
                                // string has no leading or trailing separator.
                                if (merchantIds.isNotEmpty()){
                                    merchantIds.append(",")
                                }
                                merchantIds.append(authCustomerIds[index])
                            }
                        }
                        removeCustomers(merchantIds.toString())
                    }
                }
            }
        })
    }

    /**
     * Calls chooseStores with the joined IDs, showing progress through applyProgress. A failure
     * only shows the server's user message in a toast and leaves authCustomerIds and
     * selectedCustomerId as they were.
     */
    private fun removeCustomers(selectedCustomerIds:String) {
        ApiEngine.getNoCache().apiService.chooseStores(selectedCustomerIds)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object :ResponseObserver<Any>(){
                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

                override fun onData(data: Any) {
                    onRefresh()
                    // On a MutableList<Int>, remove takes a value rather than an index, so this
                    // drops the first entry equal to the tapped code.
                    authCustomerIds.remove(selectedCustomerId)
                    val event = CodedEvent<Any>()
                    // Listeners tell this event apart by code 4; SelectGoodsFragment posts 5 for
                    // its own change.
                    event.code = 4
                    EventDispatcher.getInstance().post(event)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
