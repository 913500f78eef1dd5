/*
 * Deprecated callback interface receiving the int position that was selected.
 */
package app.widget.scroll;

@Deprecated
public interface PositionListener {
    void onPositionSelected(int position);
}
