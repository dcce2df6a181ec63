/*
 * Implements MessageDao over the group_message table with Room's statement and cursor helpers.
 * Both reads go through query, which binds one id, maps each row to a MessageItem, and then closes
 * the cursor and releases the statement in finally. updateType reuses one prepared update through
 * SharedSQLiteStatement and runs it inside a transaction.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateType;

  public MessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Compiled once and reused. acquire hands out the cached statement and release returns it, so
    // every acquire must be paired with a release.
    this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets type to 6 for the row whose _id matches; when no row matches, nothing changes.
        return "UPDATE group_message SET type=6 WHERE _id=?";
      }
    };
  }

  @Override
  public List<MessageItem> getMessagesUpTo(final int id) {
    // Returns every row whose _id is at or below id, so 5 returns whichever of rows 1 to 5 exist.
    // Without ORDER BY, the row order is left to SQLite.
    return query("SELECT * FROM group_message WHERE _id<=?", id);
  }

  @Override
  public void updateType(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateType.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // endTransaction rolls back unless this line ran, so an update that throws leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateType.release(_stmt);
    }
  }

  @Override
  public List<MessageItem> getMessage(final int id) {
    return query("SELECT * FROM group_message WHERE _id=?", id);
  }

  private List<MessageItem> query(final String _sql, final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the table lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "title_res");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL _id or type becomes a null Integer and a NULL title_res becomes 0, while NULL
        // text columns pass through as null.
        _result.add(new MessageItem(
            _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfText),
            _cursor.getString(_cursorIndexOfImageUrl),
            _cursor.getString(_cursorIndexOfPhotoUrl),
            _cursor.isNull(_cursorIndexOfTitleRes) ? 0 : _cursor.getInt(_cursorIndexOfTitleRes),
            _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
