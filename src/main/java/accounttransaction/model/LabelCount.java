/*
 * Mutable holder pairing a nullable label with an int count; it has no explicit constructor, so
 * count starts at 0 and label at null until the setters run.
 */
package accounttransaction.model;

import org.jetbrains.annotations.Nullable;

public final class LabelCount {
    public int count;
    @Nullable
    public String label;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }
}
