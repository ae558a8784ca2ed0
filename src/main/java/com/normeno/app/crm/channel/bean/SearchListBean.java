package com.normeno.app.crm.channel.bean;

/**
 * description：搜索列表
 */
public class SearchListBean {

}
