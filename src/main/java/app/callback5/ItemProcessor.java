/*
 * Contract for locating an item's index and removing that item.
 */
package app.callback5;

public interface ItemProcessor {
    public int indexOf(Object info);

    public void removeItem(Object info);
}
