/*
 * Records lifecycle timestamps for each Activity instance and sends each updated record to the
 * collector for ActivityLaunchCollectionStrategy. beforeOnCreate must come first, because it alone
 * creates the record; the later hooks only update an existing record and emit nothing without one.
 * beforeOnDestroy removes the record. afterOnResume also completes the app's cold-launch
 * measurement once, using ApplicationEvent.appLaunchData. The same mutable record object is
 * emitted again and again, with eventName overwritten before each emit.
 */
package com.lannetia.apm.lifecycle

import android.app.Activity
import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.lifecycle.internal.model.ActivityLaunchData
import com.lannetia.apm.lifecycle.internal.strategy.ActivityLaunchCollectionStrategy
import com.lannetia.apm.lifecycle.internal.strategy.AppLaunchCollectionStrategy

class ActivityEvent {

    companion object {

        /**
         * Entries are added only in beforeOnCreate and removed only in beforeOnDestroy.
         */
        private val activityEventMap = hashMapOf<Activity, ActivityLaunchData>()

        /**
         * A null record, from an Activity never seen by beforeOnCreate, is dropped. Nothing is
         * sent when there is no apmConfig or no registered collector.
         */
        private fun emit(data: ActivityLaunchData?, eventName: String) {
            if (data == null) return
            data.eventName = eventName
            ApmClient.get().apmConfig?.let { config ->
                val collector = config.getCollector(ActivityLaunchCollectionStrategy::class)
                collector?.emit(data)
            }
        }

        fun beforeOnCreate(obj: Activity, className: String) {
            val data = ActivityLaunchData(
                onCreateTime = System.currentTimeMillis(),
                className = className
            )
            // A second onCreate for the same instance replaces the old record.
            activityEventMap[obj] = data
            emit(data, "onCreate")
        }

        fun beforeOnStart(obj: Activity, className: String) {
            val data = activityEventMap[obj]?.also { data ->
                val now = System.currentTimeMillis()
                // The single time field keeps the earliest call, while the list keeps every call:
                // onStart at 1000 and 5000 gives onStartTime 1000 and startTimes [1000, 5000].
                if (data.onStartTime == 0L) data.onStartTime = now
                data.startTimes.add(now)
            }
            emit(data, "onStart")
        }

        fun afterOnResume(obj: Activity, className: String) {
            // The app's isFirstLaunch flag makes this run once, on the first resume of any
            // Activity.
            ApplicationEvent.appLaunchData?.let { data ->
                if (data.isFirstLaunch) {
                    data.isFirstLaunch = false
                    // 冷启动时长最多记为一小时
                    data.coldLaunchDuration =
                        (System.currentTimeMillis() - data.beginTime).coerceAtMost(3600000)
                    ApmClient.get().apmConfig?.let { config ->
                        val collector = config.getCollector(AppLaunchCollectionStrategy::class)
                        collector?.emit(data)
                    }
                }
            }
            val data = activityEventMap[obj]?.also { data ->
                val now = System.currentTimeMillis()
                if (data.onResumeTime == 0L) data.onResumeTime = now
                data.resumeTimes.add(now)
            }
            emit(data, "onResume")
            // This is cleared after the onResume emit, so that emit still carries the record's
            // earlier isFirstLaunch value.
            data?.isFirstLaunch = false
        }

        fun beforeOnPause(obj: Activity, className: String) {
            val data = activityEventMap[obj]?.also { data ->
                val now = System.currentTimeMillis()
                if (data.onPauseTime == 0L) data.onPauseTime = now
                data.pauseTimes.add(now)
            }
            emit(data, "onPause")
        }

        fun beforeOnStop(obj: Activity, className: String) {
            val data = activityEventMap[obj]?.also { data ->
                val now = System.currentTimeMillis()
                if (data.onStopTime == 0L) data.onStopTime = now
                data.stopTimes.add(now)
            }
            emit(data, "onStop")
        }

        fun beforeOnRestart(obj: Activity, className: String) {
            val data = activityEventMap[obj]?.also { data ->
                val now = System.currentTimeMillis()
                if (data.onRestartTime == 0L) data.onRestartTime = now
                data.restartTimes.add(now)
            }
            emit(data, "onRestart")
        }

        fun beforeOnDestroy(obj: Activity, className: String) {
            // Removing the record first means any later hook for this instance finds nothing and
            // emits nothing.
            val data = activityEventMap.remove(obj)?.also { data ->
                val now = System.currentTimeMillis()
                data.onDestroyTime = now
            }
            emit(data, "onDestroy")
        }
    }
}
