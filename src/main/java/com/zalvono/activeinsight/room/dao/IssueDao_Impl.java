/*
 * Stores IssueItem rows in the issues table of a Room database and reads them back. On the way in,
 * enum, map and list fields become strings through IssueConverter and Converters, and the same
 * instances turn them back on the way out. Writes use three statements set up once in the
 * constructor: an insert that replaces on conflict, an update keyed on id, and a delete of every
 * row. The composite operations set, upsert, renew and deleteByStatusAndInsertAll run their
 * IssueDao base-class bodies inside one transaction. Reads come either as suspend calls that
 * release their query after one run, or as LiveData that re-runs its query whenever the issues
 * table changes; every reader that builds IssueItem objects maps columns by name and throws if
 * severity or status converts to null.
 */
package com.zalvono.activeinsight.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvono.activeinsight.data.remote.IssueListVo;
import com.zalvono.activeinsight.data.remote.IssueListVo.ResolvedType;
import com.zalvono.activeinsight.data.remote.IssueListVo.Severity;
import com.zalvono.activeinsight.data.remote.IssueListVo.Status;
import com.zalvono.activeinsight.data.remote.IssueListVo.Type;
import com.zalvono.activeinsight.data.ui.IssueItem;
import com.zalvono.activeinsight.room.Converters;
import com.zalvono.activeinsight.room.converter.IssueConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Extends IssueDao so its abstract queries get concrete SQL here. Its non-abstract methods stay
 * reachable through IssueDao_Impl.super, which the transaction wrappers below depend on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl extends IssueDao {
  // The database every statement, cursor and transaction here runs against. The constructor
  // assigns it first and then passes it to each adapter, so all of them share this one connection
  // source.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by internalInsertAll. A row that
  // conflicts with an existing key is replaced whole instead of making the insert fail.
  private final EntityInsertionAdapter<IssueItem> __insertionAdapterOfIssueItem;

  // Converts severity, status, resolvedType, type and meta to column strings and back. One
  // instance is shared by both binders and by every reader, so encoding and decoding always go
  // through the same object.
  private final IssueConverter __issueConverter = new IssueConverter();

  // Encodes the loginActivity list into one column string in the binders, and decodes it again in
  // the readers.
  private final Converters __converters = new Converters();

  // Builds and binds the UPDATE statement used by update and internalUpdateAll. It finds the
  // target row by its id.
  private final EntityDeletionOrUpdateAdapter<IssueItem> __updateAdapterOfIssueItem;

  // A reusable DELETE of the whole table. deleteAll borrows it with acquire and must hand it back
  // with release once it is done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the adapters and the shared statement to the database. No SQL runs while this
  // object is being built.
  public IssueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL text through createQuery and fills it per item through bind.
    // Room runs that pair once for each element passed to insert.
    this.__insertionAdapterOfIssueItem = new EntityInsertionAdapter<IssueItem>(__db) {
      @Override
      protected String createQuery() {
        // The 29 column names fix the order of the ? marks, and bind must follow the same order:
        // index 1 is id, 7 is severity and 29 is loginActivity. Adding or moving a column means
        // changing this list, both binders and all four readers together.
        return "INSERT OR REPLACE INTO `issues` (`id`,`issueId`,`titleKey`,`sopKey`,`subjectKey`,`reasonEffectKey`,`severity`,`status`,`resolvedType`,`type`,`deviceId`,`ticketId`,`ticketCreateTime`,`snoozeEndTime`,`triggerTime`,`resolvedTime`,`alreadyRead`,`manuallyResolvable`,`meta`,`hostName`,`modelName`,`profileName`,`serialNumber`,`deviceMode`,`title`,`sop`,`subject`,`reasonEffect`,`loginActivity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per item, on a statement that may already hold the previous item's values. So
      // every one of the 29 indexes is bound again each time.
      @Override
      protected void bind(SupportSQLiteStatement stmt, IssueItem value) {
        // SQLite parameter indexes start at 1, not 0.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getIssueId());
        stmt.bindString(3, value.getTitleKey());
        stmt.bindString(4, value.getSopKey());
        stmt.bindString(5, value.getSubjectKey());
        stmt.bindString(6, value.getReasonEffectKey());
        final String _tmp;
        _tmp = __issueConverter.severityToString(value.getSeverity());
        // Severity and status are the only converted values with a null branch: a null from the
        // converter is stored as SQL NULL. When read back, NULL goes through the converter again,
        // and the read throws if the result is still null.
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __issueConverter.statusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __issueConverter.resolvedTypeToString(value.getResolvedType());
        // The resolvedType, type, meta and loginActivity strings have no null branch; each
        // converter result goes straight to bindString.
        stmt.bindString(9, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __issueConverter.typeToString(value.getType());
        stmt.bindString(10, _tmp_3);
        stmt.bindString(11, value.getDeviceId());
        stmt.bindLong(12, value.getTicketId());
        stmt.bindLong(13, value.getTicketCreateTime());
        stmt.bindLong(14, value.getSnoozeEndTime());
        stmt.bindLong(15, value.getTriggerTime());
        stmt.bindLong(16, value.getResolvedTime());
        final int _tmp_4;
        // Booleans are stored as 1 or 0, because SQLite has no boolean type. The readers treat any
        // non-zero value as true.
        _tmp_4 = value.getAlreadyRead() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getManuallyResolvable() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __issueConverter.metaToString(value.getMeta());
        stmt.bindString(19, _tmp_6);
        // The fields from hostName through reasonEffect are stored unchanged. The readers restore
        // them with setters after construction, not through the constructor.
        stmt.bindString(20, value.getHostName());
        stmt.bindString(21, value.getModelName());
        stmt.bindString(22, value.getProfileName());
        stmt.bindString(23, value.getSerialNumber());
        stmt.bindString(24, value.getDeviceMode());
        stmt.bindString(25, value.getTitle());
        stmt.bindString(26, value.getSop());
        stmt.bindString(27, value.getSubject());
        stmt.bindString(28, value.getReasonEffect());
        final String _tmp_7;
        _tmp_7 = __converters.stringListToString(value.getLoginActivity());
        stmt.bindString(29, _tmp_7);
      }
    };
    // Same column list as the insert, but the statement changes only an existing row; it never
    // creates one.
    this.__updateAdapterOfIssueItem = new EntityDeletionOrUpdateAdapter<IssueItem>(__db) {
      @Override
      protected String createQuery() {
        // SET rewrites every column, id included, in the row whose id equals parameter 30. An item
        // whose id matches no row changes nothing and raises no error. OR ABORT makes a constraint
        // failure throw, which skips setTransactionSuccessful in the caller and rolls the
        // transaction back.
        return "UPDATE OR ABORT `issues` SET `id` = ?,`issueId` = ?,`titleKey` = ?,`sopKey` = ?,`subjectKey` = ?,`reasonEffectKey` = ?,`severity` = ?,`status` = ?,`resolvedType` = ?,`type` = ?,`deviceId` = ?,`ticketId` = ?,`ticketCreateTime` = ?,`snoozeEndTime` = ?,`triggerTime` = ?,`resolvedTime` = ?,`alreadyRead` = ?,`manuallyResolvable` = ?,`meta` = ?,`hostName` = ?,`modelName` = ?,`profileName` = ?,`serialNumber` = ?,`deviceMode` = ?,`title` = ?,`sop` = ?,`subject` = ?,`reasonEffect` = ?,`loginActivity` = ? WHERE `id` = ?";
      }

      // Binds 30 values for the 30 ? marks above: the 29 column values, then the key for the WHERE
      // clause.
      @Override
      protected void bind(SupportSQLiteStatement stmt, IssueItem value) {
        // Parameters 1 to 29 use exactly the insert binder's order, so the two binders must change
        // together.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getIssueId());
        stmt.bindString(3, value.getTitleKey());
        stmt.bindString(4, value.getSopKey());
        stmt.bindString(5, value.getSubjectKey());
        stmt.bindString(6, value.getReasonEffectKey());
        final String _tmp;
        _tmp = __issueConverter.severityToString(value.getSeverity());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __issueConverter.statusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __issueConverter.resolvedTypeToString(value.getResolvedType());
        stmt.bindString(9, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __issueConverter.typeToString(value.getType());
        stmt.bindString(10, _tmp_3);
        stmt.bindString(11, value.getDeviceId());
        stmt.bindLong(12, value.getTicketId());
        stmt.bindLong(13, value.getTicketCreateTime());
        stmt.bindLong(14, value.getSnoozeEndTime());
        stmt.bindLong(15, value.getTriggerTime());
        stmt.bindLong(16, value.getResolvedTime());
        final int _tmp_4;
        _tmp_4 = value.getAlreadyRead() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getManuallyResolvable() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __issueConverter.metaToString(value.getMeta());
        stmt.bindString(19, _tmp_6);
        stmt.bindString(20, value.getHostName());
        stmt.bindString(21, value.getModelName());
        stmt.bindString(22, value.getProfileName());
        stmt.bindString(23, value.getSerialNumber());
        stmt.bindString(24, value.getDeviceMode());
        stmt.bindString(25, value.getTitle());
        stmt.bindString(26, value.getSop());
        stmt.bindString(27, value.getSubject());
        stmt.bindString(28, value.getReasonEffect());
        final String _tmp_7;
        _tmp_7 = __converters.stringListToString(value.getLoginActivity());
        stmt.bindString(29, _tmp_7);
        // Index 30 feeds the WHERE clause. It is the same id as index 1, so a row keeps its key
        // when updated.
        stmt.bindString(30, value.getId());
      }
    };
    // Created once and shared across calls to deleteAll, because its SQL never changes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in issues is removed whatever its status.
        final String _query = "DELETE FROM issues";
        return _query;
      }
    };
  }

  // Inserts a whole list in one transaction and suspends until it commits or fails. An empty list
  // commits with nothing written.
  @Override
  protected Object internalInsertAll(final List<? extends IssueItem> data,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room to run the callable on its transaction executor. The begin and end
    // calls below open the transaction the insert itself uses.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every item goes through the same transaction. If any insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the whole list,
          // including rows already written.
          __insertionAdapterOfIssueItem.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally and commits only when setTransactionSuccessful ran
          // first. On an exception it rolls back, and the exception still reaches the suspended
          // caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each item's row by id inside a single transaction.
  @Override
  protected Object internalUpdateAll(final List<? extends IssueItem> issueItemList,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per item, in list order. Items that match no id
          // are passed over silently, and a failure on any item rolls back the ones already
          // updated.
          __updateAdapterOfIssueItem.handleMultiple(issueItemList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The single-item form of internalUpdateAll. The caller gets no signal about whether a row
  // actually matched.
  @Override
  public Object update(final IssueItem issueItem, final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds this one item and runs the update once; its row count is discarded.
          __updateAdapterOfIssueItem.handle(issueItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the IssueDao body of set inside withTransaction. All the base-class steps on this
  // database then commit together, or none of them do.
  @Override
  public Object set(final List<? extends IssueItem> data, final boolean deleteOldData,
      final Continuation<? super Unit> $completion) {
    // The lambda passes on the continuation Room hands it, so the base-class method suspends
    // within the transaction scope, not outside it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IssueDao_Impl.super.set(data, deleteOldData, __cont), $completion);
  }

  // Same wrapping for upsert: the base-class version decides how one item is written, and this
  // override only makes that work atomic.
  @Override
  public Object upsert(final IssueItem data, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IssueDao_Impl.super.upsert(data, __cont), $completion);
  }

  // Wraps the base-class renew in one transaction, so a failure part way through leaves the table
  // as it was before the call.
  @Override
  public Object renew(final List<? extends IssueItem> data,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IssueDao_Impl.super.renew(data, __cont), $completion);
  }

  // Wraps the base-class deleteByStatusAndInsertAll so its steps commit as one unit. Observers of
  // the issues table are told of the change after the transaction ends, not after each step.
  @Override
  public Object deleteByStatusAndInsertAll(final IssueListVo.Status status,
      final List<IssueItem> data, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IssueDao_Impl.super.deleteByStatusAndInsertAll(status, data, __cont), $completion);
  }

  // Empties the issues table inside a transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire borrows a compiled copy of the DELETE. The outer finally returns it even if the
        // delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The row count this returns is ignored; the caller only learns that the delete
            // finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // The transaction ends before the statement is released, because the inner finally
            // runs before the outer one.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every id in ascending order, one String per row. An empty table gives an empty list.
  @Override
  protected Object getIssueIds(final Continuation<? super List<String>> $completion) {
    // Only the id column is selected, so the cursor reads column 0 and needs no lookup by name.
    final String _sql = "SELECT id FROM issues ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room stop the query if the calling coroutine is cancelled while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read, run without opening a transaction.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front, so it does not grow while rows are copied.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query object serves only this call, so it is released here together with the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a LiveData holding the full table, recomputed each time the table is written.
  @Override
  public LiveData<List<IssueItem>> getAllLiveData() {
    // SELECT * leaves column order to the table definition. That is why the indexes below are
    // looked up by name, not fixed.
    final String _sql = "SELECT * from issues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call on a background thread whenever the listed issues table is written, and
    // posts each new list to active observers. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issues"}, false, new Callable<List<IssueItem>>() {
      @Override
      public List<IssueItem> call() throws Exception {
        // The same bound query object is reused on every re-run; only the cursor is new each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if a column is missing, instead of reading the
          // wrong index. These lookups run once per query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
          final int _cursorIndexOfSopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sopKey");
          final int _cursorIndexOfSubjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectKey");
          final int _cursorIndexOfReasonEffectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffectKey");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfResolvedType = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCreateTime");
          final int _cursorIndexOfSnoozeEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeEndTime");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfResolvedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedTime");
          final int _cursorIndexOfAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyRead");
          final int _cursorIndexOfManuallyResolvable = CursorUtil.getColumnIndexOrThrow(_cursor, "manuallyResolvable");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSop = CursorUtil.getColumnIndexOrThrow(_cursor, "sop");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReasonEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffect");
          final int _cursorIndexOfLoginActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "loginActivity");
          // An empty table gives an empty list, never null.
          final List<IssueItem> _result = new ArrayList<IssueItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IssueItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final String _tmpTitleKey;
            _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
            final String _tmpSopKey;
            _tmpSopKey = _cursor.getString(_cursorIndexOfSopKey);
            final String _tmpSubjectKey;
            _tmpSubjectKey = _cursor.getString(_cursorIndexOfSubjectKey);
            final String _tmpReasonEffectKey;
            _tmpReasonEffectKey = _cursor.getString(_cursorIndexOfReasonEffectKey);
            final Severity _tmpSeverity;
            final String _tmp;
            // A SQL NULL is handed to the converter as Java null instead of being read with
            // getString.
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeverity);
            }
            // The converter's answer for a NULL cell, or for any stored string, decides the
            // outcome.
            final Severity _tmp_1 = __issueConverter.fromSeverityString(_tmp);
            // A null result aborts the whole read with IllegalStateException. One bad row
            // therefore fails the entire list, not just that item.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Severity', but it was NULL.");
            } else {
              _tmpSeverity = _tmp_1;
            }
            final Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final Status _tmp_3 = __issueConverter.fromStatusString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_3;
            }
            final ResolvedType _tmpResolvedType;
            final String _tmp_4;
            // resolvedType and type get no NULL check and no non-null guard; whatever the
            // converter returns for the raw string goes to the constructor.
            _tmp_4 = _cursor.getString(_cursorIndexOfResolvedType);
            _tmpResolvedType = __issueConverter.fromResolvedTypeString(_tmp_4);
            final Type _tmpType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __issueConverter.fromTypeString(_tmp_5);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final long _tmpTicketCreateTime;
            _tmpTicketCreateTime = _cursor.getLong(_cursorIndexOfTicketCreateTime);
            final long _tmpSnoozeEndTime;
            _tmpSnoozeEndTime = _cursor.getLong(_cursorIndexOfSnoozeEndTime);
            final long _tmpTriggerTime;
            _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
            final long _tmpResolvedTime;
            _tmpResolvedTime = _cursor.getLong(_cursorIndexOfResolvedTime);
            final boolean _tmpAlreadyRead;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAlreadyRead);
            // Any non-zero integer counts as true. The binders only write 1 or 0, but a stored 2
            // would also read as true.
            _tmpAlreadyRead = _tmp_6 != 0;
            final boolean _tmpManuallyResolvable;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfManuallyResolvable);
            _tmpManuallyResolvable = _tmp_7 != 0;
            final Map<String, Object> _tmpMeta;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMeta);
            // meta is decoded from the same string metaToString produced in bind, so both sides of
            // the map format live in IssueConverter.
            _tmpMeta = __issueConverter.fromMetaString(_tmp_8);
            // The constructor takes only the first 19 columns, in table order; the remaining ten
            // are filled by setters. A new constructor parameter must be matched here and in the
            // other three readers.
            _item = new IssueItem(_tmpId,_tmpIssueId,_tmpTitleKey,_tmpSopKey,_tmpSubjectKey,_tmpReasonEffectKey,_tmpSeverity,_tmpStatus,_tmpResolvedType,_tmpType,_tmpDeviceId,_tmpTicketId,_tmpTicketCreateTime,_tmpSnoozeEndTime,_tmpTriggerTime,_tmpResolvedTime,_tmpAlreadyRead,_tmpManuallyResolvable,_tmpMeta);
            _item.setHostName(_cursor.getString(_cursorIndexOfHostName));
            _item.setModelName(_cursor.getString(_cursorIndexOfModelName));
            _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            _item.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSop(_cursor.getString(_cursorIndexOfSop));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setReasonEffect(_cursor.getString(_cursorIndexOfReasonEffect));
            final List<String> _tmpLoginActivity;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLoginActivity);
            // loginActivity is decoded by the same Converters instance that encoded it in bind.
            _tmpLoginActivity = __converters.stringToStringList(_tmp_9);
            _item.setLoginActivity(_tmpLoginActivity);
            _result.add(_item);
          }
          // Each run returns a new list, so an observer never sees an earlier list change under
          // it.
          return _result;
        } finally {
          // Only the cursor is closed here. The query must stay bound for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because call runs again on every table change, the query is released only when the
        // garbage collector finalizes this callable, not after a run.
        _statement.release();
      }
    });
  }

  // Returns a LiveData watching one row, found by the given id.
  @Override
  public LiveData<IssueItem> getIssueLiveData(final String id) {
    final String _sql = "SELECT * from issues WHERE id = ?";
    // The id is bound once, here, so the LiveData follows that one id for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The whole issues table is watched, so a write to any row re-runs this lookup, not only
    // writes to the matching id.
    return __db.getInvalidationTracker().createLiveData(new String[] {"issues"}, false, new Callable<IssueItem>() {
      @Override
      public IssueItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
          final int _cursorIndexOfSopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sopKey");
          final int _cursorIndexOfSubjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectKey");
          final int _cursorIndexOfReasonEffectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffectKey");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfResolvedType = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCreateTime");
          final int _cursorIndexOfSnoozeEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeEndTime");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfResolvedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedTime");
          final int _cursorIndexOfAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyRead");
          final int _cursorIndexOfManuallyResolvable = CursorUtil.getColumnIndexOrThrow(_cursor, "manuallyResolvable");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSop = CursorUtil.getColumnIndexOrThrow(_cursor, "sop");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReasonEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffect");
          final int _cursorIndexOfLoginActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "loginActivity");
          // Stays null unless a row is found. Observers receive that null as an ordinary value,
          // for example after the row is deleted.
          final IssueItem _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final String _tmpTitleKey;
            _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
            final String _tmpSopKey;
            _tmpSopKey = _cursor.getString(_cursorIndexOfSopKey);
            final String _tmpSubjectKey;
            _tmpSubjectKey = _cursor.getString(_cursorIndexOfSubjectKey);
            final String _tmpReasonEffectKey;
            _tmpReasonEffectKey = _cursor.getString(_cursorIndexOfReasonEffectKey);
            final Severity _tmpSeverity;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeverity);
            }
            final Severity _tmp_1 = __issueConverter.fromSeverityString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Severity', but it was NULL.");
            } else {
              _tmpSeverity = _tmp_1;
            }
            final Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status gets the same non-null guard as severity, so a row whose status converts to
            // null makes this lookup throw instead of emitting.
            final Status _tmp_3 = __issueConverter.fromStatusString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_3;
            }
            final ResolvedType _tmpResolvedType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfResolvedType);
            _tmpResolvedType = __issueConverter.fromResolvedTypeString(_tmp_4);
            final Type _tmpType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __issueConverter.fromTypeString(_tmp_5);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final long _tmpTicketCreateTime;
            _tmpTicketCreateTime = _cursor.getLong(_cursorIndexOfTicketCreateTime);
            final long _tmpSnoozeEndTime;
            _tmpSnoozeEndTime = _cursor.getLong(_cursorIndexOfSnoozeEndTime);
            final long _tmpTriggerTime;
            _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
            final long _tmpResolvedTime;
            _tmpResolvedTime = _cursor.getLong(_cursorIndexOfResolvedTime);
            final boolean _tmpAlreadyRead;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAlreadyRead);
            _tmpAlreadyRead = _tmp_6 != 0;
            final boolean _tmpManuallyResolvable;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfManuallyResolvable);
            _tmpManuallyResolvable = _tmp_7 != 0;
            final Map<String, Object> _tmpMeta;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMeta);
            _tmpMeta = __issueConverter.fromMetaString(_tmp_8);
            // Built exactly like each row in getAllLiveData. Keep the mappings in step when
            // columns change.
            _result = new IssueItem(_tmpId,_tmpIssueId,_tmpTitleKey,_tmpSopKey,_tmpSubjectKey,_tmpReasonEffectKey,_tmpSeverity,_tmpStatus,_tmpResolvedType,_tmpType,_tmpDeviceId,_tmpTicketId,_tmpTicketCreateTime,_tmpSnoozeEndTime,_tmpTriggerTime,_tmpResolvedTime,_tmpAlreadyRead,_tmpManuallyResolvable,_tmpMeta);
            _result.setHostName(_cursor.getString(_cursorIndexOfHostName));
            _result.setModelName(_cursor.getString(_cursorIndexOfModelName));
            _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            _result.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setSop(_cursor.getString(_cursorIndexOfSop));
            _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _result.setReasonEffect(_cursor.getString(_cursorIndexOfReasonEffect));
            final List<String> _tmpLoginActivity;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLoginActivity);
            _tmpLoginActivity = __converters.stringToStringList(_tmp_9);
            _result.setLoginActivity(_tmpLoginActivity);
          } else {
            // No row has this id, so the value posted is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as getAllLiveData: the bound id query lives as long as the callable.
        _statement.release();
      }
    });
  }

  // One-shot form of getIssueLiveData. The query runs once, and null comes back when no row has
  // this id.
  @Override
  public Object getIssue(final String id, final Continuation<? super IssueItem> $completion) {
    final String _sql = "SELECT * from issues WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Cancelling the caller's coroutine can stop this read through the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IssueItem>() {
      @Override
      public IssueItem call() throws Exception {
        // Reads run without a transaction, so the row reflects whatever was committed when the
        // query started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
          final int _cursorIndexOfSopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sopKey");
          final int _cursorIndexOfSubjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectKey");
          final int _cursorIndexOfReasonEffectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffectKey");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfResolvedType = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCreateTime");
          final int _cursorIndexOfSnoozeEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeEndTime");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfResolvedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedTime");
          final int _cursorIndexOfAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyRead");
          final int _cursorIndexOfManuallyResolvable = CursorUtil.getColumnIndexOrThrow(_cursor, "manuallyResolvable");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSop = CursorUtil.getColumnIndexOrThrow(_cursor, "sop");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReasonEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffect");
          final int _cursorIndexOfLoginActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "loginActivity");
          final IssueItem _result;
          // As with getIssueLiveData, the first row decides the result.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final String _tmpTitleKey;
            _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
            final String _tmpSopKey;
            _tmpSopKey = _cursor.getString(_cursorIndexOfSopKey);
            final String _tmpSubjectKey;
            _tmpSubjectKey = _cursor.getString(_cursorIndexOfSubjectKey);
            final String _tmpReasonEffectKey;
            _tmpReasonEffectKey = _cursor.getString(_cursorIndexOfReasonEffectKey);
            final Severity _tmpSeverity;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeverity);
            }
            // A row whose severity converts to null makes the suspend call throw
            // IllegalStateException instead of returning the item.
            final Severity _tmp_1 = __issueConverter.fromSeverityString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Severity', but it was NULL.");
            } else {
              _tmpSeverity = _tmp_1;
            }
            final Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final Status _tmp_3 = __issueConverter.fromStatusString(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_3;
            }
            final ResolvedType _tmpResolvedType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfResolvedType);
            _tmpResolvedType = __issueConverter.fromResolvedTypeString(_tmp_4);
            final Type _tmpType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __issueConverter.fromTypeString(_tmp_5);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final long _tmpTicketCreateTime;
            _tmpTicketCreateTime = _cursor.getLong(_cursorIndexOfTicketCreateTime);
            final long _tmpSnoozeEndTime;
            _tmpSnoozeEndTime = _cursor.getLong(_cursorIndexOfSnoozeEndTime);
            final long _tmpTriggerTime;
            _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
            final long _tmpResolvedTime;
            _tmpResolvedTime = _cursor.getLong(_cursorIndexOfResolvedTime);
            final boolean _tmpAlreadyRead;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAlreadyRead);
            _tmpAlreadyRead = _tmp_6 != 0;
            final boolean _tmpManuallyResolvable;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfManuallyResolvable);
            _tmpManuallyResolvable = _tmp_7 != 0;
            final Map<String, Object> _tmpMeta;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfMeta);
            _tmpMeta = __issueConverter.fromMetaString(_tmp_8);
            // Same constructor-plus-setters mapping as the other readers.
            _result = new IssueItem(_tmpId,_tmpIssueId,_tmpTitleKey,_tmpSopKey,_tmpSubjectKey,_tmpReasonEffectKey,_tmpSeverity,_tmpStatus,_tmpResolvedType,_tmpType,_tmpDeviceId,_tmpTicketId,_tmpTicketCreateTime,_tmpSnoozeEndTime,_tmpTriggerTime,_tmpResolvedTime,_tmpAlreadyRead,_tmpManuallyResolvable,_tmpMeta);
            _result.setHostName(_cursor.getString(_cursorIndexOfHostName));
            _result.setModelName(_cursor.getString(_cursorIndexOfModelName));
            _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            _result.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setSop(_cursor.getString(_cursorIndexOfSop));
            _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _result.setReasonEffect(_cursor.getString(_cursorIndexOfReasonEffect));
            final List<String> _tmpLoginActivity;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLoginActivity);
            _tmpLoginActivity = __converters.stringToStringList(_tmp_9);
            _result.setLoginActivity(_tmpLoginActivity);
          } else {
            // Null signals a missing id; callers must handle it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose stored status string equals the given status, in no guaranteed order,
  // since the query has no ORDER BY.
  @Override
  public Object getIssues(final Status status, final Continuation<? super List<IssueItem>> $completion) {
    // The stored status comes from the same statusToString call used in bind, so the filter and
    // the stored values match.
    final String _sql = "SELECT * from issues WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __issueConverter.statusToString(status);
    // If the converter yields null, the parameter becomes SQL NULL. status = NULL is never true in
    // SQL, so the result is then an empty list, not the rows whose status is NULL.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The status is bound before the callable is built, on the caller's thread; only the query
    // runs on Room's executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IssueItem>>() {
      @Override
      public List<IssueItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
          final int _cursorIndexOfSopKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sopKey");
          final int _cursorIndexOfSubjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectKey");
          final int _cursorIndexOfReasonEffectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffectKey");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfResolvedType = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCreateTime");
          final int _cursorIndexOfSnoozeEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeEndTime");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfResolvedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedTime");
          final int _cursorIndexOfAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyRead");
          final int _cursorIndexOfManuallyResolvable = CursorUtil.getColumnIndexOrThrow(_cursor, "manuallyResolvable");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSop = CursorUtil.getColumnIndexOrThrow(_cursor, "sop");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReasonEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonEffect");
          final int _cursorIndexOfLoginActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "loginActivity");
          // No match gives an empty list.
          final List<IssueItem> _result = new ArrayList<IssueItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IssueItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final String _tmpTitleKey;
            _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
            final String _tmpSopKey;
            _tmpSopKey = _cursor.getString(_cursorIndexOfSopKey);
            final String _tmpSubjectKey;
            _tmpSubjectKey = _cursor.getString(_cursorIndexOfSubjectKey);
            final String _tmpReasonEffectKey;
            _tmpReasonEffectKey = _cursor.getString(_cursorIndexOfReasonEffectKey);
            final Severity _tmpSeverity;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSeverity);
            }
            // One row with an unconvertible severity fails the whole status query.
            final Severity _tmp_2 = __issueConverter.fromSeverityString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Severity', but it was NULL.");
            } else {
              _tmpSeverity = _tmp_2;
            }
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            final Status _tmp_4 = __issueConverter.fromStatusString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zalvono.activeinsight.data.remote.IssueListVo.Status', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final ResolvedType _tmpResolvedType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfResolvedType);
            _tmpResolvedType = __issueConverter.fromResolvedTypeString(_tmp_5);
            final Type _tmpType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __issueConverter.fromTypeString(_tmp_6);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final long _tmpTicketCreateTime;
            _tmpTicketCreateTime = _cursor.getLong(_cursorIndexOfTicketCreateTime);
            final long _tmpSnoozeEndTime;
            _tmpSnoozeEndTime = _cursor.getLong(_cursorIndexOfSnoozeEndTime);
            final long _tmpTriggerTime;
            _tmpTriggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
            final long _tmpResolvedTime;
            _tmpResolvedTime = _cursor.getLong(_cursorIndexOfResolvedTime);
            final boolean _tmpAlreadyRead;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAlreadyRead);
            _tmpAlreadyRead = _tmp_7 != 0;
            final boolean _tmpManuallyResolvable;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfManuallyResolvable);
            _tmpManuallyResolvable = _tmp_8 != 0;
            final Map<String, Object> _tmpMeta;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfMeta);
            _tmpMeta = __issueConverter.fromMetaString(_tmp_9);
            // Same mapping as the other readers, including the setters for the ten trailing
            // columns.
            _item = new IssueItem(_tmpId,_tmpIssueId,_tmpTitleKey,_tmpSopKey,_tmpSubjectKey,_tmpReasonEffectKey,_tmpSeverity,_tmpStatus,_tmpResolvedType,_tmpType,_tmpDeviceId,_tmpTicketId,_tmpTicketCreateTime,_tmpSnoozeEndTime,_tmpTriggerTime,_tmpResolvedTime,_tmpAlreadyRead,_tmpManuallyResolvable,_tmpMeta);
            _item.setHostName(_cursor.getString(_cursorIndexOfHostName));
            _item.setModelName(_cursor.getString(_cursorIndexOfModelName));
            _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            _item.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSop(_cursor.getString(_cursorIndexOfSop));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setReasonEffect(_cursor.getString(_cursorIndexOfReasonEffect));
            final List<String> _tmpLoginActivity;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLoginActivity);
            _tmpLoginActivity = __converters.stringToStringList(_tmp_10);
            _item.setLoginActivity(_tmpLoginActivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the rows are copied, as with getIssue.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes every row whose id is in idList. Ids with no row are simply not matched.
  @Override
  protected Object deleteById(final List<String> idList, final Continuation<? super Unit> $completion) {
    // true runs the delete on Room's transaction executor.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list needs one ? per id, so the SQL is built at call time. For idList of three
        // ids the text becomes DELETE FROM issues WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM issues WHERE id IN (");
        // The size is read once, and the same list is iterated below for binding, so the
        // placeholder count and the bound values agree.
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because its text depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Values are bound in list order starting at 1, one for each placeholder. A duplicate id
        // only repeats a value in the IN list, and its row is deleted once.
        for (String _item : idList) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The row count is discarded; the delete commits only when it finishes without throwing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs a caller-built query and reports one integer: the first column of the first row.
  @Override
  public Object doQuery(final SupportSQLiteQuery query,
      final Continuation<? super Integer> $completion) {
    // Like the other reads, it runs without a transaction and can be cancelled with the coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query is used as given. Its SQL and arguments belong to the caller, and only the
        // cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Integer _result;
          // Only the first row is read. A SELECT COUNT(*) always returns one row, so this yields
          // the count.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // A non-numeric first column is read through getInt as well, so the query's first
            // column should be numeric.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // No row gives 0, the same value as a row that holds 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // No converter has to be supplied from outside, because both are created as fields of this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
