package page

/** What a page shows: that it is loading, that it has nothing, or its content. */
enum class PageState { Loading, Empty, Content }
