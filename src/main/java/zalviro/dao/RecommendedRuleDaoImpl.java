/*
 * Persists recommended rules in the recommended_rule_info table of a Room database and reads them
 * back as RecommendedRuleInfo objects. The constructor prepares insert-or-replace, delete-by-id
 * and update adapters plus a reusable delete-all statement, and writes run in transactions that
 * roll back when a statement throws. Both full-row adapters bind the same 19 columns in the same
 * order. Both read methods map columns back by name, turning stored extraMap text into a map with
 * the shared converter and stored integers into a Boolean manyApp. Reads return either all rules
 * newest first or the single rule for a serviceId and appPackage.
 */
package zalviro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oplus.zalviro.permanent.repository.database.recommendedrule.MapStringConverter;
import com.oplus.zalviro.permanent.repository.database.recommendedrule.RecommendedRuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RecommendedRuleDaoImpl implements RecommendedRuleDao {
  /**
   * Every adapter and statement below is tied to this database, and every method uses it to open
   * transactions and run queries.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RecommendedRuleInfo> __insertionAdapterOfRecommendedRuleInfo;

  public final EntityDeletionOrUpdateAdapter<RecommendedRuleInfo> __deletionAdapterOfRecommendedRuleInfo;

  public final EntityDeletionOrUpdateAdapter<RecommendedRuleInfo> __updateAdapterOfRecommendedRuleInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  /**
   * One converter instance serves the bind code and both read methods, so extraMap is always
   * written by mapToString and parsed by toMap from the same object.
   */
  public final MapStringConverter mapConverter = new MapStringConverter();

  public RecommendedRuleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedRuleInfo = new EntityInsertionAdapter<RecommendedRuleInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so a rule built with id 0 is stored without an explicit
        // id. OR REPLACE makes a rule that collides on id or another unique column overwrite the
        // old row instead of failing. Placeholders 1 to 19 follow the column list in order.
        return "INSERT OR REPLACE INTO `recommended_rule_info` (`id`,`serviceId`,`appPackage`,`appName`,`action`,`deeplink`,`componenType`,`extraMap`,`label`,`translateLabel`,`supportType`,`serviceType`,`serviceIdentifyValue`,`number`,`manyApp`,`sort`,`extra`,`launchCount`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecommendedRuleInfo value) {
        // id is bound without a null check. Each nullable field after it becomes SQL NULL when
        // absent, since a null Integer or Long cannot be unboxed for bindLong.
        statement.bindLong(1, value.getId());
        if (value.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getServiceId());
        }
        if (value.getAppPackage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAppPackage());
        }
        if (value.getAppName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAppName());
        }
        if (value.getAction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAction());
        }
        if (value.getDeeplink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDeeplink());
        }
        if (value.getComponenType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getComponenType());
        }
        // extraMap is stored as the converter's text form; when the converter returns null, the
        // column is NULL.
        final String _tmp = mapConverter.mapToString(value.getExtraMap());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (value.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLabel());
        }
        if (value.getTranslateLabel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTranslateLabel());
        }
        if (value.getSupportType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSupportType());
        }
        if (value.getServiceType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getServiceType());
        }
        if (value.getServiceIdentifyValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getServiceIdentifyValue());
        }
        if (value.getNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getNumber());
        }
        // manyApp has three stored states: true as 1, false as 0 and null as NULL, which the read
        // methods map back.
        final Integer _tmp_1;
        if (value.getManyApp() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getManyApp() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        if (value.getSort() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSort());
        }
        if (value.getExtra() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getExtra());
        }
        // launchCount is an Integer but is written with bindLong, widened to a long; updateTime is
        // a Long written the same way.
        if (value.getLaunchCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLaunchCount());
        }
        if (value.getUpdateTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfRecommendedRuleInfo = new EntityDeletionOrUpdateAdapter<RecommendedRuleInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id, so the other fields of the passed rule do not affect which
        // row is removed.
        return "DELETE FROM `recommended_rule_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecommendedRuleInfo value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecommendedRuleInfo = new EntityDeletionOrUpdateAdapter<RecommendedRuleInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes if a constraint fails, for
        // example when new values collide on a unique column. There are 20 placeholders: 19 for
        // SET and one for WHERE.
        return "UPDATE OR ABORT `recommended_rule_info` SET `id` = ?,`serviceId` = ?,`appPackage` = ?,`appName` = ?,`action` = ?,`deeplink` = ?,`componenType` = ?,`extraMap` = ?,`label` = ?,`translateLabel` = ?,`supportType` = ?,`serviceType` = ?,`serviceIdentifyValue` = ?,`number` = ?,`manyApp` = ?,`sort` = ?,`extra` = ?,`launchCount` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecommendedRuleInfo value) {
        statement.bindLong(1, value.getId());
        if (value.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getServiceId());
        }
        if (value.getAppPackage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAppPackage());
        }
        if (value.getAppName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAppName());
        }
        if (value.getAction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAction());
        }
        if (value.getDeeplink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDeeplink());
        }
        if (value.getComponenType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getComponenType());
        }
        // This is the same converter call the insert binding makes, so updated rows keep extraMap
        // in the same text form.
        final String _tmp = mapConverter.mapToString(value.getExtraMap());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (value.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLabel());
        }
        if (value.getTranslateLabel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTranslateLabel());
        }
        if (value.getSupportType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSupportType());
        }
        if (value.getServiceType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getServiceType());
        }
        if (value.getServiceIdentifyValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getServiceIdentifyValue());
        }
        if (value.getNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getNumber());
        }
        final Integer _tmp_1;
        // This is the same three-state mapping as the insert, so an update can set manyApp back to
        // NULL.
        if (value.getManyApp() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getManyApp() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        if (value.getSort() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSort());
        }
        if (value.getExtra() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getExtra());
        }
        if (value.getLaunchCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLaunchCount());
        }
        if (value.getUpdateTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getUpdateTime());
        }
        // The 20th placeholder is the WHERE id, so the row is found by the rule's own id and id is
        // rewritten with the same value.
        statement.bindLong(20, value.getId());
      }
    };
    // Reused across calls to deleteAll; the compiled statement must be released after each use.
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recommended_rule_info";
        return _query;
      }
    };
  }

  /**
   * Empties the table and returns how many rows were removed, 0 on an empty table. The statement
   * is acquired before the transaction and released in finally after it ends, so a throw neither
   * leaks the statement nor keeps a partial delete.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction and returns each rule's row id in list order, so the
   * array's entry i belongs to the list's element i. If any insert throws,
   * setTransactionSuccessful is never reached and none of the list's rows are kept. With OR
   * REPLACE, a rule whose id already exists replaces that row.
   */
  @Override
  public long[] insertAllRules(final List<RecommendedRuleInfo> recommendedRuleInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfRecommendedRuleInfo.insertAndReturnIdsArray(recommendedRuleInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every rule sorted by updateTime, newest first. SQLite sorts NULL below any number, so
   * rules with no updateTime come last. An empty table gives an empty list, not null.
   */
  @Override
  public List<RecommendedRuleInfo> getAllRules() {
    final String _sql = "SELECT * FROM recommended_rule_info ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column makes getColumnIndexOrThrow throw instead of reading
      // the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfComponenType = CursorUtil.getColumnIndexOrThrow(_cursor, "componenType");
      final int _cursorIndexOfExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMap");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTranslateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "translateLabel");
      final int _cursorIndexOfSupportType = CursorUtil.getColumnIndexOrThrow(_cursor, "supportType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceIdentifyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdentifyValue");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfManyApp = CursorUtil.getColumnIndexOrThrow(_cursor, "manyApp");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "launchCount");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is sized to the row count so it does not grow while filling.
      final List<RecommendedRuleInfo> _result = new ArrayList<RecommendedRuleInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecommendedRuleInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpServiceId;
        // isNull is checked first because getInt returns a plain int and cannot report NULL; a
        // NULL serviceId stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        final String _tmpAppPackage;
        // Text columns go to the constructor as read, with no null check or conversion.
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final String _tmpDeeplink;
        _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final String _tmpComponenType;
        _tmpComponenType = _cursor.getString(_cursorIndexOfComponenType);
        final Map<String, String> _tmpExtraMap;
        final String _tmp;
        // The stored text goes through toMap, the counterpart of the mapToString call in the bind
        // methods.
        _tmp = _cursor.getString(_cursorIndexOfExtraMap);
        _tmpExtraMap = mapConverter.toMap(_tmp);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpTranslateLabel;
        _tmpTranslateLabel = _cursor.getString(_cursorIndexOfTranslateLabel);
        final String _tmpSupportType;
        _tmpSupportType = _cursor.getString(_cursorIndexOfSupportType);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpServiceIdentifyValue;
        _tmpServiceIdentifyValue = _cursor.getString(_cursorIndexOfServiceIdentifyValue);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final Boolean _tmpManyApp;
        final Integer _tmp_1;
        // manyApp is read in two steps. NULL stays null, and any other value becomes a Boolean by
        // comparing with 0: 1 gives true, 0 gives false, and 2 would also give true.
        if (_cursor.isNull(_cursorIndexOfManyApp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfManyApp);
        }
        if (_tmp_1 == null) {
          _tmpManyApp = null;
        } else {
          _tmpManyApp = _tmp_1 != 0;
        }
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final Integer _tmpLaunchCount;
        if (_cursor.isNull(_cursorIndexOfLaunchCount)) {
          _tmpLaunchCount = null;
        } else {
          _tmpLaunchCount = _cursor.getInt(_cursorIndexOfLaunchCount);
        }
        final Long _tmpUpdateTime;
        // updateTime is read as a long, the type it was bound with, and stays null when the column
        // is NULL.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        // The arguments follow the table's column order, the same order the insert binds them.
        _item = new RecommendedRuleInfo(_tmpId,_tmpServiceId,_tmpAppPackage,_tmpAppName,_tmpAction,_tmpDeeplink,_tmpComponenType,_tmpExtraMap,_tmpLabel,_tmpTranslateLabel,_tmpSupportType,_tmpServiceType,_tmpServiceIdentifyValue,_tmpNumber,_tmpManyApp,_tmpSort,_tmpExtra,_tmpLaunchCount,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws; the query
      // object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rule for a serviceId and appPackage, or null when none matches. The query has no
   * ORDER BY, so if several rows match, the SQL does not fix which one moveToFirst lands on.
   */
  @Override
  public RecommendedRuleInfo getRule(final int serviceId, final String appPackage) {
    // IS instead of = makes a null appPackage match rows whose appPackage is NULL, where = would
    // match nothing.
    final String _sql = "SELECT * FROM recommended_rule_info WHERE serviceId is? AND appPackage is?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serviceId);
    _argIndex = 2;
    if (appPackage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appPackage);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are resolved before moveToFirst, so a missing column throws even when no row
      // matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfComponenType = CursorUtil.getColumnIndexOrThrow(_cursor, "componenType");
      final int _cursorIndexOfExtraMap = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMap");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTranslateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "translateLabel");
      final int _cursorIndexOfSupportType = CursorUtil.getColumnIndexOrThrow(_cursor, "supportType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceIdentifyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdentifyValue");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfManyApp = CursorUtil.getColumnIndexOrThrow(_cursor, "manyApp");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "launchCount");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final RecommendedRuleInfo _result;
      // Only the first row becomes a RecommendedRuleInfo; the column reads mirror getAllRules,
      // including the manyApp and extraMap conversions.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        final String _tmpAppPackage;
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final String _tmpDeeplink;
        _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final String _tmpComponenType;
        _tmpComponenType = _cursor.getString(_cursorIndexOfComponenType);
        final Map<String, String> _tmpExtraMap;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExtraMap);
        _tmpExtraMap = mapConverter.toMap(_tmp);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpTranslateLabel;
        _tmpTranslateLabel = _cursor.getString(_cursorIndexOfTranslateLabel);
        final String _tmpSupportType;
        _tmpSupportType = _cursor.getString(_cursorIndexOfSupportType);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpServiceIdentifyValue;
        _tmpServiceIdentifyValue = _cursor.getString(_cursorIndexOfServiceIdentifyValue);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final Boolean _tmpManyApp;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfManyApp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfManyApp);
        }
        if (_tmp_1 == null) {
          _tmpManyApp = null;
        } else {
          _tmpManyApp = _tmp_1 != 0;
        }
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        final Integer _tmpLaunchCount;
        if (_cursor.isNull(_cursorIndexOfLaunchCount)) {
          _tmpLaunchCount = null;
        } else {
          _tmpLaunchCount = _cursor.getInt(_cursorIndexOfLaunchCount);
        }
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _result = new RecommendedRuleInfo(_tmpId,_tmpServiceId,_tmpAppPackage,_tmpAppName,_tmpAction,_tmpDeeplink,_tmpComponenType,_tmpExtraMap,_tmpLabel,_tmpTranslateLabel,_tmpSupportType,_tmpServiceType,_tmpServiceIdentifyValue,_tmpNumber,_tmpManyApp,_tmpSort,_tmpExtra,_tmpLaunchCount,_tmpUpdateTime);
      } else {
        // When no row matches, the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
