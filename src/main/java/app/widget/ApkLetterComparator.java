/*
 * Sorts ApkListBean items by their letters string, so an "@" group comes first, a "#" group comes
 * last, and all other groups fall in string order between them.
 */
package app.widget;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ApkLetterComparator implements Comparator<ApkListBean> {
    // "@" sorts before everything, "#" after everything, other letters alphabetically.
    @Override
    public int compare(@NotNull ApkListBean o1, @NotNull ApkListBean o2) {
        // Equal letters return 0 before any special case is checked; Intrinsics.areEqual also
        // treats two null values as equal.
        if (Intrinsics.areEqual(o1.getLetters(), o2.getLetters())) {
            return 0;
        }
        // Because this check runs first, "@" against "#" returns -1 here.
        if (Intrinsics.areEqual(o1.getLetters(), "@") || Intrinsics.areEqual(o2.getLetters(), "#")) {
            return -1;
        }
        if (Intrinsics.areEqual(o1.getLetters(), "#") || Intrinsics.areEqual(o2.getLetters(), "@")) {
            return 1;
        }
        String letters = o1.getLetters();
        // Once past the special cases, a null letters value throws a NullPointerException here
        // instead of being sorted.
        Intrinsics.checkNotNull((Object) letters);
        String otherLetters = o2.getLetters();
        Intrinsics.checkNotNull((Object) otherLetters);
        // String.compareTo compares UTF-16 code units and is case-sensitive, so "B" sorts before
        // "a".
        return letters.compareTo(otherLetters);
    }
}
