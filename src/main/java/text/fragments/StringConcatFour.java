/*
 * Joins four strings in argument order; a null first argument throws, while later nulls append the
 * text "null".
 */
package text.fragments;

public final class StringConcatFour {
    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first)
                .append(second)
                .append(third)
                .append(fourth)
                .toString();
    }
}
