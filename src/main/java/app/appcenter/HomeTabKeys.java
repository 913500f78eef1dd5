/*
 * Collects string keys for the app-center home screen's tabs, search and tag name. These constants
 * are inlined at compile time, and the private constructor keeps INSTANCE the only instance.
 */
package app.appcenter;

import org.jetbrains.annotations.NotNull;

public final class HomeTabKeys {

    private HomeTabKeys() {}

    @NotNull
    public static final HomeTabKeys INSTANCE = new HomeTabKeys();

    @NotNull
    public static final String TAB_SEARCH = "tabSearch";
    @NotNull
    public static final String SEARCH_H5_GAME = "searchH5Game";

    @NotNull
    public static final String VOW_IS_EXAM = "vow_is_exam";

    @NotNull
    public static final String TAB_TOP = "tabTop";

    @NotNull
    public static final String TAG_NAME = "tagname";
}
