/*
 * findClass turns a class that cannot be loaded into null. collectFields walks from a class up its
 * superclass chain, adding declared fields until it reaches Object or a class that isCollectable
 * rejects.
 */
package ad.gather

import java.lang.reflect.Field

object ReflectUtil {
    fun findClass(className: String): Class<*>? {
        return runCatching {
            Class.forName(className)
        }.getOrNull()
    }

    fun collectFields(cls: Class<*>?, fieldList: MutableList<Field>, vararg excludeTypes: ExcludeType) {
        // Recursion stops at the first rejected class, so its ancestors are skipped as well. For
        // example, an app class extending android.view.View contributes only its own fields by
        // default.
        if (cls == null || cls == Any::class.java || !isCollectable(cls, *excludeTypes)) return
        // A failure reading declaredFields is swallowed, and the walk still continues to the
        // superclass.
        runCatching {
            fieldList.addAll(cls.declaredFields)
        }
        collectFields(cls.superclass, fieldList, *excludeTypes)
    }

    // excludeTypes 中列出的类别不再被过滤
    fun isCollectable(clazz: Class<*>, vararg excludeTypes: ExcludeType): Boolean {
        val excludes = excludeTypes.toSet()
        // A subtype match returns true before any other check, so it overrides every other filter.
        if (excludes.any { it is ExcludeType.ExcludeSubtypeOf && it.clazz.isAssignableFrom(clazz) }) return true
        if (ExcludeType.ExcludePrimitive !in excludes && clazz.isPrimitive) return false
        if (ExcludeType.ExcludeString !in excludes && clazz == String::class.java) return false
        if (ExcludeType.ExcludeJava !in excludes && clazz.name.startsWith("java.")) return false
        if (ExcludeType.ExcludeJavax !in excludes && clazz.name.startsWith("javax.")) return false
        if (ExcludeType.ExcludeAndroid !in excludes && clazz.name.startsWith("android.")) return false
        if (ExcludeType.ExcludeAndroidx !in excludes && clazz.name.startsWith("androidx.")) return false
        return true
    }
}
