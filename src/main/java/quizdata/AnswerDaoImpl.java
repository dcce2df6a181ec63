/*
 * Room DAO implementation that reads QuestionAnswer rows from the given RoomDatabase. findById
 * runs a query with one parameter, maps each cursor row to a QuestionAnswer in cursor order and
 * returns the list. It closes the cursor and releases the pooled statement whether or not mapping
 * succeeds.
 */
package quizdata;

import app.strings.StringLookup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnswerDaoImpl implements AnswerDao
{
    public final RoomDatabase db;

    public AnswerDaoImpl(RoomDatabase __db)
    {
        this.db = __db;
    }

    /**
     * No type converters are needed because every column is read as an int or a String.
     */
    public static List<Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }

    @Override
    public List<QuestionAnswer> findById(final int id)
    {
        StringLookup.lookup("", "");
        // Acquires a pooled statement sized for one bind argument, which the id fills at index 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringLookup.lookup("", ""), 1);
        _statement.bindLong(1, id);
        // Fails fast when called from within a suspending transaction.
        db.assertNotSuspendingTransaction();
        // Queries without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try
        {
            // Column positions are resolved once before the loop; a missing column throws instead
            // of yielding -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
            final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
            final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
            final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
            // Sized from the row count; a query with no rows yields an empty list, never null.
            final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final QuestionAnswer _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAnswerCorrect;
                // Each text column keeps SQL NULL as a Java null, checked with isNull before
                // reading.
                if (_cursor.isNull(_cursorIndexOfAnswerCorrect)) {
                    _tmpAnswerCorrect = null;
                } else {
                    _tmpAnswerCorrect = _cursor.getString(_cursorIndexOfAnswerCorrect);
                }
                final String _tmpAnswerIncorrect;
                if (_cursor.isNull(_cursorIndexOfAnswerIncorrect)) {
                    _tmpAnswerIncorrect = null;
                } else {
                    _tmpAnswerIncorrect = _cursor.getString(_cursorIndexOfAnswerIncorrect);
                }
                final String _tmpHint;
                if (_cursor.isNull(_cursorIndexOfHint)) {
                    _tmpHint = null;
                } else {
                    _tmpHint = _cursor.getString(_cursorIndexOfHint);
                }
                _item = new QuestionAnswer(_tmpId,_tmpAnswerCorrect,_tmpAnswerIncorrect,_tmpHint);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
