/*
 * A static helper; given "a", 5 and "b" it returns "a5b".
 */
package ads.util;

/** Joins a text, a number and a text. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, int number, String last) {
        return first + number + last;
    }
}
