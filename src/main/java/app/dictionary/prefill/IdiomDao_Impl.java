/*
 * Runs the idiom_bank lookup by id through Room's pooled statement and cursor helpers, mapping
 * every row to an IdiomEntity.
 */
package app.dictionary.prefill;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdiomDao_Impl implements IdiomDao
{
    public final RoomDatabase db;

    public IdiomDao_Impl(RoomDatabase __db)
    {
        this.db = __db;
    }

    public static List<Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }

    @Override
    public List<IdiomEntity> findById(final int id)
    {
        // Borrows a pooled statement with one bind slot; it must be released in the finally block
        // so the pool can reuse it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM idiom_bank WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Fails fast when called inside a suspending transaction, where this blocking query is not
        // allowed.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try
        {
            // Column positions are looked up by name once; a missing column throws
            // IllegalArgumentException instead of reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstWord = CursorUtil.getColumnIndexOrThrow(_cursor, "first_word");
            final int _cursorIndexOfSecondWord = CursorUtil.getColumnIndexOrThrow(_cursor, "second_word");
            final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                // An SQL NULL id reads as 0, while the two word columns keep null.
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpFirstWord = _cursor.isNull(_cursorIndexOfFirstWord) ? null : _cursor.getString(_cursorIndexOfFirstWord);
                final String _tmpSecondWord = _cursor.isNull(_cursorIndexOfSecondWord) ? null : _cursor.getString(_cursorIndexOfSecondWord);
                _result.add(new IdiomEntity(_tmpId, _tmpFirstWord, _tmpSecondWord));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
