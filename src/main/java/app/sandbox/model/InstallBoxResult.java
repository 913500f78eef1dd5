/*
 * Carries the outcome of installing a package into the box: a success flag, an optional error
 * message and the package name, all of them mutable. The constructor, setPackageName and copy
 * reject a null package name through Kotlin's Intrinsics check, while errorMsg may be null.
 * copy$default, the componentN accessors, equals, hashCode and toString give this class data-class
 * behaviour over these three fields.
 */
package app.sandbox.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InstallBoxResult {
    public boolean success;
    @Nullable
    public String errorMsg;
    @NotNull
    public String packageName;

    public InstallBoxResult(boolean success, @Nullable String errorMsg, @NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.success = success;
        this.errorMsg = errorMsg;
        this.packageName = packageName;
    }

    public final void setErrorMsg(@Nullable String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public final void setPackageName(@NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
        this.packageName = packageName;
    }

    @Nullable
    public final String getErrorMsg() {
        return this.errorMsg;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Before calling copy, each argument whose mask bit is set is replaced with the source's
     * field: bit 1 is success, bit 2 is errorMsg and bit 4 is packageName. For example, mask 5
     * keeps the passed errorMsg and takes success and packageName from installBoxResult. The
     * trailing Object argument is not read.
     */
    public static /* synthetic */ InstallBoxResult copy$default(InstallBoxResult installBoxResult, boolean success, String errorMsg, String packageName, int mask, Object obj) {
        if ((mask & 1) != 0) {
            success = installBoxResult.success;
        }
        if ((mask & 2) != 0) {
            errorMsg = installBoxResult.errorMsg;
        }
        if ((mask & 4) != 0) {
            packageName = installBoxResult.packageName;
        }
        return installBoxResult.copy(success, errorMsg, packageName);
    }

    @NotNull
    public final InstallBoxResult copy(boolean success, @Nullable String errorMsg, @NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return new InstallBoxResult(success, errorMsg, packageName);
    }

    /**
     * component1 to component3 return the fields in constructor order, so a result can be
     * destructured.
     */
    public final boolean component1() {
        return this.success;
    }

    @Nullable
    public final String component2() {
        return this.errorMsg;
    }

    @NotNull
    public final String component3() {
        return this.packageName;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstallBoxResult)) {
            return false;
        }
        InstallBoxResult installBoxResult = (InstallBoxResult) o;
        if (this.success != installBoxResult.success) {
            return false;
        }
        // areEqual counts two null messages as equal, and a null message against a non-null one as
        // different.
        if (!Intrinsics.areEqual(this.errorMsg, installBoxResult.errorMsg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, installBoxResult.packageName)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null message adds 0. For
     * example, success true with errorMsg null gives (1*31 + 0)*31 = 961, plus the package name's
     * hash.
     */
    @Override
    public int hashCode() {
        int successHash = this.success ? 1 : 0;
        int result = successHash * 31;
        String errorMsg = this.errorMsg;
        return ((result + (errorMsg == null ? 0 : errorMsg.hashCode())) * 31) + this.packageName.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "InstallBoxReult(success=" + this.success + ", errorMsg=" + ((Object) this.errorMsg) + ", packageName=" + this.packageName + ')';
    }
}
