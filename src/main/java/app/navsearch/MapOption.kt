package app.navsearch

/** The options that [MapSdk.createMap] takes for a new map; no caller sets any yet. */
class MapOption
