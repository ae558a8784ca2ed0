/*
 * Binds message rows in one of two modes fixed by the constructor's listType: 0 reads the plain
 * message fields, and any other value reads the nested grantInfo. Both modes show the red dot only
 * for an unread state and format the time from epoch milliseconds, with a missing time turning
 * into 0.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.MsgListBean

class MsgListAdapter(private var listType:Int) : BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_msg_list) {
    override fun convert(helper: BaseViewHolder, bean: MsgListBean?) {
        if (listType==0){
            // Here readStatus is compared as a number, and only 0 shows the dot. A null bean
            // compares unequal and hides it.
            if (bean?.readStatus==0){
                helper.getView<ImageView>(R.id.iv_red_point).visibility=View.VISIBLE
            }else{
                helper.getView<ImageView>(R.id.iv_red_point).visibility=View.GONE
            }
            helper.setText(R.id.tv_msg_time, bean?.messageStatusName)
                    .setText(R.id.tv_msg_content,TimeUtils.millis2String( bean?.createTime?:0,"yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.tv_msg_title,bean?.message)
        }else{
            // In grant mode, only an explicit false shows the dot. A null grantInfo or status
            // hides it.
            if (bean?.grantInfo?.readStatus==false){
                helper.getView<ImageView>(R.id.iv_red_point).visibility=View.VISIBLE
            }else{
                helper.getView<ImageView>(R.id.iv_red_point).visibility=View.GONE
            }
            helper.setText(R.id.tv_msg_time, "授权确认消息")
                    .setText(R.id.tv_msg_content,TimeUtils.millis2String(bean?.grantInfo?.updateTime?:0,"yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.tv_msg_title,bean?.grantMessage)
        }
    }
}
