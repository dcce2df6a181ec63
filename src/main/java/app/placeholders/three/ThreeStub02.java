/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.placeholders.three;

public final class ThreeStub02 {
}
