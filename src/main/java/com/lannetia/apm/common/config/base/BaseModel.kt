/*
 * Open, empty base class that model types can extend.
 */
package com.lannetia.apm.common.config.base

open class BaseModel
