/*
 * Lets a logistics screen receive either the loaded express data or the request's ApiException,
 * and adds the loading pair from BaseView.
 */
package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.BaseView;
import com.normeno.app.crm.channel.bean.ExpressBean;
import com.normeno.app.crm.channel.http.ApiException;

/**
 * Logistics query result.
 */
public interface ExpressCallback extends BaseView {

    void onExpressLoaded(ExpressBean data);

    void onExpressError(ApiException e);
}
