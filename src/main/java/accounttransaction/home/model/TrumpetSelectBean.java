/*
 * Immutable holder pairing a list of TrumpetEntity items with an int position, shaped like a
 * Kotlin data class. The constructor and copy reject a null list through Intrinsics. copy$default
 * fills in fields left unchanged from the existing instance, and equals, hashCode and toString all
 * use the same two fields.
 */
package accounttransaction.home.model;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.accounttransaction.bean.TrumpetEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrumpetSelectBean {
    @NotNull
    public final List<TrumpetEntity> data;
    public final int position;

    public TrumpetSelectBean(@NotNull List<TrumpetEntity> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.position = position;
    }

    public final @NotNull List<TrumpetEntity> getData() {
        return this.data;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Bit 1 of mask keeps this instance's list and bit 2 keeps its position. For example, mask 2
     * with a new list returns a bean holding that list and the old position, and mask 3 copies
     * both fields unchanged.
     */
    public static
    TrumpetSelectBean copy$default(TrumpetSelectBean instance,
                                           List data,
                                           int position, int mask, Object marker) {
        if ((mask & 1) != 0) {
            data = instance.data;
        }
        if ((mask & 2) != 0) {
            position = instance.position;
        }

        return instance.copy(data, position);
    }

    @NotNull
    public final List<TrumpetEntity> component1() {
        return this.data;
    }

    @NotNull
    public final TrumpetSelectBean copy(@NotNull List<TrumpetEntity> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new TrumpetSelectBean(data, position);
    }

    public final int component2() {
        return this.position;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same reference returns true at once. Otherwise the other object must be a
        // TrumpetSelectBean whose list is equal by Intrinsics.areEqual (null-aware equals) and
        // whose position matches.
        if (this != other) {
            if (other instanceof TrumpetSelectBean) {
                TrumpetSelectBean otherBean = (TrumpetSelectBean)other;
                if (Intrinsics.areEqual(this.data, otherBean.data)) {
                    if (this.position == otherBean.position) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }
    @Override
    public int hashCode() {
        // Combines the list hash with the position, so a list hashing to 10 with position 3 gives
        // 313; it matches equals because both use the same two fields.
        return this.data.hashCode() * 31 + this.position;
    }
    @Override
    @NotNull
    public String toString() {
        return "MyTrumpetSelectBean(data=" + this.data + ", position=" + this.position + ")";
    }
}
