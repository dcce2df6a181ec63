/*
 * One page of results: its items, which may be null, the overall total, the page number and the
 * page size.
 */
package app.navsearch

data class Page<T>(
    val items: List<T>?,
    val total: Int,
    val page: Int,
    val size: Int,
)
