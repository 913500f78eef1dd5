/*
 * Mutable pair of an int record id and a non-null record name; both the constructor and
 * setRecordName reject null through Kotlin's Intrinsics parameter check.
 */
package accounttransaction.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NamedRecord {
    public int recordId;

    @NotNull
    public String recordName;

    /**
     * A null argument throws NullPointerException before either field is assigned.
     */
    public NamedRecord(int recordId, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.recordId = recordId;
        this.recordName = name;
    }

    public final int getRecordId() {
        return this.recordId;
    }

    @NotNull
    public final String getRecordName() {
        return this.recordName;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public final void setRecordName(@NotNull String recordName) {
        Intrinsics.checkNotNullParameter(recordName, "<set-?>");
        this.recordName = recordName;
    }
}
