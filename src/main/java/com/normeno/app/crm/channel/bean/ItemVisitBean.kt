/*
 * Holds one visit record as nullable fields: display strings alongside the numeric visitObjective
 * and visitType codes.
 */
package com.normeno.app.crm.channel.bean

data class ItemVisitBean(
        val saleName: String?,
        val day: String?,
        val time: String?,
        val merchantName: String?,
        val visitTypeStr: String?,
        val visitObjectiveStr: String?,
        val visitObjective: Int?,
        val visitContent: String?,
        val id: String?,
        val visitType: Int?//拜访方式Visit
) {
    /**
     * Codes 1 and 2 are the named visitType values; being plain val rather than const, Java
     * callers read them through Companion getters.
     */
    companion object{
        val TYPE_PHONE_VISIT = 1//电话访销
        val TYPE_SHANG_MEN_VISIT = 2 //上门拜访
    }
}
