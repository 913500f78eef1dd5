/*
 * Wraps a single Object in a public field that anyone can reassign.
 */
package app.model;

public class ValueHolderE {
    public Object value;

    public ValueHolderE(Object value) {
        this.value = value;
    }
}
