/*
 * Mutable holder wrapping one String value in a public field.
 */
package app.callback5;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
