/*
 * Keeps one Object, possibly null, in a public field set at construction.
 */
package app.model;

public class ValueHolderF {
    public Object value;

    public ValueHolderF(Object value) {
        this.value = value;
    }
}
