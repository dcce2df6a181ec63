package viewmodel

/** The model that TypeKeys makes for a class: Gson's type adapter of it. */
typealias CityListViewModel = com.google.gson.TypeAdapter<*>
