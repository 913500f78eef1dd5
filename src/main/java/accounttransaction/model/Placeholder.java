/*
 * Declares an empty final class with no fields or methods.
 */
package accounttransaction.model;

public final class Placeholder {
}
