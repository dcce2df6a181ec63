package scope

/** The scope that models are made in: Gson, whose adapters read and write the models. */
typealias ModelScope = com.google.gson.Gson
