/*
 * Static accessors for com.android.internal.R$styleable, grouped by prefix: AccountAuthenticator,
 * SyncAdapter, View and Window each have a base field followed by underscore-suffixed Integer
 * fields. The base field types differ: AccountAuthenticator and Window are read as int[], while
 * SyncAdapter and View are read as plain Object. Every field has a getter, a _set_ that accepts
 * Object and a _check_ that returns java.lang.reflect.Field.
 */
package joke.com.android.internal;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldCheckNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldNotProcess;
import top.niunaijun.blackreflection.annotation.BFieldSetNotProcess;

@BClassNameNotProcess("com.android.internal.R$styleable")
public interface RstyleableStatic {

    /**
     * Declared as int[] here, unlike the Integer entries that follow under the same prefix.
     */
    @BFieldNotProcess
    int[] AccountAuthenticator();
    /**
     * The Object parameter means an int[] or any other value compiles, and nothing at this call
     * site checks the type.
     */
    @BFieldSetNotProcess
    void _set_AccountAuthenticator(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator();

    /**
     * This entry and the next five AccountAuthenticator_ entries are all typed Integer.
     */
    @BFieldNotProcess
    Integer AccountAuthenticator_accountPreferences();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_accountPreferences(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_accountPreferences();

    @BFieldNotProcess
    Integer AccountAuthenticator_accountType();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_accountType(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_accountType();

    @BFieldNotProcess
    Integer AccountAuthenticator_customTokens();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_customTokens(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_customTokens();

    /**
     * Distinct from icon in RidStatic, because this one binds the R$styleable field.
     */
    @BFieldNotProcess
    Integer AccountAuthenticator_icon();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_icon(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_icon();

    @BFieldNotProcess
    Integer AccountAuthenticator_label();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_label(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_label();

    @BFieldNotProcess
    Integer AccountAuthenticator_smallIcon();
    @BFieldSetNotProcess
    void _set_AccountAuthenticator_smallIcon(Object obj);
    @BFieldCheckNotProcess
    Field _check_AccountAuthenticator_smallIcon();

    /**
     * SyncAdapter is typed Object rather than int[], so callers that need an array must cast the
     * result.
     */
    @BFieldNotProcess
    Object SyncAdapter();
    @BFieldSetNotProcess
    void _set_SyncAdapter(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter();

    /**
     * Seven Integer entries follow under the SyncAdapter_ prefix, from accountType to userVisible.
     */
    @BFieldNotProcess
    Integer SyncAdapter_accountType();
    @BFieldSetNotProcess
    void _set_SyncAdapter_accountType(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_accountType();

    @BFieldNotProcess
    Integer SyncAdapter_allowParallelSyncs();
    @BFieldSetNotProcess
    void _set_SyncAdapter_allowParallelSyncs(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_allowParallelSyncs();

    @BFieldNotProcess
    Integer SyncAdapter_contentAuthority();
    @BFieldSetNotProcess
    void _set_SyncAdapter_contentAuthority(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_contentAuthority();

    /**
     * isAlwaysSyncable keeps its "is" prefix inside the accessor name, because each getter repeats
     * the field name verbatim.
     */
    @BFieldNotProcess
    Integer SyncAdapter_isAlwaysSyncable();
    @BFieldSetNotProcess
    void _set_SyncAdapter_isAlwaysSyncable(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_isAlwaysSyncable();

    @BFieldNotProcess
    Integer SyncAdapter_settingsActivity();
    @BFieldSetNotProcess
    void _set_SyncAdapter_settingsActivity(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_settingsActivity();

    @BFieldNotProcess
    Integer SyncAdapter_supportsUploading();
    @BFieldSetNotProcess
    void _set_SyncAdapter_supportsUploading(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_supportsUploading();

    @BFieldNotProcess
    Integer SyncAdapter_userVisible();
    @BFieldSetNotProcess
    void _set_SyncAdapter_userVisible(Object obj);
    @BFieldCheckNotProcess
    Field _check_SyncAdapter_userVisible();

    /**
     * View is the other Object-typed base field, and its only suffixed entry is View_background.
     */
    @BFieldNotProcess
    Object View();
    @BFieldSetNotProcess
    void _set_View(Object obj);
    @BFieldCheckNotProcess
    Field _check_View();

    @BFieldNotProcess
    Integer View_background();
    @BFieldSetNotProcess
    void _set_View_background(Object obj);
    @BFieldCheckNotProcess
    Field _check_View_background();

    /**
     * Window returns int[], matching AccountAuthenticator rather than SyncAdapter or View.
     */
    @BFieldNotProcess
    int[] Window();
    @BFieldSetNotProcess
    void _set_Window(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window();

    /**
     * Six Window_ Integer entries follow: windowBackground, windowDisablePreview,
     * windowFullscreen, windowIsFloating, windowIsTranslucent and windowShowWallpaper.
     */
    @BFieldNotProcess
    Integer Window_windowBackground();
    @BFieldSetNotProcess
    void _set_Window_windowBackground(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window_windowBackground();

    @BFieldNotProcess
    Integer Window_windowDisablePreview();
    @BFieldSetNotProcess
    void _set_Window_windowDisablePreview(Object obj);
    /**
     * The _check_ methods return the java.lang.reflect.Field object, not the field's value.
     */
    @BFieldCheckNotProcess
    Field _check_Window_windowDisablePreview();

    @BFieldNotProcess
    Integer Window_windowFullscreen();
    @BFieldSetNotProcess
    void _set_Window_windowFullscreen(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window_windowFullscreen();

    @BFieldNotProcess
    Integer Window_windowIsFloating();
    @BFieldSetNotProcess
    void _set_Window_windowIsFloating(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window_windowIsFloating();

    @BFieldNotProcess
    Integer Window_windowIsTranslucent();
    @BFieldSetNotProcess
    void _set_Window_windowIsTranslucent(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window_windowIsTranslucent();

    /**
     * windowShowWallpaper ends the list, and its _set_ and _check_ follow the same trio pattern as
     * every field above.
     */
    @BFieldNotProcess
    Integer Window_windowShowWallpaper();
    @BFieldSetNotProcess
    void _set_Window_windowShowWallpaper(Object obj);
    @BFieldCheckNotProcess
    Field _check_Window_windowShowWallpaper();
}
