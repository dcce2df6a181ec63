package app.navsearch

/** The route planner that a [MapSdk] hands out; no caller uses a member of it. */
interface RoutePlanner
