/*
 * Declares an empty final class with no fields or methods.
 */
package app.home.stub;

public final class EmptyLayoutStub {
}
