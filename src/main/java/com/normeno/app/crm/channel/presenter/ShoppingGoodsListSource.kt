/*
 * Loads a shop's cart goods page by page and can fetch discount info for chosen goods. loadPage
 * replaces the base request path: it checks the network, may reset, and sends shopId with the
 * current pageIndex. It then writes the rows into the shared items list and calls the view's
 * onDataLoaded. pageIndex moves forward when the request is built and steps back on errors other
 * than 1008. loadDiscounts is a separate one-shot call whose result goes to ShoppingGoodsFragment.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.ItemShoppingGoodBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.view.fragment.ShoppingGoodsFragment
import io.reactivex.Observable
import java.util.ArrayList

/**
 * shopId is set at construction and used by loadPage; loadDiscounts takes its own shopId argument.
 */
class ShoppingGoodsListSource(private var shopId: String?,
                              view: PageListView<*>
) : ListPresenter<ItemShoppingGoodBean.RowBean>(view) {

    /**
     * Returns null; loadPage below builds its own request without calling this.
     */
    override fun createRequest(
            page: Int,
            pageSize: Int
    ): Observable<BaseResponse<ConditionBean<ItemShoppingGoodBean.RowBean>>>? {
        return null
    }

    override fun loadPage(page: Int, refresh: Boolean) {
        // Offline: shows a centered toast and reports error code 4 to the view, leaving pageIndex
        // and items untouched.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            val apiException = ApiException(4)
            if (isViewAttached) {
                view.onDataLoaded(null, refresh, apiException)
            }
            return
        }
        // reset() runs before pageIndex is read, so a refresh's request uses whatever state the
        // base class reset leaves.
        if (refresh) {
            reset()
        }
        // pageIndex is passed as an Int before it is incremented, e.g. 2 is sent and the counter
        // becomes 3; the page parameter follows it.
        val observable = ApiEngine.getNoCache().apiService.getShoppingCartProduct(
                shopId.orEmpty(), pageIndex++, page)
        // The progress transformer is used while refreshing is set; otherwise the error-handler
        // transformer is used.
        val ob = if (refreshing) {
            observable.compose(RequestTransformers.applyProgress(view))
        } else {
            observable.compose(RequestTransformers.applyErrorHandler(view))
        }
        ob.subscribe(object : ResponseObserver<ItemShoppingGoodBean>() {
            override fun onError(exception: ApiException) {
                if (isViewAttached) {
                    // Example: after sending 0 the counter is 1, and an error other than 1008
                    // brings it back to 0; the clamp keeps it from going below 0.
                    if (exception.errorCode != 1008) {// 1008 为无数据，其他错误回退页码
                        pageIndex--
                        if (pageIndex < 0) {
                            pageIndex = 0
                        }
                    }
                    view.onDataLoaded(null, refresh, exception)
                }
            }

            override fun onData(bean: ItemShoppingGoodBean?) {
                // A null bean or empty rows becomes a 1008 error, and pageIndex stays advanced.
                if (bean == null) {
                    val error = ApiException(1008)
                    if (isViewAttached) {
                        view.onDataLoaded(null, refresh, error)
                    }
                } else {
                    val lastPage = bean.lastPage
                    // The last-page flag goes to setRefreshing before the rows are checked.
                    view.setRefreshing(lastPage)
                    val rows = bean.rows
                    if (rows == null || rows.isEmpty()) {
                        val error = ApiException(1008)
                        if (isViewAttached) {
                            view.onDataLoaded(null, refresh, error)
                        }
                    } else {
                        // On refresh the total money is shown when the view is a
                        // ShoppingGoodsFragment, and items is replaced by a copy of the rows;
                        // later pages append, and items?. skips the append when items is null.
                        if (refresh) {
                            (view as? ShoppingGoodsFragment)?.showTotal(bean.totalMoney)
                            items = ArrayList(rows)
                        } else {
                            items?.addAll(rows)
                        }
                        if (isViewAttached) {
                            view.onDataLoaded(items, refresh, null)
                        }
                    }
                }
            }
        })
    }

    /**
     * Uses the progress transformer on every call; only a non-null response is handled, and
     * neither onDataLoaded nor pageIndex is touched.
     */
    fun loadDiscounts(shopId: String?, goodsIds: String?) {
        ApiEngine.getNoCache().apiService.getProductActivityInfo(shopId.orEmpty(), goodsIds.orEmpty())
                .compose(RequestTransformers.applyProgress(view))
                .subscribe(object : SimpleObserver<BaseResponse<DiscountsDataBean>>() {
                    override fun onData(response: BaseResponse<DiscountsDataBean>?) {
                        if (response != null) {
                            // On success response.data goes to showDiscounts when the view is a
                            // ShoppingGoodsFragment; otherwise the server message is shown as a
                            // toast.
                            if (response.isSuccess) {
                                (view as? ShoppingGoodsFragment)?.showDiscounts(response.data)
                            } else {
                                ToastUtils.showShort(response.msg)
                            }
                        }
                    }

                    override fun onError(exception: ApiException?) {
                        // The toast text is the exception's displayMessage, or null when the
                        // exception is null.
                        ToastUtils.showShort(exception?.displayMessage)
                    }
                })
    }
}
