package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.baselist.PageListView;
import com.normeno.app.crm.channel.bean.OrderStatusBean;

/**
 * Order list that also shows the order status filter counts.
 */
public interface OrderStatusListView<T> extends PageListView<T> {

    void showOrderStatus(OrderStatusBean statusBean);
}
