/*
 * Names the four states; the enum itself holds no transition rules.
 */
package app.flop

/** Where a card's animation stands: at rest, highlighted next, about to flop by itself, flopping. */
enum class FlopAnimStatus {
    STILLNESS, STANDBY, FLOP, RUNNING
}
