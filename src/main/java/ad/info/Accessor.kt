/*
 * A null-tolerant reflective reader: of wraps a value, getByFieldName and getByPath walk through
 * fields, and asString or typed read the final value.
 */
package ad.info

/**
 * Reads an object's fields by name through reflection. Each step gives a new Accessor; a missing
 * field, a null object or a failed read gives an Accessor whose [raw] is null, so a chain never
 * throws.
 */
class Accessor private constructor(val raw: Any?) {

    companion object {
        fun of(obj: Any?): Accessor = Accessor(obj)

        /** Follows a dot-separated field path, e.g. "app.meta.id". */
        fun getByPath(from: Accessor, path: String?): Accessor {
            // A null or empty path gives an empty result, not the starting object.
            if (path.isNullOrEmpty()) return Accessor(null)
            var acc = from
            for (name in path.split('.')) {
                acc = acc.getByFieldName(name)
                // Stops at the first null, so "app.meta.id" on an object with no meta field
                // returns an empty Accessor.
                if (acc.raw == null) break
            }
            return acc
        }
    }

    fun getByFieldName(name: String?): Accessor {
        val obj = raw ?: return Accessor(null)
        if (name.isNullOrEmpty()) return Accessor(null)
        var cls: Class<*>? = obj.javaClass
        // Searches the class, then each superclass in turn, so a subclass field shadows a parent
        // field of the same name; Object itself is skipped.
        while (cls != null && cls != Any::class.java) {
            val field = runCatching { cls.getDeclaredField(name) }.getOrNull()
            if (field != null) {
                return Accessor(runCatching { field.isAccessible = true; field.get(obj) }.getOrNull())
            }
            cls = cls.superclass
        }
        return Accessor(null)
    }

    /** The value as text when it is a string, a number, a boolean or a char; otherwise null. */
    fun asString(): String? = when (raw) {
        is CharSequence, is Number, is Boolean, is Char -> raw.toString()
        else -> null
    }

    /** The value when it is of the given type (a primitive type matches its boxed value), else null. */
    fun typed(type: Class<*>?): Any? {
        if (type == null || raw == null) return null
        // A primitive class is mapped to its boxed class first, so Int::class.javaPrimitiveType
        // accepts an Integer value.
        return if (type.kotlin.javaObjectType.isInstance(raw)) raw else null
    }
}
