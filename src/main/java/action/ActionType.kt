/*
 * Ad lifecycle events, from load to close, each tied to a fixed wire code.
 */
package action

/** The ad action that a report names; [typeCode] is its number on the wire. */
enum class ActionType(val typeCode: Int) {
    LOAD(1),
    LOADED(2),
    SHOW(3),
    CLICK(4),
    CLOSE(5),
}
