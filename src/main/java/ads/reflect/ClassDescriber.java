/*
 * A static utility that returns the class name, then each declared field as type name and field
 * name, all space-separated; a null class gives null.
 */
package ads.reflect;

/** A class's description: its name and the names and types of its declared fields. */
public final class ClassDescriber {
    private ClassDescriber() {
    }

    public static String describe(Class<?> clazz) {
        if (clazz == null) return null;
        StringBuilder builder = new StringBuilder(clazz.getName());
        for (java.lang.reflect.Field field : clazz.getDeclaredFields()) {
            // Inherited fields are left out, because getDeclaredFields covers only this class.
            builder.append(' ').append(field.getType().getName()).append(' ').append(field.getName());
        }
        return builder.toString();
    }
}
