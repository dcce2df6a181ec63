/*
 * Wrapper for the beans parseCollectionLineList collects, kept in array order.
 */
package app.busdata

data class CollectionLineListData(
    val list: List<CollectionLineBean>
)
