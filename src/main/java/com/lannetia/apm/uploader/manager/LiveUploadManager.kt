/*
 * Uploads collected records as soon as they appear by attaching observers to each repository's
 * live query of rows that are not yet uploaded. start first triggers the purge of invalid rows and
 * then registers one observer per data type. stop detaches those same observers from the same
 * queries. Only network records pass through a NetworkProvider, whose rule comes from the
 * configured provider rules.
 */
package com.lannetia.apm.uploader.manager

import android.content.Context
import com.lannetia.apm.common.config.collection.ProviderRule
import com.lannetia.apm.common.config.upload.UploadManager
import com.lannetia.apm.common.config.upload.UploadStrategy
import com.lannetia.apm.persistent.repository.ActivityLifecycleRepository
import com.lannetia.apm.persistent.repository.AnrRepository
import com.lannetia.apm.persistent.repository.AppLaunchRepository
import com.lannetia.apm.persistent.repository.CrashRepository
import com.lannetia.apm.persistent.repository.OkHttpRepository
import com.lannetia.apm.uploader.live_observer.ActivityLaunchObserver
import com.lannetia.apm.uploader.live_observer.AnrObserver
import com.lannetia.apm.uploader.live_observer.AppLaunchObserver
import com.lannetia.apm.uploader.live_observer.CrashObserver
import com.lannetia.apm.uploader.live_observer.OkHttpObserver
import com.lannetia.apm.uploader.provider.NetworkProvider
import com.lannetia.apm.uploader.provider.NetworkProviderRule

class LiveUploadManager(
    uploadStrategy: UploadStrategy = UploadStrategy(),
    rules: Array<ProviderRule>? = arrayOf(NetworkProviderRule())
) : UploadManager(uploadStrategy, rules) {

    /**
     * Built lazily, so the rule is read from the inherited configurator on first use. The one
     * instance is shared by start and stop, so removal matches registration.
     */
    private val httpObserver by lazy {
        // With no configurator or no NetworkProviderRule entry, the provider gets null and keeps
        // every network record.
        val providerRule = providerRulesConfigurator?.getConfig(NetworkProviderRule::class)
        val provider = NetworkProvider(providerRule)
        OkHttpObserver(provider)
    }

    override fun start(context: Context) {
        //此处主要是做数据库瘦身
        ClearInvalidManager.clearInvalidData()
        // LiveData requires observeForever and removeObserver to run on the main thread.
        OkHttpRepository.get().findByUnUploadLive().observeForever(httpObserver)
        AppLaunchRepository.get().findByUnUploadLive().observeForever(AppLaunchObserver)
        ActivityLifecycleRepository.get().findByUnUploadLive().observeForever(ActivityLaunchObserver)
        CrashRepository.get().findByUnUploadLive().observeForever(CrashObserver)
        AnrRepository.get().findByUnUploadLive().observeForever(AnrObserver)
    }

    override fun stop(context: Context) {
        OkHttpRepository.get().findByUnUploadLive().removeObserver(httpObserver)
        AppLaunchRepository.get().findByUnUploadLive().removeObserver(AppLaunchObserver)
        ActivityLifecycleRepository.get().findByUnUploadLive().removeObserver(ActivityLaunchObserver)
        CrashRepository.get().findByUnUploadLive().removeObserver(CrashObserver)
        AnrRepository.get().findByUnUploadLive().removeObserver(AnrObserver)
    }
}
