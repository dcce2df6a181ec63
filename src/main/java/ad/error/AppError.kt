package ad.error

import ads.builder.ToStringFinisher
import text.StringBuilders as IntFieldAppender
import app.strings.StringLookup as Messages

open class AppError(val errorCode: Int, val errorMessage: String?) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Messages.decode("", ""))
        IntFieldAppender.appendInt(builder, errorCode, "", "")
        return ToStringFinisher.finish(builder, errorMessage, ')')
    }
}
