/*
 * Implements NoviceAwardDao for novice award tasks with Room's coroutine helpers, and takes every
 * SQL text, table name and column name from StringLookup. The two writes, update and
 * setProgressCompleted, are suspend functions that CoroutinesRoom.execute runs inside a
 * transaction. The two reads return Flows, which CoroutinesRoom.createFlow reruns whenever an
 * observed table changes. The update adapter and the prepared statement are built once in the
 * constructor and shared by every call. Static accessors hand the database, the statement and the
 * adapter to code outside the instance.
 */
package app.db.preload;

import app.strings.StringLookup;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoviceAwardDaoImpl implements NoviceAwardDao {
  // Public, like the adapter and statement below, and also returned by the static accessors.
  public final RoomDatabase __db;

  public final EntityDeletionOrUpdateAdapter<NoviceAwardTask> __updateAdapterOfNoviceAward;

  public final SharedSQLiteStatement __preparedStmtOfSetProgressCompleted;

  public NoviceAwardDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds one task into eleven placeholders; handle runs the statement once for each entity.
    this.__updateAdapterOfNoviceAward = new EntityDeletionOrUpdateAdapter<NoviceAwardTask>(__db) {
      @Override
      public String createQuery() {
        return StringLookup.lookup("","");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoviceAwardTask value) {
        // getId fills both placeholder 1 and placeholder 11.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDay());
        stmt.bindLong(3, value.getDayMode());
        // Booleans are stored as 1 or 0, which matches the reads below that treat any nonzero
        // value as true.
        final int _tmp = value.getLockStatus() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getTaskType());
        final String _tmpTaskName = value.getTaskName();
        // A null task name is bound as SQL NULL rather than skipped, so the placeholder positions
        // stay fixed.
        if (_tmpTaskName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpTaskName);
        }
        stmt.bindLong(7, value.getTaskProgressTotal());
        stmt.bindLong(8, value.getTaskProgressCurrent());
        final int _tmp_1 = value.getTaskReceive() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getTaskReward());
        stmt.bindLong(11, value.getId());
      }
    };
    // Prepared once and reused through acquire and release; setProgressCompleted binds its two
    // placeholders.
    this.__preparedStmtOfSetProgressCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringLookup.lookup("","");
        final String _query = StringLookup.lookup("","");
        return _query;
      }
    };
  }

  // These static accessors return the instance's fields unchanged.
  public static RoomDatabase getDatabase(NoviceAwardDaoImpl dao) {
    return dao.__db;
  }

  public static SharedSQLiteStatement getSetProgressCompletedStatement(NoviceAwardDaoImpl dao) {
    return dao.__preparedStmtOfSetProgressCompleted;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapter(NoviceAwardDaoImpl dao) {
    return dao.__updateAdapterOfNoviceAward;
  }

  // Returns a suspend result: execute, with inTransaction set to true, runs the callable on Room's
  // transaction dispatcher and then resumes p1 with Unit.
  @Override
  public Object update(final NoviceAwardTask noviceAward, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the task and executes the statement. An exception skips
          // setTransactionSuccessful, so endTransaction rolls the change back.
          __updateAdapterOfNoviceAward.handle(noviceAward);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Flow<List<NoviceAwardTask>> getTasksByDayMode(final int dayMode) {
    StringLookup.lookup("","");
    final String _sql = StringLookup.lookup("","");
    // The statement is acquired and bound once here, and every rerun of the flow's query reuses
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    // The array names the tables the flow observes; a change to any of them reruns call and emits
    // a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {StringLookup.lookup("","")}, new Callable<List<NoviceAwardTask>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<NoviceAwardTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved again on every run; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskOrder = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("",""));
          final List<NoviceAwardTask> _result = new ArrayList<NoviceAwardTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoviceAwardTask _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpTaskOrder;
            _tmpTaskOrder = _cursor.getInt(_cursorIndexOfTaskOrder);
            final int _tmpDayMode;
            _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
            final boolean _tmpLockStatus;
            final int _tmp;
            // Integer flags become booleans: 0 is false and any other value is true.
            _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
            _tmpLockStatus = _tmp != 0;
            final int _tmpTaskType;
            _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
            final String _tmpTaskName;
            // The task name is the only column that is checked for NULL.
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProgressTotal;
            _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
            final int _tmpTaskProgressCurrent;
            _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
            final boolean _tmpTaskReceive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
            _tmpTaskReceive = _tmp_1 != 0;
            final int _tmpTaskReward;
            _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
            // The argument order follows the NoviceAwardTask constructor: id, order, day mode,
            // lock, type, name, total, current, receive, reward.
            _item = new NoviceAwardTask(_tmpTaskId,_tmpTaskOrder,_tmpDayMode,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskReward);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<Integer> getCompletedTaskReward(final int dayMode) {
    StringLookup.lookup("","");
    final String _sql = StringLookup.lookup("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    return CoroutinesRoom.createFlow(__db, false, new String[] {StringLookup.lookup("","")}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row counts. No row, or a NULL value, emits null;
          // otherwise the integer is emitted, so a row holding 30 emits 30.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object setProgressCompleted(final int taskId, final int progressCompleted,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside the callable, so it runs on the transaction dispatcher, and released in
        // finally whatever the update does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetProgressCompleted.acquire();
        int _argIndex = 1;
        // taskId fills placeholder 1 and progressCompleted fills placeholder 2.
        _stmt.bindLong(_argIndex, taskId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, progressCompleted);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetProgressCompleted.release(_stmt);
        }
      }
    }, p2);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: every value here is bound and read as an integer, boolean or string,
    // with no converter involved.
    return Collections.emptyList();
  }
}
