/*
 * Room access to novice_award_day_task: reads come back as Flows that emit again when the table
 * changes, and writes are suspend calls.
 */
package app.db.preload

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NoviceAwardDao {
    @Update
    suspend fun update(task: NoviceAwardTask)

    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun getTasksByDayMode(dayMode: Int): Flow<List<NoviceAwardTask>>

    /**
     * Marks every task_type 1 row of the mode up to and including the given day, for example day 3
     * covers days 1, 2 and 3.
     */
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun setProgressCompleted(dayMode: Int, day: Int)

    /**
     * SUM gives NULL when no rows match, so the result is Int?.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun getCompletedTaskReward(dayMode: Int): Flow<Int?>
}
