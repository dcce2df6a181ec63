/*
 * One slot's settings, with three optional tiers of ad configs: bidding, parallel price and the
 * bottom waterfall. Each tier is null when it is absent from the JSON.
 */
package ad.strategy

import app.strings.StringLookup as Messages

data class SlotStrategy(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val biddingAD: BiddingConfig?,
    val priceAD: ParallelConfig?,
    val bottomAD: WaterfallConfig?,
) {
    // Field labels are stored encoded and decoded when the text is built
    override fun toString(): String {
        return StringBuilder().append(Messages.decode("", "")).append(slotId).append(Messages.decode("", "")).append(slotName).append(Messages.decode("", "")).append(enable).append(Messages.decode("", "")).append(globalTime).append(Messages.decode("", "")).append(biddingAD).append(Messages.decode("", "")).append(priceAD).append(Messages.decode("", "")).append(bottomAD).append(')').toString()
    }
}
