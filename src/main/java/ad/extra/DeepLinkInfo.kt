/*
 * Record of five link-related strings with a custom toString that writes a decoded prefix and then
 * each field in constructor order.
 */
package ad.extra

import ads.builder.ToStringFinisher
import text.fragments.BuilderTripleAppender as ToStringHelper
import app.strings.StringLookup as Messages

data class DeepLinkInfo(val deepLink: String, val coverUrl: String, val linkUrl: String, val channel: String, val taskId: String) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Messages.decode("", ""))
        // The first four fields go through appendThree, and taskId comes last because
        // ToStringFinisher also closes the text with ')'.
        ToStringHelper.appendThree(builder, deepLink, "", "")
        ToStringHelper.appendThree(builder, coverUrl, "", "")
        ToStringHelper.appendThree(builder, linkUrl, "", "")
        ToStringHelper.appendThree(builder, channel, "", "")
        return ToStringFinisher.finish(builder, taskId, ')')
    }
}
