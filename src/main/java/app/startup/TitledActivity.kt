package app.startup

import app.strings.StringLookup

open class TitledActivity : SyleFenFragment() {
    override fun getTitleText(): String {
        return StringLookup.get("", "")
    }
}
