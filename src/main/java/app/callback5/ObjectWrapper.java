/*
 * Mutable holder wrapping one arbitrary object in a public field.
 */
package app.callback5;

public class ObjectWrapper {
    public Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
