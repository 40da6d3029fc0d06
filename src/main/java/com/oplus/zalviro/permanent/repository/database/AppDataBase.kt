/*
 * Room database with three entity tables at schema version 2, shared through getInstance. The
 * instance is built lazily from App.instance, so the application object must exist before the
 * first call. It allows main-thread queries and cross-process invalidation. Room drops and
 * recreates tables when it finds no migration path or the version goes down; the callback then
 * clears the stored last sync time.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.zalviro.DataFusionManager
import app.util2.PortalLog
import com.oplus.zalviro.application.App
import zalviro.dao.LaunchCountDao
import zalviro.dao.RecommendedRuleDao
import dragdrop.dao.ContentDao
import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo

@Database(
    entities = [RecommendedRuleInfo::class, DragAndDropRule::class, LaunchCountInfo::class], version = 2
)
abstract class AppDataBase : RoomDatabase() {

    abstract val ruleDao: RecommendedRuleDao
    abstract val contentDao: ContentDao
    abstract val launchCountDao: LaunchCountDao

    companion object {
        private val destructiveMigrationCallback = object : Callback() {
            // Called by Room only when it wipes the tables instead of migrating; it logs the
            // database version at that moment.
            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                super.onDestructiveMigration(db)
                PortalLog.debug("destructiveMigration", "onDestructiveMigration ${db.version}")
                DataFusionManager.clearLastSyncTime()
            }
        }
        /**
         * Registered so an upgrade from version 1 to 2 keeps existing rows rather than taking the
         * destructive path.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema change between versions 1 and 2.
            }
        }

        /**
         * Kotlin initializes an object on first access, so the database is built on the first
         * getInstance call and only once.
         */
        private object Holder {
            val database = Room.databaseBuilder(App.instance!!, AppDataBase::class.java, "zalviro.db").allowMainThreadQueries()
                    .enableMultiInstanceInvalidation()//多进程
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .fallbackToDestructiveMigration()
                    .addCallback(destructiveMigrationCallback)
                    .addMigrations(migration1To2)
                    .build()
        }

        @JvmStatic
        fun getInstance(): AppDataBase = Holder.database
    }
}
