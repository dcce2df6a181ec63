package ad.config2

import ads.builder.ToStringFinisher
import ads.express.ToStringHelper
import app.strings.StringLookup as Messages

data class DeepLinkInfo(val deepLink: String, val coverUrl: String, val linkUrl: String, val channel: String, val taskId: String) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Messages.decode("", ""))
        ToStringHelper.appendField(builder, deepLink, "", "")
        ToStringHelper.appendField(builder, coverUrl, "", "")
        ToStringHelper.appendField(builder, linkUrl, "", "")
        ToStringHelper.appendField(builder, channel, "", "")
        return ToStringFinisher.finish(builder, taskId, ')')
    }
}
