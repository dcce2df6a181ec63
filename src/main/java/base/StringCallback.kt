package base

/** Told the item that a list row or a screen hands on. */
interface StringCallback<T> {
    fun onItemClick(t: T) {}
}
