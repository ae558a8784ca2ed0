/*
 * A single internal Logger instance, built on the shared base Logger with a fixed name string.
 */
package com.lannetia.apm.lifecycle.collector.internal.util

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_LIFECYCLE_COLLECTOR")
