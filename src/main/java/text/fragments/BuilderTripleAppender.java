/*
 * Appends prefix, value and suffix in that order, then returns all the builder's text, with
 * earlier contents kept and nulls written as "null".
 */
package text.fragments;

public final class BuilderTripleAppender {
    public static String appendThree(StringBuilder sb, String prefix, String value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
