package app.navsearch

/** The route search's mode is the route [Mode] (driving, cycling, walking). */
typealias RouteSearchModeEnum = Mode
