/*
 * Upload lifecycle base that holds an upload strategy and a Configurator built from the given
 * rules, with start and stop driven by a Context.
 */
package com.lannetia.apm.common.config.upload

import android.content.Context
import com.lannetia.apm.common.config.collection.ProviderRule
import com.lannetia.apm.common.utils.Configurator

abstract class UploadManager(
    var uploadStrategy: UploadStrategy = UploadStrategy(), rules: Array<ProviderRule>?){

    var providerRulesConfigurator: Configurator<ProviderRule>? = Configurator(rules)

    abstract fun start(context: Context)

    abstract fun stop(context: Context)
}
