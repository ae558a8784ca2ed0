/*
 * Loads a merchant's purchase records page by page for a list view and, on the first refresh, also
 * fetches the merchant's details and ads for a header. loadPage checks the connection and builds a
 * filter map from the constructor or updateFilter values. It then either zips three requests or
 * sends only the purchase request. needsDetail picks the branch and is cleared once the first
 * combined result arrives, so later pages and refreshes skip the header calls. Both branches share
 * one paging rule: pageIndex is sent and then advanced, and rolled back on most errors, while
 * items is replaced on refresh and appended to otherwise.
 */
package com.normeno.app.crm.channel.presenter

import android.view.Gravity
import com.lannetia.common.util.NetworkUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemVarietyBean
import com.normeno.app.crm.channel.bean.MerchantDetailBean
import com.normeno.app.crm.channel.bean.PurchasingDataBean
import com.normeno.app.crm.channel.bean.SplashAd
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.presenter.CustomerPurchaseListPresenter.Companion.CombinedResult
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.view.fragment.CustomerDetailFragment
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * merchantId, month, lastMonth and sort feed the purchase request, while excludeOwn goes, through
 * FlagConverter, only to the merchant-detail call.
 */
class CustomerPurchaseListPresenter(view: PageListView<*>, private val merchantId: String?,
                                    private var month: String?,

                                    private var lastMonth: String?,

                                    private var sort: Int,


                                    internal var needsDetail: Boolean = true,//是否需要加载商家详细信息和相关广告
                                    private val excludeOwn: Boolean? = null) : ListPresenter<ItemVarietyBean>(view) {

    /**
     * Only stores the new filter, which takes effect when loadPage next builds its map; paging is
     * not touched here, so a refresh load is needed for the new filter to replace the list.
     */
    fun updateFilter(month: String?, lastMonth: String?, sort: Int) {
        this.month = month
        this.lastMonth = lastMonth
        this.sort = sort
    }

    override fun loadPage(pageSize: Int, isRefresh: Boolean) {
        // With no connection, a centered toast is shown and error code 4 reaches the view; no
        // request is made and pageIndex is unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络请求失败，请检查您的网络设置")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)

            if (isViewAttached) {
                view.onDataLoaded(null, isRefresh, ApiException(4))
            }
            return
        }

        if (isRefresh) {
            // reset() runs before pageIndex is read below, so its effect applies to this request.
            reset()
        }
        val service = ApiEngine.getNoCache().apiService

        val map = HashMap<String, String>()
        // Filter entries are sent only when merchantId is set, and month and lastMonth must then
        // be non-null or !! throws; sort goes as its decimal string, e.g. 2 becomes "2".
        if (merchantId != null) {
            map["merchantId"] = merchantId
            map["month"] = month!!
            map["lastMonth"] = lastMonth!!
            map["sort"] = sort.toString()
        }

        // Header data is fetched only on a refresh while needsDetail is still true.
        if (needsDetail && isRefresh) {

            // zip emits once, after all three calls have answered, and if any of them fails
            // onError gets that failure and no result is used; pageIndex++ sends the current index
            // and advances it, e.g. 0 is sent and pageIndex becomes 1.
            Observable.zip(
                    service.getMerchantDetail(merchantId.orEmpty(), FlagConverter.toInteger(excludeOwn)),
                    service.getAdMsg(merchantId),
                    service.getPurchaseData(map, pageIndex++, pageSize),
                    Function3<BaseResponse<MerchantDetailBean>, BaseResponse<ArrayList<SplashAd>>, BaseResponse<PurchasingDataBean>, CombinedResult> { t1, t2, t3 ->
                        val combinedResult = CombinedResult()
                        combinedResult.merchantResponse = t1
                        combinedResult.splashAds = t2.data
                        combinedResult.purchasingData = t3.data
                        combinedResult
                    }
            )
                    .run {
                        // While refreshing, the request goes through applyProgress, otherwise
                        // through applyErrorHandler, both bound to the view.
                        if (refreshing) {
                            compose(RxTransformers.RequestTransformers.applyProgress(view))
                        } else {
                            compose(RxTransformers.RequestTransformers.applyErrorHandler(view))
                        }
                    }
                    .subscribe(object : SimpleObserver<CombinedResult>() {
                        override fun onData(t: CombinedResult?) {
                            // Cleared on any delivered result, even a failed merchant response, so
                            // the next loads take the single-request branch.
                            needsDetail = false

                            if (t != null) {
                                val purchasingData = t.purchasingData
                                val splashAd = t.splashAds
                                val merchantResponse = t.merchantResponse

                                // A failed merchant response only shows its msg as a toast; the
                                // header is still set with its data and the purchase rows are
                                // still processed.
                                if (merchantResponse != null && !merchantResponse.isSuccess) {
                                    ToastUtils.showShortSafe(merchantResponse.msg)
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
                                }
                                val merchantData = merchantResponse?.data
                                // Header and purchase summary are pushed only when the view is a
                                // CustomerDetailFragment; any other PageListView just gets the
                                // list.
                                val fragment = this@CustomerPurchaseListPresenter.view as? CustomerDetailFragment
                                fragment?.setHead(splashAd, merchantData)

                                if (purchasingData != null) {
                                    if (isRefresh) {
                                        val fragment = this@CustomerPurchaseListPresenter.view as? CustomerDetailFragment
                                        fragment?.showPurchaseData(purchasingData.other)
                                    }

                                    // Passes the page's lastPage flag, or false when it is absent.
                                    view.setRefreshing(purchasingData.lastPage ?: false)
                                    val rows = purchasingData.rows
                                    // A null or empty page is reported as error 1008, on refresh
                                    // and on load-more alike, and items stays unchanged.
                                    if (rows.isNullOrEmpty()) {
                                        if (isViewAttached) {
                                            view.onDataLoaded(null, isRefresh, ApiException(1008))
                                        }
                                    } else {
                                        if (isRefresh) {
                                            // A refresh replaces items with a copy of the rows and
                                            // a load-more appends, e.g. 20 items plus a 10-row
                                            // page hands 30 to the view.
                                            items = ArrayList(rows)
                                        } else {
                                            items.addAll(rows)
                                        }
                                        if (isViewAttached) {
                                            view.onDataLoaded(items, isRefresh, null)
                                        }
                                    }
                                } else {
                                    if (isViewAttached) {
                                        view.onDataLoaded(null, isRefresh, ApiException(1008))
                                    }
                                }
                            } else {
                                if (isViewAttached) {
                                    view.onDataLoaded(null, isRefresh, ApiException(1008))
                                }
                            }
                        }

                        override fun onError(e: ApiException) {
                            if (isViewAttached) {
                                // Any code except 1008 rolls pageIndex back to the index just
                                // requested, clamped at 0, so the same page is asked for next
                                // time; both the rollback and the report happen only while the
                                // view is attached.
                                if (e.errorCode != 1008) {
                                    pageIndex--
                                    if (pageIndex < 0) {
                                        pageIndex = 0
                                    }
                                }
                                view.onDataLoaded(null, isRefresh, e)
                            }
                        }
                    })
        } else {
            // Purchase data alone, with the same pageIndex and transformer rules as the combined
            // branch.
            service.getPurchaseData(map, pageIndex++, pageSize)
                    .run {
                        if (refreshing) {
                            compose(RxTransformers.RequestTransformers.applyProgress(view))
                        } else {
                            compose(RxTransformers.RequestTransformers.applyErrorHandler(view))
                        }
                    }
                    .subscribe(object : ResponseObserver<PurchasingDataBean>() {
                        override fun onData(t: PurchasingDataBean?) {
                            if (t != null) {
                                if (isRefresh) {
                                    val fragment = this@CustomerPurchaseListPresenter.view as? CustomerDetailFragment
                                    fragment?.showPurchaseData(t.other)
                                }

                                view.setRefreshing(t.lastPage ?: false)
                                val rows = t.rows
                                if (rows.isNullOrEmpty()) {
                                    if (isViewAttached) {
                                        view.onDataLoaded(null, isRefresh, ApiException(1008))
                                    }
                                } else {
                                    if (isRefresh) {
                                        items = ArrayList(rows)
                                    } else {
                                        items.addAll(rows)
                                    }
                                    if (isViewAttached) {
                                        view.onDataLoaded(items, isRefresh, null)
                                    }
                                }
                            } else {
                                if (isViewAttached) {
                                    view.onDataLoaded(null, isRefresh, ApiException(1008))
                                }
                            }
                        }

                        override fun onError(e: ApiException) {
                            if (isViewAttached) {
                                if (e.errorCode != 1008) {
                                    pageIndex--
                                    if (pageIndex < 0) {
                                        pageIndex = 0
                                    }
                                }
                                view.onDataLoaded(null, isRefresh, e)
                            }
                        }
                    })
        }
    }

    /**
     * This override returns null; loadPage builds the requests itself.
     */
    override fun createRequest(pageSize: Int, index: Int): Observable<BaseResponse<ConditionBean<ItemVarietyBean>>>? {
        return null
    }

    companion object {

        /**
         * Holds the three zipped results; the merchant response is kept whole so that isSuccess
         * and msg can be checked, while ads and purchase data are stored as their unwrapped data.
         */
        class CombinedResult {
            internal var merchantResponse: BaseResponse<MerchantDetailBean>? = null
            var splashAds: MutableList<SplashAd>? = null
            var purchasingData: PurchasingDataBean? = null
        }
    }

}
