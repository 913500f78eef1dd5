/*
 * Mutable pair of an int item id and a non-null item name, with the name checked for null by
 * Kotlin's Intrinsics in both the constructor and the setter.
 */
package accounttransaction.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NamedItem {
    public int itemId;

    @NotNull
    public String itemName;

    /**
     * A null name fails with NullPointerException that reports the parameter as name.
     */
    public NamedItem(int itemId, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.itemId = itemId;
        this.itemName = name;
    }

    public final int getItemId() {
        return this.itemId;
    }

    @NotNull
    public final String getItemName() {
        return this.itemName;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public final void setItemName(@NotNull String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }
}
