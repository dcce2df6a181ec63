/*
 * An enum with a single constant, so every field is read as a string.
 */
package ads.ecpm;

/** How a {@link FieldMapping} field's value is read. */
public enum ParseType {
    PARSE_TYPE_STRING
}
