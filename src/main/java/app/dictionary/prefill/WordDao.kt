/*
 * Room supplies the implementation; each matching row adds one word, and there may be none.
 */
package app.dictionary.prefill

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WordDao {
    @Query("SELECT word FROM word_bank WHERE id = :id")
    fun findWords(id: Int): List<String>
}
