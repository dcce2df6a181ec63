package quizdata

import androidx.room.Dao
import androidx.room.Query
import dao.RecallDao

@Dao
interface AnswerDao : RecallDao {
    @Query("SELECT * FROM question_answer WHERE id = :id")
    override fun findById(id: Int): List<QuestionAnswer>
}
