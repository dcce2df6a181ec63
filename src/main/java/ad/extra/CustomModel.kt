/*
 * Holds a single customModel string, and its toString passes a decoded prefix, the value and ')'
 * to ToStringFinisher.
 */
package ad.extra

import ads.builder.ToStringFinisher
import app.strings.StringLookup as Messages

data class CustomModel(val customModel: String) {

    override fun toString(): String {
        return ToStringFinisher.finish(
            StringBuilder().append(Messages.decode("", "")),
            customModel,
            ')'
        )
    }
}
