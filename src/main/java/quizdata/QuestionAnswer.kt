package quizdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A quiz question: its right and wrong answer and a hint. */
@Entity(tableName = "question_answer")
data class QuestionAnswer(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "answer_correct") val answerCorrect: String?,
    @ColumnInfo(name = "answer_incorrect") val answerIncorrect: String?,
    @ColumnInfo(name = "hint") val hint: String?
)
