/*
 * These are options for ReflectUtil.isCollectable: each object lifts one built-in filter, while
 * ExcludeSubtypeOf accepts a class and its subclasses outright.
 */
package ad.gather

sealed class ExcludeType {
    object ExcludePrimitive : ExcludeType()

    object ExcludeString : ExcludeType()

    object ExcludeJava : ExcludeType()

    object ExcludeJavax : ExcludeType()

    object ExcludeAndroid : ExcludeType()

    object ExcludeAndroidx : ExcludeType()

    /**
     * 该类型的子类型始终被收集
     */
    class ExcludeSubtypeOf(val clazz: Class<*>) : ExcludeType()
}
