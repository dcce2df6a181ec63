/*
 * Three states for a level; the enum adds no values or behaviour.
 */
package crosswordgame

/** A level of the strip: passed, the one being played, or still ahead. */
enum class LevelStatus {
    UNANSWERED, CURRENT, ANSWERED
}
