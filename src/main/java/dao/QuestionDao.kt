/*
 * Query interface; findById returns a list, which may be empty.
 */
package dao

import quizdata.QuestionAnswer

/** The quiz questions, one row a question. */
interface QuestionDao {
    fun findById(id: Int): List<QuestionAnswer>
}
