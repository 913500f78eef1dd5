package app.ui.decoration;

/**
 * This is a callback for a list selection and its dismissal.
 */
public interface SelectionListener {
    /** item at {@code position} was selected. */
    void onSelect(int position);

    /** dismiss. */
    void onDismiss();
}
