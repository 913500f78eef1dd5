/*
 * Mutable box for one String; the no-argument constructor leaves text null until setText is
 * called.
 */
package app.model;

public class StringHolder {
    public String text;

    public StringHolder() {
    }

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
