/*
 * Adapter for the novice-award task list: it flattens grouped tasks into rows and leaves display
 * to NoviceAwardDayAdapter.
 */
package com.mob.ui.noviceaward

import android.content.Context
import app.db.preload.NoviceAwardTask
import app.pages.viewmodel.TaskListener

/** The task list of the novice award: the days' task groups, one row per task, in day order. */
class TaskAdapter(context: Context, currentDay: Int, listener: TaskListener) :
    NoviceAwardDayAdapter(context, currentDay, listener) {

    fun submitGroups(groups: List<Map.Entry<Int, MutableList<NoviceAwardTask>>>, replace: Boolean) {
        // Groups are flattened in list order; replace is passed straight to setItems.
        setItems(groups.flatMap { it.value }, replace)
    }
}
