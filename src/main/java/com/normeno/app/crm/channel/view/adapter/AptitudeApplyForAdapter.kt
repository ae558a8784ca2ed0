/*
 * Binds one qualification change request per row: bill number, status name, merchant, the license
 * before the change and the submission time.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.AptitudeDetailBean

class AptitudeApplyForAdapter : BaseQuickAdapter<AptitudeDetailBean.ChangeList, BaseViewHolder>(R.layout.aviation_aptitude_apply_for_item) {
    override fun convert(helper: BaseViewHolder, item: AptitudeDetailBean.ChangeList?) {
        item?.run {
            helper.setText(R.id.tv_application_no, billNumber)
            helper.setText(R.id.tv_approve_status, licenseStatusName)
            helper.setText(R.id.tv_applicant, merchantName)
            // A null license shows "-", and a null submit time shows "-" after the fixed label.
            helper.setText(R.id.tv_before_change, changeLicense?:"-")
            helper.setText(R.id.tv_submission_time, "提交时间:" + (submitTime?:"-"))
        }
    }
}
