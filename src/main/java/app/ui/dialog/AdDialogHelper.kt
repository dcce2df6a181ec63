/*
 * Keeps one process-wide number, the last price, which setLastPrice replaces and reset returns to
 * zero.
 */
package app.ui.dialog

/** What the reward dialogs know of the ads shown: the price of the last one. */
object AdDialogHelper {
    object AdConfig {
        private var lastPrice = 0

        fun reset() {
            lastPrice = 0
        }

        fun setLastPrice(price: Int) {
            lastPrice = price
        }
    }
}
