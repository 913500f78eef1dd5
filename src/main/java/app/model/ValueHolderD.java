/*
 * Boxes one Object in a public, mutable field; null is accepted.
 */
package app.model;

public class ValueHolderD {

    public Object value;
    public ValueHolderD(Object value) {
        this.value = value;
    }
}
