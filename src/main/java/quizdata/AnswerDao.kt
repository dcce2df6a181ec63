/*
 * A Room DAO that implements QuestionDao.findById as a query on question_answer by id.
 */
package quizdata

import androidx.room.Dao
import androidx.room.Query
import dao.QuestionDao

@Dao
interface AnswerDao : QuestionDao {
    @Query("SELECT * FROM question_answer WHERE id = :id")
    override fun findById(id: Int): List<QuestionAnswer>
}
