/*
 * Room database holding APM records for five entity types, with one DAO accessor per table. A
 * single process-wide instance is built lazily on the first get() call from the application
 * context in ApmClient's config. That config must therefore be set before any database access.
 */
package com.lannetia.apm.persistent

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.config.exceptions.ApmConfigNotFoundException
import com.lannetia.apm.persistent.convertor.LongListConverter
import com.lannetia.apm.persistent.convertor.MapConverter
import com.lannetia.apm.persistent.convertor.StackConverter
import com.lannetia.apm.persistent.dao.ActivityLifecycleDao
import com.lannetia.apm.persistent.dao.AnrDao
import com.lannetia.apm.persistent.dao.AppLaunchDao
import com.lannetia.apm.persistent.dao.CrashDao
import com.lannetia.apm.persistent.dao.OkHttpDao
import com.lannetia.apm.persistent.entity.ActivityLifecycleEntity
import com.lannetia.apm.persistent.entity.AnrEntity
import com.lannetia.apm.persistent.entity.AppLaunchEntity
import com.lannetia.apm.persistent.entity.CrashEntity
import com.lannetia.apm.persistent.entity.OkHttpEntity

/**
 * Because the builder uses destructive fallback, changing this version without a matching
 * migration drops and recreates the tables, losing any stored records.
 */
@Database(
    entities = [OkHttpEntity::class, ActivityLifecycleEntity::class, AppLaunchEntity::class, CrashEntity::class, AnrEntity::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(MapConverter::class, LongListConverter::class, StackConverter::class)
abstract class RoomDb : RoomDatabase() {

    abstract fun okHttpDao(): OkHttpDao

    abstract fun activityLifecycleDao(): ActivityLifecycleDao

    abstract fun appLaunchDao(): AppLaunchDao

    abstract fun crashDao(): CrashDao

    abstract fun anrDao(): AnrDao

    companion object {

        /**
         * When the config is missing the initializer throws; Kotlin's lazy does not cache that
         * failure, so a later get() tries again once the config is set.
         */
        private val INSTANCE: RoomDb by lazy {
            if (ApmClient.get().apmConfig == null) {
                throw ApmConfigNotFoundException()
            }
            val apmConfig = ApmClient.get().apmConfig!!
            Room.databaseBuilder(apmConfig.appContext, RoomDb::class.java, "xyy-apm.db").fallbackToDestructiveMigration()
                .build()
        }

        @Throws(ApmConfigNotFoundException::class)
        fun get(): RoomDb = INSTANCE
    }
}
