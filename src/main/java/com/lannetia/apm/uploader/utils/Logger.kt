/*
 * One shared uploader logger, made from the common Logger with "APM_UPLOADER".
 */
package com.lannetia.apm.uploader.utils

object Logger : com.lannetia.apm.common.utils.Logger("APM_UPLOADER")
