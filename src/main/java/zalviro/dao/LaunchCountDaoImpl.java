/*
 * Stores launch records (a serviceId and appPackage paired with a timestamp) in the
 * launch_count_info table of a Room database, and prunes, counts and searches them. The
 * constructor ties insert, delete-by-id and update adapters plus two reusable delete statements to
 * the same database. Each method checks Room's coroutine-transaction rule before any work. Writes
 * run in a transaction that is marked successful only after the statement finishes, so a thrown
 * exception rolls the change back.
 */
package zalviro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oplus.zalviro.permanent.repository.database.recommendedrule.LaunchCountInfo;

public final class LaunchCountDaoImpl implements LaunchCountDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LaunchCountInfo> __insertionAdapterOfLaunchCountInfo;

  public final EntityDeletionOrUpdateAdapter<LaunchCountInfo> __deletionAdapterOfLaunchCountInfo;

  public final EntityDeletionOrUpdateAdapter<LaunchCountInfo> __updateAdapterOfLaunchCountInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBeforeStatement;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  public LaunchCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaunchCountInfo = new EntityInsertionAdapter<LaunchCountInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is stored without an explicit
        // id, while an id such as 7 is written as 7. With OR REPLACE, a row that conflicts on a
        // unique column is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `launch_count_info` (`id`,`serviceId`,`appPackage`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LaunchCountInfo value) {
        statement.bindLong(1, value.getId());
        // Nullable serviceId and appPackage become SQL NULL when absent, since a null Integer
        // cannot be unboxed for bindLong; id and timestamp are bound with no null check.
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
        statement.bindLong(4, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfLaunchCountInfo = new EntityDeletionOrUpdateAdapter<LaunchCountInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `launch_count_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LaunchCountInfo value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLaunchCountInfo = new EntityDeletionOrUpdateAdapter<LaunchCountInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `launch_count_info` SET `id` = ?,`serviceId` = ?,`appPackage` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LaunchCountInfo value) {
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
        statement.bindLong(4, value.getTimestamp());
        // The id is bound twice, once as the SET value and once in WHERE, so the row is found by
        // the entity's own id.
        statement.bindLong(5, value.getId());
      }
    };
    // Reusable compiled statement: each acquire must be matched by a release, as deleteBefore does
    // in its finally block.
    this.__preparedStmtOfDeleteBeforeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM launch_count_info WHERE timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM launch_count_info";
        return _query;
      }
    };
  }

  @Override
  public void insertLaunchCountInfo(final LaunchCountInfo launchCountInfo) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaunchCountInfo.insert(launchCountInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes records strictly older than timestamp and returns how many were removed; with stored
   * times 100, 200 and 300, deleteBefore(200) removes only 100 and returns 1.
   */
  @Override
  public int deleteBefore(final long timestamp) {
    final int _result;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is returned only after the transaction ends, whether the delete succeeded or
      // threw.
      __preparedStmtOfDeleteBeforeStatement.release(_stmt);
    }
  }

  /**
   * Returns the newest timestamp for the pair, or 0 when no row matches. The = comparison is never
   * true against NULL, so a null appPackage yields 0 even when rows with a NULL appPackage exist.
   */
  @Override
  public long getLatestLaunchTime(final int serviceId, final String appPackage) {
    final String _sql = "SELECT timestamp FROM launch_count_info WHERE serviceId = ? AND appPackage = ? ORDER BY timestamp DESC LIMIT 1";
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
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts records at or after timestamp; with times 100, 200 and 300 for the pair, a start of 200
   * gives 2. IS treats NULL as equal to NULL, so a null appPackage counts rows whose appPackage is
   * NULL.
   */
  @Override
  public int countLaunchesForAppSince(final int serviceId, final String appPackage,
      final long timestamp) {
    final String _sql = "SELECT COUNT(*) FROM launch_count_info WHERE serviceId is? AND appPackage is? AND timestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serviceId);
    _argIndex = 2;
    if (appPackage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appPackage);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT(*) yields one row even when nothing matches, so an empty match reads 0 from that
        // row and this branch is only a fallback.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
