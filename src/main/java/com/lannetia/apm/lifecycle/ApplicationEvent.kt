/*
 * Process-wide launch record; when it is null, afterOnResume skips cold-launch timing.
 */
package com.lannetia.apm.lifecycle

import com.lannetia.apm.lifecycle.internal.model.AppLaunchData

object ApplicationEvent {

    var appLaunchData: AppLaunchData? = null
}
