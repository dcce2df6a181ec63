package base

/** Told of the item that the user picked in a list. */
interface StringCallback<T> {
    fun onSelected(t: T)
}
