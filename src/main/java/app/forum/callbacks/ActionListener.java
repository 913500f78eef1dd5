/*
 * Callback receiving a result as title, id and type strings.
 */
package app.forum.callbacks;

public interface ActionListener {

    void onResult(String title, String id, String type);
}
