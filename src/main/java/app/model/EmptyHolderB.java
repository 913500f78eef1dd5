/*
 * Final and empty: it declares no fields or methods and carries no state.
 */
package app.model;

final public class EmptyHolderB {

}
