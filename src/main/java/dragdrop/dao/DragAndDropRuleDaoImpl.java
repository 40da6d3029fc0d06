/*
 * Stores drag-and-drop rules in the `drag_and_drop_rule_info` table through Room and can empty
 * that table. `insertAll` writes a whole list in one transaction with INSERT OR REPLACE.
 * `deleteAll` runs a shared DELETE statement, also inside a transaction. The insert and update
 * adapters both call `bindRule`, so parameters 1 to 8 are bound the same way for both. The two
 * converter fields turn the rule's content list and condition bean into strings, which are stored
 * as text columns.
 */
package dragdrop.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oplus.zalviro.permanent.repository.database.BasicContentBeanConverters;
import com.oplus.zalviro.permanent.repository.database.DragAndDropRule;
import com.oplus.zalviro.permanent.repository.database.ServiceConditionBeanConverters;

import java.util.List;

public final class DragAndDropRuleDaoImpl implements ContentDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DragAndDropRule> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<DragAndDropRule> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<DragAndDropRule> updateAdapter;

    private final SharedSQLiteStatement clearStatement;

    private final BasicContentBeanConverters basicContentBeanConverters = new BasicContentBeanConverters();

    private final ServiceConditionBeanConverters serviceConditionBeanConverters = new ServiceConditionBeanConverters();

    public DragAndDropRuleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DragAndDropRule>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a finalId of 0 as NULL instead of 0. OR REPLACE means a row
                // that clashes with an existing key is overwritten instead of failing.
                return "INSERT OR REPLACE INTO `drag_and_drop_rule_info` (`finalId`,`id`,`serviceName`,`serviceNameTranslated`,`manyApp`,`basicContentList`,`serviceConditionBean`,`onlineStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DragAndDropRule rule) {
                bindRule(statement, rule);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DragAndDropRule>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `drag_and_drop_rule_info` WHERE `finalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DragAndDropRule rule) {
                // Rows are matched by finalId alone, so the rule's other fields have no effect on
                // which row is deleted.
                statement.bindLong(1, rule.getFinalId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DragAndDropRule>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement and undoes its
                // changes, unlike the insert, which replaces the clashing row.
                return "UPDATE OR ABORT `drag_and_drop_rule_info` SET `finalId` = ?,`id` = ?,`serviceName` = ?,`serviceNameTranslated` = ?,`manyApp` = ?,`basicContentList` = ?,`serviceConditionBean` = ?,`onlineStatus` = ? WHERE `finalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DragAndDropRule rule) {
                bindRule(statement, rule);
                // Parameter 9 is the WHERE key. It is bound from the same finalId as column 1, so
                // the row is located and rewritten under an unchanged key.
                statement.bindLong(9, rule.getFinalId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                String _query = "DELETE FROM drag_and_drop_rule_info";
                return _query;
            }
        };
    }

    /**
     * Binds parameters 1 to 8 in the column order of both the insert and the update queries, so
     * changing this order breaks both. Every nullable field is bound as SQL NULL when absent, not
     * as a default value.
     */
    private void bindRule(SupportSQLiteStatement statement, DragAndDropRule rule) {
        statement.bindLong(1, rule.getFinalId());
        if (rule.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, rule.getId());
        }
        if (rule.getServiceName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, rule.getServiceName());
        }
        if (rule.getServiceNameTranslated() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, rule.getServiceNameTranslated());
        }
        // The Boolean is stored in three states: true becomes 1, false becomes 0 and null becomes
        // NULL, so "unset" stays distinct from false.
        Integer manyAppValue;
        if (rule.getManyApp() == null) {
            manyAppValue = null;
        } else {
            manyAppValue = rule.getManyApp() ? 1 : 0;
        }
        if (manyAppValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, manyAppValue);
        }
        // A null result from the converter is bound as NULL rather than as an empty string.
        String basicContentListValue = basicContentBeanConverters.objectToString(rule.getBasicContentList());
        if (basicContentListValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, basicContentListValue);
        }
        String serviceConditionValue = serviceConditionBeanConverters.fromServiceConditionBean(rule.getServiceConditionBean());
        if (serviceConditionValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, serviceConditionValue);
        }
        if (rule.getOnlineStatus() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, rule.getOnlineStatus());
        }
    }

    @Override
    public void insertAll(List<DragAndDropRule> dragAndDropRuleList) {
        // Room's guard that stops this blocking call from running inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The whole list shares one transaction. If any row throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row of the batch. An empty list
            // simply commits nothing.
            this.insertAdapter.insert(dragAndDropRuleList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts. Releasing it in finally
        // returns it for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }

    }
}
