/*
 * Pairs each failure kind with the integer status that load and show reports carry.
 */
package app.codes

/**
 * Result codes sent with load and show events; 1 is success. A failed load sends its status
 * followed by the error code's digits, or its status alone when those digits exceed an Int.
 */
enum class AdStatusCodes(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3)
}
