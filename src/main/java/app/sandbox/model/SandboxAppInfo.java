/*
 * Describes one app as the sandbox lists it: package name, path, icon, display name, letters,
 * target SDK version, an exit name and three flags. Every field is public and mutable. Kotlin
 * Intrinsics checks in the full constructor, in copy and in the non-null setters reject null for
 * the non-null fields, so of the reference fields only icon may be null. The no-argument
 * constructor delegates to the full one with blank defaults. copy$default, componentN, equals,
 * hashCode and toString together give value semantics over all ten fields.
 */
package app.sandbox.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SandboxAppInfo {
    @NotNull
    public String exitName;
    @Nullable
    public Drawable icon;
    @NotNull
    public String letters;
    @NotNull
    public CharSequence name;
    @NotNull
    public String packageName;
    @NotNull
    public String path;
    /**
     * Any int is stored here, and the no-argument constructor leaves it at 0.
     */
    public int targetSdkVersion;
    public boolean isLocalSpeed;
    public boolean cloneMode;
    public boolean addHostProject;

    /**
     * This parameter order sets the order used by copy, by copy$default's mask bits and by
     * component1 to component10. Each non-null reference is checked before any field is assigned,
     * so a null argument throws before anything is set.
     */
    public SandboxAppInfo(@NotNull String packageName, @NotNull String path, boolean cloneMode, @Nullable Drawable icon, @NotNull CharSequence name, @NotNull String letters, boolean isLocalSpeed, int targetSdkVersion, @NotNull String exitName, boolean addHostProject) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(letters, "letters");
        Intrinsics.checkNotNullParameter(exitName, "exitName");
        this.packageName = packageName;
        this.path = path;
        this.cloneMode = cloneMode;
        this.icon = icon;
        this.name = name;
        this.letters = letters;
        this.isLocalSpeed = isLocalSpeed;
        this.targetSdkVersion = targetSdkVersion;
        this.exitName = exitName;
        this.addHostProject = addHostProject;
    }

    public final void setAddHostProject(boolean addHostProject) {
        this.addHostProject = addHostProject;
    }

    public final void setCloneMode(boolean cloneMode) {
        this.cloneMode = cloneMode;
    }

    public final void setIcon(@Nullable Drawable drawable) {
        this.icon = drawable;
    }

    public final void setLocalSpeed(boolean localSpeed) {
        this.isLocalSpeed = localSpeed;
    }

    /**
     * Like the other non-null setters, this one rejects null through the Intrinsics check instead
     * of storing it; setIcon is the only reference setter that accepts null.
     */
    public final void setExitName(@NotNull String exitName) {
        Intrinsics.checkNotNullParameter(exitName, "<set-?>");
        this.exitName = exitName;
    }

    public final void setLetters(@NotNull String letters) {
        Intrinsics.checkNotNullParameter(letters, "<set-?>");
        this.letters = letters;
    }

    public final void setName(@NotNull CharSequence name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPackageName(@NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
        this.packageName = packageName;
    }

    public final void setPath(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final boolean isAddHostProject() {
        return this.addHostProject;
    }

    public final boolean isCloneMode() {
        return this.cloneMode;
    }

    @NotNull
    public final String getExitName() {
        return this.exitName;
    }

    @Nullable
    public final Drawable getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getLetters() {
        return this.letters;
    }

    @NotNull
    public final CharSequence getName() {
        return this.name;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    public final int getTargetSdkVersion() {
        return this.targetSdkVersion;
    }

    public final boolean isLocalSpeed() {
        return this.isLocalSpeed;
    }

    public final void setTargetSdkVersion(int n) {
        this.targetSdkVersion = n;
    }

    /**
     * Defaults are empty strings, cloneMode and isLocalSpeed false, no icon and target SDK 0.
     * addHostProject is true, the only flag that starts set.
     */
    public SandboxAppInfo() {
        this("", "", false, null, "", "", false, 0, "", true);
    }

    /**
     * Replaces each argument whose mask bit is set with the source's field, then calls copy. The
     * bits follow parameter order: 1 packageName, 2 path, 4 cloneMode, 8 icon, 16 name, 32
     * letters, 64 isLocalSpeed, 128 targetSdkVersion, 256 exitName, 512 addHostProject. For
     * example, mask 1023 (all ten bits) yields an equal copy, while 1023 - 128 = 895 takes only
     * the passed targetSdkVersion. The trailing Object is not read.
     */
    public static /* synthetic */ SandboxAppInfo copy$default(SandboxAppInfo sandboxAppInfo, String packageName, String path, boolean cloneMode, Drawable drawable, CharSequence charSequence, String letters, boolean isLocalSpeed, int targetSdkVersion, String exitName, boolean addHostProject, int mask, Object obj) {
        if ((mask & 1) != 0) {
            packageName = sandboxAppInfo.packageName;
        }
        if ((mask & 2) != 0) {
            path = sandboxAppInfo.path;
        }
        if ((mask & 4) != 0) {
            cloneMode = sandboxAppInfo.cloneMode;
        }
        if ((mask & 8) != 0) {
            drawable = sandboxAppInfo.icon;
        }
        if ((mask & 16) != 0) {
            charSequence = sandboxAppInfo.name;
        }
        if ((mask & 32) != 0) {
            letters = sandboxAppInfo.letters;
        }
        if ((mask & 64) != 0) {
            isLocalSpeed = sandboxAppInfo.isLocalSpeed;
        }
        if ((mask & 128) != 0) {
            targetSdkVersion = sandboxAppInfo.targetSdkVersion;
        }
        if ((mask & 256) != 0) {
            exitName = sandboxAppInfo.exitName;
        }
        if ((mask & 512) != 0) {
            addHostProject = sandboxAppInfo.addHostProject;
        }
        return sandboxAppInfo.copy(packageName, path, cloneMode, drawable, charSequence, letters, isLocalSpeed, targetSdkVersion, exitName, addHostProject);
    }

    /**
     * component1 to component10 follow the constructor order, so component4 is the nullable icon
     * and component10 is addHostProject.
     */
    @NotNull
    public final String component1() {
        return this.packageName;
    }

    /**
     * Builds a new instance and leaves this one unchanged; the icon reference is passed straight
     * to the new object.
     */
    @NotNull
    public final SandboxAppInfo copy(@NotNull String packageName, @NotNull String path, boolean cloneMode, @Nullable Drawable icon, @NotNull CharSequence name, @NotNull String letters, boolean isLocalSpeed, int targetSdkVersion, @NotNull String exitName, boolean addHostProject) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(letters, "letters");
        Intrinsics.checkNotNullParameter(exitName, "exitName");
        return new SandboxAppInfo(packageName, path, cloneMode, icon, name, letters, isLocalSpeed, targetSdkVersion, exitName, addHostProject);
    }

    public final boolean component10() {
        return this.addHostProject;
    }

    @NotNull
    public final String component2() {
        return this.path;
    }

    public final boolean component3() {
        return this.cloneMode;
    }

    @Nullable
    public final Drawable component4() {
        return this.icon;
    }

    @NotNull
    public final CharSequence component5() {
        return this.name;
    }

    @NotNull
    public final String component6() {
        return this.letters;
    }

    public final boolean component7() {
        return this.isLocalSpeed;
    }

    public final int component8() {
        return this.targetSdkVersion;
    }

    @NotNull
    public final String component9() {
        return this.exitName;
    }

    /**
     * Compares the fields in constructor order and returns at the first difference. icon and name
     * go through areEqual, which uses their own equals. So when this name is a String, it is
     * unequal to a non-String CharSequence holding the same characters.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SandboxAppInfo)) {
            return false;
        }
        SandboxAppInfo sandboxAppInfo = (SandboxAppInfo) obj;
        if (!Intrinsics.areEqual(this.packageName, sandboxAppInfo.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, sandboxAppInfo.path)) {
            return false;
        }
        if (this.cloneMode != sandboxAppInfo.cloneMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, sandboxAppInfo.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, sandboxAppInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.letters, sandboxAppInfo.letters)) {
            return false;
        }
        if (this.isLocalSpeed != sandboxAppInfo.isLocalSpeed) {
            return false;
        }
        if (this.targetSdkVersion != sandboxAppInfo.targetSdkVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exitName, sandboxAppInfo.exitName)) {
            return false;
        }
        return this.addHostProject == sandboxAppInfo.addHostProject;
    }

    /**
     * Hashes the same ten fields as equals, in the same order. Each step multiplies the running
     * value by 31, and int overflow wraps. A null icon or a false flag adds 0, and a true flag
     * adds 1. targetSdkVersion is multiplied by 31 twice afterwards, so raising it by 1 adds 961
     * to the hash, and addHostProject decides only the final +1.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.packageName.hashCode() * 31) + this.path.hashCode()) * 31;
        int cloneModeHash = this.cloneMode ? 1 : 0;
        int iconBase = (hashCode + cloneModeHash) * 31;
        Drawable drawable = this.icon;
        int hashCode2 = (((((iconBase + (drawable == null ? 0 : drawable.hashCode())) * 31) + this.name.hashCode()) * 31) + this.letters.hashCode()) * 31;
        int localSpeedHash = this.isLocalSpeed ? 1 : 0;
        int hashCode3 = (((((hashCode2 + localSpeedHash) * 31) + this.targetSdkVersion) * 31) + this.exitName.hashCode()) * 31;
        return hashCode3 + (this.addHostProject ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // name is cast to Object so that its own toString is used, and a null icon prints as null.
        return "SandboxAppInfo(packageName=" + this.packageName + ", path=" + this.path + ", cloneMode=" + this.cloneMode + ", icon=" + this.icon + ", name=" + ((Object) this.name) + ", letters=" + this.letters + ", isLocalSpeed=" + this.isLocalSpeed + ", targetSdkVersion=" + this.targetSdkVersion + ", exitName=" + this.exitName + ", addHostProject=" + this.addHostProject + ')';
    }
}
