/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package RenraVan;

public final class InputStub07 {
}
