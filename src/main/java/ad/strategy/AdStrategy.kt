/*
 * The whole ad strategy: platform ids mapped to text, a list of content ids, and one SlotStrategy
 * per slot, where slot entries may be null.
 */
package ad.strategy

import app.strings.StringLookup as Messages

data class AdStrategy(
    val platformInfo: Map<Int,String>?,
    val contents: List<Int>?,
    val adList: List<SlotStrategy?>?
) {
    // Field labels are stored encoded and decoded when the text is built
    override fun toString(): String {
        return StringBuilder().append(Messages.decode("", "")).append(platformInfo).append(Messages.decode("", "")).append(contents).append(Messages.decode("", "")).append(adList).append(')').toString()
    }
}
