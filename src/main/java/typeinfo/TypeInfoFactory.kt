/*
 * Wraps a reflective Type in a Gson TypeToken, which keeps its generic arguments.
 */
package typeinfo

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object TypeInfoFactory {
    fun create(type: Type): TypeToken<*>? = TypeToken.get(type)
}
