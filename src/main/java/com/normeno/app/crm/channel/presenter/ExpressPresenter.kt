/*
 * Fetches logistics for one order number and reports back through an ExpressCallback instead of a
 * presenter base class. The progress transformer is bound to the callback. The loaded bean, which
 * may be null, goes to onExpressLoaded, and any ApiException goes to onExpressError.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.bean.ExpressBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.contract.ExpressCallback

/**
 * description ：物流查询
 */
class ExpressPresenter(val expressView: ExpressCallback) {

    fun queryExpress(orderNum: String) {
        ApiEngine.getNoCache().apiService.getLogistics(orderNum)
            .compose(RequestTransformers.applyProgress<BaseResponse<ExpressBean>>(expressView))
            .subscribe(object : ResponseObserver<ExpressBean>() {

                override fun onData(response: ExpressBean?) {
                    expressView.onExpressLoaded(response)
                }

                override fun onError(e: ApiException?) {
                    expressView.onExpressError(e)
                }

            })
    }
}
