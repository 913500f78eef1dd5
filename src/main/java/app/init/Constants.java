/*
 * Declares an empty final class that has no fields or methods.
 */
package app.init;

public final class Constants {
}
