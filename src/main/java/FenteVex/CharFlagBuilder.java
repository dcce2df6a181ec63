/*
 * Appends "true" or "false" and then a char to the builder, returning all its text, so "x" with
 * true and ';' gives "xtrue;".
 */
package FenteVex;

public final class CharFlagBuilder {
    public static String appendBoolAndChar(StringBuilder sb, boolean flag, char ch) {
        sb.append(flag);
        sb.append(ch);
        return sb.toString();
    }
}
