/*
 * Base stored record with an upload flag that starts false and a creation time set at
 * construction.
 */
package com.lannetia.apm.persistent.base

import com.lannetia.apm.common.config.base.BaseModel

open class BaseEntity : BaseModel() {
    var isUpload: Boolean = false
    var createTime: Long = System.currentTimeMillis()
}
