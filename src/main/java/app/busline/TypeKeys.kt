/*
 * Builds a Gson TypeAdapter from a Java class by turning the class into a Kotlin type, then a Java
 * type, then a TypeToken, which goes with the given Gson to ModelFactory.createModel.
 */
package app.busline

import com.google.gson.TypeAdapter

import com.google.gson.Gson

import typeinfo.TypeInfoFactory
import com.google.gson.reflect.TypeToken
import factory.ModelFactory

import kotlin.jvm.internal.Reflection
import kotlin.reflect.javaType

object TypeKeys {
    /**
     * 根据类的类型信息创建模型；类型信息为空时以 message 抛出空指针异常
     */
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    fun keyFor(clazz: Class<*>, message: String, appKey: Gson): TypeAdapter<*> {
        val kType = Reflection.typeOf(clazz)
        // Converting a KType with javaType is experimental, so the function opts in to
        // ExperimentalStdlibApi.
        val jType = kType.javaType
        val type: TypeToken<*> = TypeInfoFactory.create(jType)
            ?: throw NullPointerException("$message must not be null")
        return ModelFactory.createModel(appKey, type)
    }
}
