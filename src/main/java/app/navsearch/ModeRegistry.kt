/*
 * Builds the mode list once, on first read, ordered cycling, walking, driving.
 */
package app.navsearch

private val modesLazy = lazy {
    listOf(
        Mode.Cycling,
        Mode.Walking,
        Mode.Driving
    )
}
val modes: List<Mode>
    get() = modesLazy.value
