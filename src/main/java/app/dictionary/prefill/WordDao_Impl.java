/*
 * Reads the word column of word_bank rows with the given id into a list of strings, using Room's
 * pooled statement and cursor helpers.
 */
package app.dictionary.prefill;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WordDao_Impl implements WordDao
{
    public final RoomDatabase db;

    public WordDao_Impl(RoomDatabase __db)
    {
        this.db = __db;
    }

    public static List<Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }

    @Override
    public List<String> findWords(final int id)
    {
        // One bind slot holds the id; the statement goes back to Room's pool in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT word FROM word_bank WHERE id = ?", 1);
        _statement.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try
        {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                // Only one column is selected, so index 0 is always the word; NULL words stay null
                // in the list.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
