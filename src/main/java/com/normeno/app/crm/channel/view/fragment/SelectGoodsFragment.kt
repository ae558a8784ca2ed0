/*
 * Lists goods and, when a row's root view is tapped, sends the server the selected SKU IDs minus
 * the tapped row's id, so that product drops out of the selection. The starting IDs come from the
 * "auth_goods" argument in initArgs, GoodsListSource loads the rows and SelectGoodsAdapter draws
 * them. After the request succeeds, the list reloads, the tapped id leaves the local list, and an
 * event with code 5 is posted through EventDispatcher.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.presenter.GoodsListSource
import com.normeno.app.crm.channel.view.adapter.SelectGoodsAdapter

class SelectGoodsFragment : BaseListFragment<ItemGoodsBean, GoodsListSource, SelectGoodsAdapter>() {
    /**
     * The IDs currently sent to the server. The list starts empty, so a tap with no argument list
     * sends an empty string.
     */
    private var selectedSkuIds =mutableListOf<Int>()
    /**
     * Id of the last tapped row, kept so onData can drop it from selectedSkuIds once the request
     * succeeds; it is -1 before any tap.
     */
    private var selectedSkuId =-1

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        arguments?.getIntegerArrayList("auth_goods")?.apply {
            // An empty argument list keeps the default empty list.
            if (this.isNotEmpty()){
                selectedSkuIds = this
            }
        }
    }
    override fun createPresenter(): GoodsListSource = GoodsListSource(this)
    override fun createAdapter(): SelectGoodsAdapter = SelectGoodsAdapter()

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when(view.id){
                    R.id.ll_root ->{
                        val skuIds = StringBuilder()
                        selectedSkuId = listAdapter.data[position].id
                        // Example: selected [11, 12, 15] with tapped id 12 gives "11,15". Every
                        // copy of the tapped id is skipped, and an id not in the list sends all
                        // IDs unchanged.
                        for (index in 0 until selectedSkuIds.size){
                            if (selectedSkuIds[index] != listAdapter.data[position].id ){
                                if (skuIds.isNotEmpty()){
                                    skuIds.append(",")
                                }
                                skuIds.append(selectedSkuIds[index])
                            }
                        }
                        removeGoods(skuIds.toString())
                    }
                }
            }
        })
    }

    /**
     * Calls chooseProducts with the joined IDs and an empty second argument, showing progress
     * through applyProgress. Errors only show a toast and leave the local IDs untouched.
     */
    private fun removeGoods(selectedGoodsIds:String){
        ApiEngine.getNoCache().apiService.chooseProducts(selectedGoodsIds,"")
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object :ResponseObserver<Any>(){
                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

                override fun onData(data: Any) {
                    onRefresh()
                    // remove takes a value here, not an index, so it drops the first entry equal
                    // to the tapped id.
                    selectedSkuIds.remove(selectedSkuId)
                    val event = CodedEvent<Any>()
                    // Code 5 sets this apart from the code 4 that SelectCustomerFragment posts.
                    event.code = 5
                    EventDispatcher.getInstance().post(event)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
