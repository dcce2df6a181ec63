/*
 * Immutable record of five strings that parseCollectionLine fills and toJsonObject writes back.
 */
package app.busdata

data class CollectionLineBean(
    val ecity: String,
    val lcode: String,
    val lname: String,
    val start: String,
    val end: String
)
