/*
 * Mutable holder carrying an arbitrary object value as an event payload.
 */
package app.callback5;

public class AppInfoEvent {
    public Object value;

    public AppInfoEvent(Object value) {
        this.value = value;
    }
}
