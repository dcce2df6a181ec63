/*
 * The aliases add no types; status code and page code share one class each.
 */
package status

/** The status model and its states are the page's ([page.PageViewModel], [page.PageState]). */
typealias StatusViewModel = page.PageViewModel
typealias StatusState = page.PageState
