/*
 * Open base whose transfer flag is always false unless a subclass overrides it.
 */
package app.context

open class BiddingInfoTransferConfig {
    open val isTransferEnabled: Boolean
        get() { 
        return false
    }
}
