/*
 * Holds a fixed list of 38 strings, each from StringLookup.decode, as a plain list and as the
 * starting value of a mutable state flow.
 */
package app.pages.viewmodel

import android.app.Application
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.strings.StringLookup

class PagesViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Though lazy, this is evaluated at construction, because the initializer of pageState reads
     * pages; the entries form groups of 10, 10, 10 and 8.
     */
    val pagesLazy = lazy { listOf(
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),

        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),

        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),

        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
        StringLookup.decode("", ""),
    )}
    /**
     * Returns the same cached list on every read, so it does not follow values later set on
     * pageState.
     */
    val pages: List<String> get() = this.pagesLazy.value
    /**
     * Starts with the full list; collectors see later changes here, while pages stays unchanged.
     */
    val pageState = MutableStateFlow(this.pages)

}
