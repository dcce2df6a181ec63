package typeinfo

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The type information of a model: Gson's type token. */
typealias TypeInfo = TypeToken<*>

object TypeInfoFactory {
    fun create(type: Type): TypeInfo? = TypeToken.get(type)
}
