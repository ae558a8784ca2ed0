/*
 * Base for configuration types, carrying a mutable enable flag that defaults to true.
 */
package com.lannetia.apm.common.config.base

abstract class BaseConfig(var enable: Boolean = true)
