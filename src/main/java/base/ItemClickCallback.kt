/*
 * A click callback whose default does nothing, so an implementer overrides it only where taps
 * matter.
 */
package base

/** Told the item that a list row or a screen hands on. */
interface ItemClickCallback<T> {
    fun onItemClick(t: T) {}
}
