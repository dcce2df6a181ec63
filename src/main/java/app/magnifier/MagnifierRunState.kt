/*
 * Holds one process-wide mutable flag in a singleton object.
 */
package app.magnifier

object MagnifierRunState {
    /**
     * Starts false on each process launch and is never persisted.
     */
    var isStart: Boolean = false
}
