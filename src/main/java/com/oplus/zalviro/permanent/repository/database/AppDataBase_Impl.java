package com.oplus.zalviro.permanent.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import zalviro.dao.LaunchCountDao;
import zalviro.dao.LaunchCountDaoImpl;
import zalviro.dao.RecommendedRuleDao;
import zalviro.dao.RecommendedRuleDaoImpl;
import dragdrop.dao.ContentDao;
import dragdrop.dao.DragAndDropRuleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database over three tables. Each DAO getter builds its instance lazily and then returns
 * that same instance on every later call.
 */
public final class AppDataBase_Impl extends AppDataBase {

    /**
     * These fields are volatile so that a DAO stored under the lock is seen fully built by threads
     * that read the field without locking.
     */
    public volatile RecommendedRuleDao launchCountDao;

    public volatile LaunchCountDao dragAndDropRuleDao;

    public volatile ContentDao recommendedRuleDao;

    @Override
    public InvalidationTracker e() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The table names here must match the three CREATE TABLE statements. No shadow tables or
        // views are tracked, so both maps stay empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "drag_and_drop_rule_info", "recommended_rule_info", "launch_count_info");
    }

    @Override
    public b1.c_2 f(DatabaseConfiguration configuration) {
        // This is schema version 1. The first hash string must equal the value written into row 42
        // of room_master_table, or an existing file will not be accepted as this schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(b1.b_2 _db) {
                // IF NOT EXISTS makes rerunning these statements on a database that already holds
                // the tables do nothing. Every column is nullable except the keys and
                // launch_count_info.timestamp.
                _db.s("CREATE TABLE IF NOT EXISTS `drag_and_drop_rule_info` (`finalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `serviceName` TEXT, `serviceNameTranslated` TEXT, `manyApp` INTEGER, `basicContentList` TEXT, `serviceConditionBean` TEXT, `onlineStatus` TEXT)");
                _db.s("CREATE TABLE IF NOT EXISTS `recommended_rule_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `appName` TEXT, `action` TEXT, `deeplink` TEXT, `componenType` TEXT, `extraMap` TEXT, `label` TEXT, `translateLabel` TEXT, `supportType` TEXT, `serviceType` TEXT, `serviceIdentifyValue` TEXT, `number` TEXT, `manyApp` INTEGER, `sort` TEXT, `extra` TEXT, `launchCount` INTEGER, `updateTime` INTEGER)");
                _db.s("CREATE TABLE IF NOT EXISTS `launch_count_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `timestamp` INTEGER NOT NULL)");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so rewriting the
                // hash never adds a duplicate.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64c6e441c87b826554f14a2e87871439')");
            }

            @Override
            public void b(b1.b_2 _db) {
                // These drop the same three tables created above. A table added there must also be
                // dropped here.
                _db.s("DROP TABLE IF EXISTS `drag_and_drop_rule_info`");
                _db.s("DROP TABLE IF EXISTS `recommended_rule_info`");
                _db.s("DROP TABLE IF EXISTS `launch_count_info`");
                // h may be null, so the loop runs only when it is set. Its size is read once
                // before the loop starts.
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(b1.b_2 _db) {
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b1.b_2 _db) {
                // a is assigned before m and the h loop run, so both see this same handle.
                AppDataBase_Impl.this.a = _db;
                AppDataBase_Impl.this.m(_db);
                if (AppDataBase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDataBase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDataBase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(b1.b_2 _db) {
            }

            @Override
            public void f(b1.b_2 _db) {
                z0.c_2.a(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(b1.b_2 _db) {
                // Each expected column must mirror the CREATE TABLE text exactly in name, type and
                // nullability, or the equality check below fails. The capacity of 8 is the column
                // count.
                final HashMap<String, z0.e_2.a_2> _columnsDragAndDropRuleInfo = new HashMap<String, z0.e_2.a_2>(8);
                _columnsDragAndDropRuleInfo.put("finalId", new z0.e_2.a_2("finalId", "INTEGER", true, 1, null, 1));
                _columnsDragAndDropRuleInfo.put("id", new z0.e_2.a_2("id", "INTEGER", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceName", new z0.e_2.a_2("serviceName", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceNameTranslated", new z0.e_2.a_2("serviceNameTranslated", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("manyApp", new z0.e_2.a_2("manyApp", "INTEGER", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("basicContentList", new z0.e_2.a_2("basicContentList", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("serviceConditionBean", new z0.e_2.a_2("serviceConditionBean", "TEXT", false, 0, null, 1));
                _columnsDragAndDropRuleInfo.put("onlineStatus", new z0.e_2.a_2("onlineStatus", "TEXT", false, 0, null, 1));
                final HashSet<z0.e_2.b_2> _foreignKeysDragAndDropRuleInfo = new HashSet<z0.e_2.b_2>(0);
                final HashSet<z0.e_2.d_2> _indicesDragAndDropRuleInfo = new HashSet<z0.e_2.d_2>(0);
                final z0.e_2 _infoDragAndDropRuleInfo = new z0.e_2("drag_and_drop_rule_info", _columnsDragAndDropRuleInfo, _foreignKeysDragAndDropRuleInfo, _indicesDragAndDropRuleInfo);
                final z0.e_2 _existingDragAndDropRuleInfo = z0.e_2.a(_db, "drag_and_drop_rule_info");
                // Validation stops at the first table that differs, so later tables are not
                // compared. The message prints the expected and found shapes side by side.
                if (!_infoDragAndDropRuleInfo.equals(_existingDragAndDropRuleInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "drag_and_drop_rule_info(com.oplus.zalviro.permanent.repository.database.DragAndDropRule).\n"
                            + " Expected:\n" + _infoDragAndDropRuleInfo + "\n"
                            + " Found:\n" + _existingDragAndDropRuleInfo);
                }
                // The capacity of 19 equals this table's column count. The checks that follow
                // repeat the same rules as the first table.
                final HashMap<String, z0.e_2.a_2> _columnsRecommendedRuleInfo = new HashMap<String, z0.e_2.a_2>(19);
                _columnsRecommendedRuleInfo.put("id", new z0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsRecommendedRuleInfo.put("serviceId", new z0.e_2.a_2("serviceId", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("appPackage", new z0.e_2.a_2("appPackage", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("appName", new z0.e_2.a_2("appName", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("action", new z0.e_2.a_2("action", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("deeplink", new z0.e_2.a_2("deeplink", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("componenType", new z0.e_2.a_2("componenType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("extraMap", new z0.e_2.a_2("extraMap", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("label", new z0.e_2.a_2("label", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("translateLabel", new z0.e_2.a_2("translateLabel", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("supportType", new z0.e_2.a_2("supportType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("serviceType", new z0.e_2.a_2("serviceType", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("serviceIdentifyValue", new z0.e_2.a_2("serviceIdentifyValue", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("number", new z0.e_2.a_2("number", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("manyApp", new z0.e_2.a_2("manyApp", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("sort", new z0.e_2.a_2("sort", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("extra", new z0.e_2.a_2("extra", "TEXT", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("launchCount", new z0.e_2.a_2("launchCount", "INTEGER", false, 0, null, 1));
                _columnsRecommendedRuleInfo.put("updateTime", new z0.e_2.a_2("updateTime", "INTEGER", false, 0, null, 1));
                final HashSet<z0.e_2.b_2> _foreignKeysRecommendedRuleInfo = new HashSet<z0.e_2.b_2>(0);
                final HashSet<z0.e_2.d_2> _indicesRecommendedRuleInfo = new HashSet<z0.e_2.d_2>(0);
                final z0.e_2 _infoRecommendedRuleInfo = new z0.e_2("recommended_rule_info", _columnsRecommendedRuleInfo, _foreignKeysRecommendedRuleInfo, _indicesRecommendedRuleInfo);
                final z0.e_2 _existingRecommendedRuleInfo = z0.e_2.a(_db, "recommended_rule_info");
                if (!_infoRecommendedRuleInfo.equals(_existingRecommendedRuleInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "recommended_rule_info(com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo).\n"
                            + " Expected:\n" + _infoRecommendedRuleInfo + "\n"
                            + " Found:\n" + _existingRecommendedRuleInfo);
                }
                final HashMap<String, z0.e_2.a_2> _columnsLaunchCountInfo = new HashMap<String, z0.e_2.a_2>(4);
                _columnsLaunchCountInfo.put("id", new z0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLaunchCountInfo.put("serviceId", new z0.e_2.a_2("serviceId", "INTEGER", false, 0, null, 1));
                _columnsLaunchCountInfo.put("appPackage", new z0.e_2.a_2("appPackage", "TEXT", false, 0, null, 1));
                // timestamp is the only non-key column declared NOT NULL, so its entry alone
                // carries true besides the key.
                _columnsLaunchCountInfo.put("timestamp", new z0.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<z0.e_2.b_2> _foreignKeysLaunchCountInfo = new HashSet<z0.e_2.b_2>(0);
                final HashSet<z0.e_2.d_2> _indicesLaunchCountInfo = new HashSet<z0.e_2.d_2>(0);
                final z0.e_2 _infoLaunchCountInfo = new z0.e_2("launch_count_info", _columnsLaunchCountInfo, _foreignKeysLaunchCountInfo, _indicesLaunchCountInfo);
                final z0.e_2 _existingLaunchCountInfo = z0.e_2.a(_db, "launch_count_info");
                if (!_infoLaunchCountInfo.equals(_existingLaunchCountInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "launch_count_info(com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo).\n"
                            + " Expected:\n" + _infoLaunchCountInfo + "\n"
                            + " Found:\n" + _existingLaunchCountInfo);
                }
                // This is reached only when all three tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "64c6e441c87b826554f14a2e87871439", "808b74ddf0cffe2e47dc3dea9922805a");
        final b1.c_2.b_2 _sqliteConfig = b1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public ContentDao getContentDao() {
        // Double-checked locking: once the field is set, the unlocked read is the fast path. The
        // second check under the lock stops two racing threads from each creating an instance.
        if (this.recommendedRuleDao != null) {
            return this.recommendedRuleDao;
        } else {
            synchronized (this) {
                if (this.recommendedRuleDao == null) {
                    this.recommendedRuleDao = new DragAndDropRuleDaoImpl(this);
                }
                return this.recommendedRuleDao;
            }
        }
    }

    @Override
    public LaunchCountDao getPolicyDao() {
        // This uses the same double-checked pattern as getContentDao, so only one instance is ever
        // stored.
        if (this.dragAndDropRuleDao != null) {
            return this.dragAndDropRuleDao;
        } else {
            synchronized (this) {
                if (this.dragAndDropRuleDao == null) {
                    this.dragAndDropRuleDao = new LaunchCountDaoImpl(this);
                }
                return this.dragAndDropRuleDao;
            }
        }
    }

    @Override
    public RecommendedRuleDao getRuleDao() {
        // This uses the same double-checked pattern, so repeated calls return one shared instance.
        if (this.launchCountDao != null) {
            return this.launchCountDao;
        } else {
            synchronized (this) {
                if (this.launchCountDao == null) {
                    this.launchCountDao = new RecommendedRuleDaoImpl(this);
                }
                return this.launchCountDao;
            }
        }
    }
}
