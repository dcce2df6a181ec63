/*
 * Base error that carries a numeric code and an optional message, and builds its own text in
 * toString.
 */
package ad.error

import ads.builder.ToStringFinisher
import text.StringBuilders as IntFieldAppender
import app.strings.StringLookup as Messages

open class AppError(errorCode: Int, val errorMessage: String?) : AdError(errorCode, errorMessage) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Messages.decode("", ""))
        // The code is appended between the decoded prefix and the message, which ToStringFinisher
        // adds last, followed by ')'.
        IntFieldAppender.appendInt(builder, errorCode, "", "")
        return ToStringFinisher.finish(builder, errorMessage, ')')
    }
}
