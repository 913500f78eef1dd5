/*
 * Mutable wrapper for one boolean, set in the constructor and publicly writable.
 */
package app.model;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
