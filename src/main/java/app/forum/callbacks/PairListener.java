/*
 * Callback reporting a selected value together with its key.
 */
package app.forum.callbacks;

public interface PairListener {

    void onSelected(String value, String key);
}
