/*
 * Callbacks for a task record being clicked or changing overdue state.
 */
package app.pages.viewmodel

import app.db.preload.NoviceAwardTask as TaskRecord

interface TaskListener {
    fun onTaskClicked(task: TaskRecord)
    fun onTaskOverdue(task: TaskRecord, overdue: Boolean)
}
