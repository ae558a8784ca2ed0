/*
 * Config base for rules, which can only be built through subclasses.
 */
package com.lannetia.apm.common.config.collection

import com.lannetia.apm.common.config.base.BaseConfig

abstract class ProviderRule protected constructor() : BaseConfig()
