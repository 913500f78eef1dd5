package app.widget.scroll;

/**
 * Single-method callback interface receiving the int position that was selected.
 */
public interface PositionSelectListener {
    void onPositionSelected(int position);
}
