/*
 * Sets up the app's Room database with three tables, one for drag-and-drop rules, one for
 * recommended rules and one for launch counts, and hands out one data-access object per table.
 * createOpenHelper builds the SQLite open helper whose delegate creates, drops, validates and
 * opens the schema at version 2, while createInvalidationTracker names the tables whose changes
 * observers can track. The three DAO getters each build their object lazily, once, and share it,
 * and clearAllTables empties every table in one transaction. Table names and column lists appear
 * in several places here and must be changed together.
 */
package com.oplus.zalviro.permanent.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import zalviro.dao.LaunchCountDao;
import zalviro.dao.LaunchCountDaoImpl;
import zalviro.dao.RecommendedRuleDao;
import zalviro.dao.RecommendedRuleDaoImpl;
import dragdrop.dao.ContentDao;
import dragdrop.dao.DragAndDropRuleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {

    /**
     * Each DAO field is volatile so the unlocked null check in its getter sees an object fully
     * built inside the synchronized block; a field stays null until its getter is first called.
     */
    public volatile RecommendedRuleDao recommendedRuleDao;

    public volatile LaunchCountDao launchCountDao;

    public volatile ContentDao contentDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are registered with the tracker.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The tracker knows only the three table names passed here, so a new table must be added
        // to this list or its changes will not reach observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "drag_and_drop_rule_info", "recommended_rule_info", "launch_count_info");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version; the two strings after the delegate
        // are the identity hashes RoomOpenHelper checks against the one createAllTables stores.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except the primary key is nullable here, which the TableInfo built
                // in onValidateSchema must mirror column for column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `drag_and_drop_rule_info` (`finalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `serviceName` TEXT, `serviceNameTranslated` TEXT, `manyApp` INTEGER, `basicContentList` TEXT, `serviceConditionBean` TEXT, `onlineStatus` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_rule_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `appName` TEXT, `action` TEXT, `deeplink` TEXT, `componenType` TEXT, `extraMap` TEXT, `label` TEXT, `translateLabel` TEXT, `supportType` TEXT, `serviceType` TEXT, `serviceIdentifyValue` TEXT, `number` TEXT, `manyApp` INTEGER, `sort` TEXT, `extra` TEXT, `launchCount` INTEGER, `updateTime` INTEGER)");
                // timestamp is the only NOT NULL column besides the three keys, matching the true
                // not-null flag given to it during validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `launch_count_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `timestamp` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must be the same string handed to RoomOpenHelper; INSERT OR
                // REPLACE keeps a single row when tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64c6e441c87b826554f14a2e87871439')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `drag_and_drop_rule_info`");
                _db.execSQL("DROP TABLE IF EXISTS `recommended_rule_info`");
                _db.execSQL("DROP TABLE IF EXISTS `launch_count_info`");
                // Callbacks hear of the destructive migration only after all three tables are
                // dropped; a null callback list skips the loop.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is stored first, then the invalidation tracker is set up on
                // it, so both are ready when the registered callbacks' onOpen runs.
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After migrations run, DBUtil removes Room's FTS sync triggers from the database;
                // onPreMigrate does nothing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Each table is described as Room expects it and compared with TableInfo.read of the
            // live table; the first table that differs ends validation with a failure naming it
            // and showing the expected and found schemas.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDragAndDropRuleInfo = new HashMap<String, TableInfo.Column>(8);
                // Column arguments begin with name, SQL type, not-null flag and primary-key
                // position, so finalId is the non-null key at position 1 while the other columns
                // have position 0 and may be null.
                _columnsDragAndDropRuleInfo.put("finalId", new TableInfo.Column("finalId", "INTEGER", true, 1, null, 1));
                _columnsDragAndDropRuleInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceNameTranslated", new TableInfo.Column("serviceNameTranslated", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("manyApp", new TableInfo.Column("manyApp", "INTEGER", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("basicContentList", new TableInfo.Column("basicContentList", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceConditionBean", new TableInfo.Column("serviceConditionBean", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("onlineStatus", new TableInfo.Column("onlineStatus", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDragAndDropRuleInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDragAndDropRuleInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDragAndDropRuleInfo = new TableInfo("drag_and_drop_rule_info", _columnsDragAndDropRuleInfo, _foreignKeysDragAndDropRuleInfo, _indicesDragAndDropRuleInfo);
                final TableInfo _existingDragAndDropRuleInfo = TableInfo.read(_db, "drag_and_drop_rule_info");
                // Any difference fails validation, such as a missing onlineStatus column or
                // serviceName read back as INTEGER.
                if (!_infoDragAndDropRuleInfo.equals(_existingDragAndDropRuleInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "drag_and_drop_rule_info(com.oplus.zalviro.permanent.repository.database.DragAndDropRule).\n"
                            + " Expected:\n" + _infoDragAndDropRuleInfo + "\n"
                            + " Found:\n" + _existingDragAndDropRuleInfo);
                }
                // The capacity 19 equals the column count of recommended_rule_info, as 8 and 4 do
                // for the other tables; it only sizes the map, so a new column needs its own put.
                final HashMap<String, TableInfo.Column> _columnsRecommendedRuleInfo = new HashMap<String, TableInfo.Column>(19);
                _columnsRecommendedRuleInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRecommendedRuleInfo.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("componenType", new TableInfo.Column("componenType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("extraMap", new TableInfo.Column("extraMap", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("translateLabel", new TableInfo.Column("translateLabel", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("supportType", new TableInfo.Column("supportType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("serviceIdentifyValue", new TableInfo.Column("serviceIdentifyValue", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("manyApp", new TableInfo.Column("manyApp", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("launchCount", new TableInfo.Column("launchCount", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedRuleInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecommendedRuleInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecommendedRuleInfo = new TableInfo("recommended_rule_info", _columnsRecommendedRuleInfo, _foreignKeysRecommendedRuleInfo, _indicesRecommendedRuleInfo);
                final TableInfo _existingRecommendedRuleInfo = TableInfo.read(_db, "recommended_rule_info");
                if (!_infoRecommendedRuleInfo.equals(_existingRecommendedRuleInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "recommended_rule_info(com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo).\n"
                            + " Expected:\n" + _infoRecommendedRuleInfo + "\n"
                            + " Found:\n" + _existingRecommendedRuleInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsLaunchCountInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsLaunchCountInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLaunchCountInfo.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1));
                _columnsLaunchCountInfo.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, 1));
                // timestamp is flagged not-null but is not a key, matching its NOT NULL in the
                // CREATE statement for launch_count_info.
                _columnsLaunchCountInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLaunchCountInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLaunchCountInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLaunchCountInfo = new TableInfo("launch_count_info", _columnsLaunchCountInfo, _foreignKeysLaunchCountInfo, _indicesLaunchCountInfo);
                final TableInfo _existingLaunchCountInfo = TableInfo.read(_db, "launch_count_info");
                if (!_infoLaunchCountInfo.equals(_existingLaunchCountInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "launch_count_info(com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo).\n"
                            + " Expected:\n" + _infoLaunchCountInfo + "\n"
                            + " Found:\n" + _existingLaunchCountInfo);
                }
                // Reached only when all three tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "64c6e441c87b826554f14a2e87871439", "808b74ddf0cffe2e47dc3dea9922805a");
        // The helper takes its name from the configuration and is wired to the callback above; the
        // configuration's factory builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Clearing is refused on the main thread, since it writes to the database and then vacuums
        // it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs share one transaction, so if one throws, setTransactionSuccessful
            // is skipped and none of the tables is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `drag_and_drop_rule_info`");
            _db.execSQL("DELETE FROM `recommended_rule_info`");
            _db.execSQL("DELETE FROM `launch_count_info`");
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, committing only when setTransactionSuccessful was
            // reached.
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main database file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection, for instance when clearAllTables is
            // called from inside another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentDao getContentDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check inside synchronized(this) stops two threads from each building a DAO.
        if (this.contentDao != null) {
            return this.contentDao;
        } else {
            synchronized (this) {
                if (this.contentDao == null) {
                    // The content DAO is backed by the drag-and-drop rule implementation.
                    this.contentDao = new DragAndDropRuleDaoImpl(this);
                }
                return this.contentDao;
            }
        }
    }

    /**
     * Same lazy, build-once pattern as getContentDao, here for the launch count DAO.
     */
    @Override
    public LaunchCountDao getLaunchCountDao() {
        if (this.launchCountDao != null) {
            return this.launchCountDao;
        } else {
            synchronized (this) {
                if (this.launchCountDao == null) {
                    this.launchCountDao = new LaunchCountDaoImpl(this);
                }
                return this.launchCountDao;
            }
        }
    }

    /**
     * Same lazy, build-once pattern as getContentDao, here for the recommended rule DAO.
     */
    @Override
    public RecommendedRuleDao getRuleDao() {
        if (this.recommendedRuleDao != null) {
            return this.recommendedRuleDao;
        } else {
            synchronized (this) {
                if (this.recommendedRuleDao == null) {
                    this.recommendedRuleDao = new RecommendedRuleDaoImpl(this);
                }
                return this.recommendedRuleDao;
            }
        }
    }
}
