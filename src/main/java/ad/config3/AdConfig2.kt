package ad.config3

import app.strings.StringLookup as Messages

data class AdConfig2(
    val platformInfo: Map<Int,String>?,
    val contents: List<Int>?,
    val adList: List<AdSlot2?>?
) {
    // Field labels are stored encoded and decoded when the text is built
    override fun toString(): String {
        return StringBuilder().append(Messages.decode("", "")).append(platformInfo).append(Messages.decode("", "")).append(contents).append(Messages.decode("", "")).append(adList).append(')').toString()
    }
}
