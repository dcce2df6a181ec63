/*
 * Supplies the title text through a StringLookup call, replacing the inherited title.
 */
package app.startup

import app.strings.StringLookup

open class TitledActivity : StartupHostActivity() {
    override fun getTitleText(): String {
        return StringLookup.get("", "")
    }
}
