/*
 * Delegates to Gson.getAdapter, which returns the adapter Gson uses for the given type token.
 */
package factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

/** Makes the model (Gson's type adapter) of a type. */
object ModelFactory {
    fun createModel(gson: Gson, type: TypeToken<*>): TypeAdapter<*> = gson.getAdapter(type)
}
